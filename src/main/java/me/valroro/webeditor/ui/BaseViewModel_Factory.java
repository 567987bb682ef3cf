/*
 * Builds BaseViewModel instances for Dagger, passing each one a database taken from the stored
 * provider.
 */
package me.valroro.webeditor.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.valroro.webeditor.data.db.AppRoomDatabase;

public final class BaseViewModel_Factory implements Factory<BaseViewModel> {
  private final Provider<AppRoomDatabase> dbProvider;

  public BaseViewModel_Factory(Provider<AppRoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public BaseViewModel get() {
    // Each call constructs a fresh view model and asks the provider for the database at that
    // moment.
    return new BaseViewModel(dbProvider.get());
  }

  public static BaseViewModel_Factory create(Provider<AppRoomDatabase> dbProvider) {
    return new BaseViewModel_Factory(dbProvider);
  }
}
