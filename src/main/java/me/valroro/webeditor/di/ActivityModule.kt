/*
 * Dagger module that generates an injector for each of the two activities, each under a
 * subcomponent that carries FragmentModule so the activity's fragments can be injected too.
 */
package me.valroro.webeditor.di

import dagger.Module
import dagger.android.ContributesAndroidInjector
import me.valroro.webeditor.ui.MainActivity
import me.valroro.webeditor.ui.viewer.ViewerActivity

@Module
abstract class ActivityModule {

    @ContributesAndroidInjector(modules = [FragmentModule::class])
    internal abstract fun contributeMainActivity(): MainActivity

    @ContributesAndroidInjector(modules = [FragmentModule::class])
    internal abstract fun contributeViewerActivity(): ViewerActivity
}
