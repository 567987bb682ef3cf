package me.valroro.webeditor.ui;

import android.arch.lifecycle.ViewModelProvider.Factory;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Sets both the fragment injector and the view model factory on an activity by plain field
 * assignment, so both fields must stay non-private in this package.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<Factory> viewModelFactoryFactoryProvider;

  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<Factory> viewModelFactoryFactoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.viewModelFactoryFactoryProvider = viewModelFactoryFactoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<Factory> viewModelFactoryFactoryProvider) {
    return new MainActivity_MembersInjector(
        dispatchingAndroidInjectorProvider, viewModelFactoryFactoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The fragment injector is set before the view model factory. Each value comes from its own
    // provider, fetched anew on every injection.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectViewModelFactoryFactory(instance, viewModelFactoryFactoryProvider.get());
  }

  /**
   * Static, so a caller can set the field with a ready value and skip the provider.
   */
  public static void injectDispatchingAndroidInjector(
      MainActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectViewModelFactoryFactory(
      MainActivity instance,
      Factory viewModelFactoryFactory) {
    instance.viewModelFactoryFactory = viewModelFactoryFactory;
  }
}
