/*
 * Registers EditorFragment in the fragment injector map: the entry keyed by EditorFragment.class
 * is bound to the builder of a subcomponent. DaggerAppComponent builds that subcomponent inside
 * the MainActivity one, where it injects only the shared ViewModelFactory.
 */
package me.valroro.webeditor.di;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import me.valroro.webeditor.ui.editor.EditorFragment;

@Module(subcomponents = FragmentModule_ContributeEditorFragment$app_release
        .EditorFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeEditorFragment$app_release {
    private FragmentModule_ContributeEditorFragment$app_release() {}

    @Binds
    @IntoMap
    @FragmentKey(EditorFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
            EditorFragmentSubcomponent.Builder builder);

    /**
     * No modules are listed, so every dependency it injects comes from its parent graph.
     */
    @Subcomponent
    public interface EditorFragmentSubcomponent extends AndroidInjector<EditorFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<EditorFragment> {}
    }
}
