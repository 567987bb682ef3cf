package me.valroro.webeditor.ui.navigation;

import android.arch.lifecycle.ViewModelProvider.Factory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies the navigation fragment with its view model factory by writing the field directly. That
 * field has to stay visible to this package.
 */
public final class NavigationFragment_MembersInjector implements MembersInjector<NavigationFragment> {
  private final Provider<Factory> viewModelFactoryFactoryProvider;

  public NavigationFragment_MembersInjector(Provider<Factory> viewModelFactoryFactoryProvider) {
    this.viewModelFactoryFactoryProvider = viewModelFactoryFactoryProvider;
  }

  public static MembersInjector<NavigationFragment> create(
      Provider<Factory> viewModelFactoryFactoryProvider) {
    return new NavigationFragment_MembersInjector(viewModelFactoryFactoryProvider);
  }

  @Override
  public void injectMembers(NavigationFragment instance) {
    injectViewModelFactoryFactory(instance, viewModelFactoryFactoryProvider.get());
  }

  /**
   * Can be called on its own to set a known factory without going through the provider.
   */
  public static void injectViewModelFactoryFactory(
      NavigationFragment instance,
      Factory viewModelFactoryFactory) {
    instance.viewModelFactoryFactory = viewModelFactoryFactory;
  }
}
