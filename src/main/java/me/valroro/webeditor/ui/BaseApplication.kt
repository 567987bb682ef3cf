/*
 * Application root that runs dependency injection at startup and supplies activities their
 * injector. It also owns a ViewModelStore, so view models obtained through the application outlive
 * any single activity.
 */
package me.valroro.webeditor.ui

import android.app.Activity
import android.app.Application
import android.arch.lifecycle.ViewModelStore
import android.arch.lifecycle.ViewModelStoreOwner
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import me.valroro.webeditor.di.AppInjector
import javax.inject.Inject

class BaseApplication : Application(), HasActivityInjector, ViewModelStoreOwner {

    private val appViewModelStore: ViewModelStore by lazy { ViewModelStore() }

    @Inject
    lateinit var activityInjector: DispatchingAndroidInjector<Activity>

    override fun onCreate() {
        super.onCreate()
        AppInjector.init(this)
    }

    override fun getViewModelStore() = appViewModelStore

    override fun activityInjector(): AndroidInjector<Activity> = activityInjector
}
