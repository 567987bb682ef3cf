package me.valroro.webeditor.ui.editor;

import android.arch.lifecycle.ViewModelProvider.Factory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the view model factory straight into the editor fragment field, which therefore cannot
 * become private or move to another package.
 */
public final class EditorFragment_MembersInjector implements MembersInjector<EditorFragment> {
  private final Provider<Factory> viewModelFactoryFactoryProvider;

  public EditorFragment_MembersInjector(Provider<Factory> viewModelFactoryFactoryProvider) {
    this.viewModelFactoryFactoryProvider = viewModelFactoryFactoryProvider;
  }

  public static MembersInjector<EditorFragment> create(
      Provider<Factory> viewModelFactoryFactoryProvider) {
    return new EditorFragment_MembersInjector(viewModelFactoryFactoryProvider);
  }

  @Override
  public void injectMembers(EditorFragment instance) {
    // Fetched afresh per call. Nothing here keeps the factory between injections.
    injectViewModelFactoryFactory(instance, viewModelFactoryFactoryProvider.get());
  }

  public static void injectViewModelFactoryFactory(
      EditorFragment instance,
      Factory viewModelFactoryFactory) {
    instance.viewModelFactoryFactory = viewModelFactoryFactory;
  }
}
