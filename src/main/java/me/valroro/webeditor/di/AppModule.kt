/*
 * Provides a single Room database per component, stored as files.db and built with the bound
 * Application as its context.
 */
package me.valroro.webeditor.di

import android.app.Application
import android.arch.persistence.room.Room
import dagger.Module
import dagger.Provides
import me.valroro.webeditor.data.db.AppRoomDatabase
import javax.inject.Singleton

@Module
class AppModule {

    @Singleton
    @Provides
    fun providesAppRoomDatabase(application: Application): AppRoomDatabase =
        Room.databaseBuilder(application, AppRoomDatabase::class.java, "files.db").build()
}
