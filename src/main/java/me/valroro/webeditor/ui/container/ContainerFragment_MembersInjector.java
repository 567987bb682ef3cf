/*
 * Supplies ContainerFragment's ViewModelProvider.Factory. injectMembers reads the stored provider
 * once per call and passes the result to the static setter, which assigns the fragment's field.
 */
package me.valroro.webeditor.ui.container;

import android.arch.lifecycle.ViewModelProvider.Factory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContainerFragment_MembersInjector implements MembersInjector<ContainerFragment> {
  private final Provider<Factory> viewModelFactoryProvider;

  public ContainerFragment_MembersInjector(Provider<Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ContainerFragment> create(
      Provider<Factory> viewModelFactoryProvider) {
    return new ContainerFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ContainerFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      ContainerFragment instance,
      Factory viewModelFactory) {
    // Assigns the field directly, so it must stay accessible from this package. The static form
    // lets callers inject a factory without a provider.
    instance.viewModelFactory = viewModelFactory;
  }
}
