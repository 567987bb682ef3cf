package me.valroro.webeditor.ui.container;

import android.arch.lifecycle.ViewModelProvider.Factory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives a container fragment its view model factory by direct field assignment, so that field must
 * remain non-private in this package.
 */
public final class ContainerFragment_MembersInjector implements MembersInjector<ContainerFragment> {
  private final Provider<Factory> viewModelFactoryFactoryProvider;

  public ContainerFragment_MembersInjector(Provider<Factory> viewModelFactoryFactoryProvider) {
    this.viewModelFactoryFactoryProvider = viewModelFactoryFactoryProvider;
  }

  public static MembersInjector<ContainerFragment> create(
      Provider<Factory> viewModelFactoryFactoryProvider) {
    return new ContainerFragment_MembersInjector(viewModelFactoryFactoryProvider);
  }

  @Override
  public void injectMembers(ContainerFragment instance) {
    // The provider is queried on each injection. Nothing here caches the factory.
    injectViewModelFactoryFactory(instance, viewModelFactoryFactoryProvider.get());
  }

  public static void injectViewModelFactoryFactory(
      ContainerFragment instance,
      Factory viewModelFactoryFactory) {
    instance.viewModelFactoryFactory = viewModelFactoryFactory;
  }
}
