package me.valroro.webeditor.ui.viewer;

import android.arch.lifecycle.ViewModelProvider.Factory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Puts the view model factory into the viewer activity field directly, so the field must stay
 * non-private in this package.
 */
public final class ViewerActivity_MembersInjector implements MembersInjector<ViewerActivity> {
  private final Provider<Factory> viewModelFactoryFactoryProvider;

  public ViewerActivity_MembersInjector(Provider<Factory> viewModelFactoryFactoryProvider) {
    this.viewModelFactoryFactoryProvider = viewModelFactoryFactoryProvider;
  }

  public static MembersInjector<ViewerActivity> create(
      Provider<Factory> viewModelFactoryFactoryProvider) {
    return new ViewerActivity_MembersInjector(viewModelFactoryFactoryProvider);
  }

  @Override
  public void injectMembers(ViewerActivity instance) {
    // One provider lookup per injection, so a second call may receive a different factory.
    injectViewModelFactoryFactory(instance, viewModelFactoryFactoryProvider.get());
  }

  public static void injectViewModelFactoryFactory(
      ViewerActivity instance,
      Factory viewModelFactoryFactory) {
    instance.viewModelFactoryFactory = viewModelFactoryFactory;
  }
}
