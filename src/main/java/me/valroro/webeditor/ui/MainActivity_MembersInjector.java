/*
 * Sets MainActivity's two injected fields, a fragment DispatchingAndroidInjector and a
 * ViewModelProvider.Factory, from providers kept since construction. injectMembers fetches one
 * value from each provider per call and routes it through the matching static setter. The setters
 * can also be called directly with ready-made values.
 */
package me.valroro.webeditor.ui;

import android.arch.lifecycle.ViewModelProvider.Factory;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<Factory> viewModelFactoryProvider;

  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<Factory> viewModelFactoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<Factory> viewModelFactoryProvider) {
    return new MainActivity_MembersInjector(
        dispatchingAndroidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Both fields are filled before injectMembers returns, and each provider is read once per
    // call, at injection time.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectDispatchingAndroidInjector(
      MainActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    // Direct assignment needs the activity field to be visible from this package; making it
    // private would stop this line from compiling.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectViewModelFactory(
      MainActivity instance,
      Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
