/*
 * Dagger module installed under each activity's subcomponent. It generates injectors for the three
 * fragments, so AndroidSupportInjection can inject them from their hosting activity.
 */
package me.valroro.webeditor.di

import dagger.Module
import dagger.android.ContributesAndroidInjector
import me.valroro.webeditor.ui.container.ContainerFragment
import me.valroro.webeditor.ui.editor.EditorFragment
import me.valroro.webeditor.ui.navigation.NavigationFragment

@Module
abstract class FragmentModule {

    @ContributesAndroidInjector
    internal abstract fun contributeNavigationFragment(): NavigationFragment

    @ContributesAndroidInjector
    internal abstract fun contributeContainerFragment(): ContainerFragment

    @ContributesAndroidInjector
    internal abstract fun contributeEditorFragment(): EditorFragment
}
