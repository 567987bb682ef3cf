/*
 * Supplies ViewerActivity's ViewModelProvider.Factory, fetching it from the stored provider each
 * time injectMembers runs and writing it through the static setter.
 */
package me.valroro.webeditor.ui.viewer;

import android.arch.lifecycle.ViewModelProvider.Factory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewerActivity_MembersInjector implements MembersInjector<ViewerActivity> {
  private final Provider<Factory> viewModelFactoryProvider;

  public ViewerActivity_MembersInjector(Provider<Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ViewerActivity> create(
      Provider<Factory> viewModelFactoryProvider) {
    return new ViewerActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ViewerActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      ViewerActivity instance,
      Factory viewModelFactory) {
    // Direct assignment means the activity field must stay visible to this package. Calling this
    // again replaces the previous factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
