/*
 * Hooks injection into the app's lifecycle. init builds the component, injects the application and
 * then watches each activity creation. handleActivity injects marked activities and registers a
 * recursive fragment callback on every FragmentActivity, so marked fragments are injected when
 * they are created. Only creations after init registers its callbacks are seen, so init has to run
 * before the first activity starts.
 */
package me.valroro.webeditor.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import dagger.android.AndroidInjection
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector
import me.valroro.webeditor.ui.BaseApplication

/**
 * Builds the Dagger graph and injects every Injectable activity and fragment as it is created.
 */
object AppInjector {

    fun init(application: BaseApplication) {
        DaggerAppComponent.builder().application(application).build().inject(application)

        // Only creation matters here; the remaining callbacks are left empty.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                handleActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun handleActivity(activity: Activity) {
        // An activity that hosts fragment injectors injects itself before super.onCreate.
        if (activity is Injectable && activity !is HasSupportFragmentInjector) {
            AndroidInjection.inject(activity)
        }
        if (activity is FragmentActivity) {
            // The true flag registers recursively, so fragments nested inside other fragments are
            // reached too.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                        if (f is Injectable) AndroidSupportInjection.inject(f)
                    }
                }, true)
        }
    }
}
