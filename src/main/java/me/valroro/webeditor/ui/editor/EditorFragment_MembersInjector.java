/*
 * Gives EditorFragment its ViewModelProvider.Factory by reading the stored provider in
 * injectMembers and assigning the result through the static setter.
 */
package me.valroro.webeditor.ui.editor;

import android.arch.lifecycle.ViewModelProvider.Factory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditorFragment_MembersInjector implements MembersInjector<EditorFragment> {
  private final Provider<Factory> viewModelFactoryProvider;

  public EditorFragment_MembersInjector(Provider<Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EditorFragment> create(
      Provider<Factory> viewModelFactoryProvider) {
    return new EditorFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EditorFragment instance) {
    // The provider is queried on every injection, so repeated calls store whatever it supplies at
    // that time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      EditorFragment instance,
      Factory viewModelFactory) {
    // Any factory set earlier is overwritten.
    instance.viewModelFactory = viewModelFactory;
  }
}
