/*
 * Injects NavigationFragment's ViewModelProvider.Factory. The provider passed at construction is
 * read once per injectMembers call, and its value is written through the static setter.
 */
package me.valroro.webeditor.ui.navigation;

import android.arch.lifecycle.ViewModelProvider.Factory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationFragment_MembersInjector implements MembersInjector<NavigationFragment> {
  private final Provider<Factory> viewModelFactoryProvider;

  public NavigationFragment_MembersInjector(Provider<Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NavigationFragment> create(
      Provider<Factory> viewModelFactoryProvider) {
    return new NavigationFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NavigationFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      NavigationFragment instance,
      Factory viewModelFactory) {
    // Writes the field directly, so the fragment must keep it non-private and within reach of this
    // package. Any earlier value is overwritten.
    instance.viewModelFactory = viewModelFactory;
  }
}
