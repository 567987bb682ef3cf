/*
 * Supplies the Room database to the graph by passing the Application from its provider to
 * AppModule.providesAppRoomDatabase. A null result fails with a NullPointerException carrying the
 * message shown. DaggerAppComponent wraps the instance from create in DoubleCheck, so the database
 * is built once.
 */
package me.valroro.webeditor.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.valroro.webeditor.data.db.AppRoomDatabase;

public final class AppModule_ProvidesAppRoomDatabaseFactory implements Factory<AppRoomDatabase> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvidesAppRoomDatabaseFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppRoomDatabase get() {
    // Each get reads the Application provider again and calls the module anew; any reuse comes
    // only from the wrapper around this factory.
    return Preconditions.checkNotNull(module.providesAppRoomDatabase(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidesAppRoomDatabaseFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvidesAppRoomDatabaseFactory(module, applicationProvider);
  }

  public static AppRoomDatabase proxyProvidesAppRoomDatabase(AppModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.providesAppRoomDatabase(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
