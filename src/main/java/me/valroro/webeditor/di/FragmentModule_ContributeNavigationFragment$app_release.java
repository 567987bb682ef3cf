/*
 * Registers NavigationFragment in the fragment injector map: the entry keyed by
 * NavigationFragment.class is bound to the builder of a subcomponent. DaggerAppComponent builds
 * that subcomponent inside the MainActivity one, where it injects only the shared
 * ViewModelFactory.
 */
package me.valroro.webeditor.di;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import me.valroro.webeditor.ui.navigation.NavigationFragment;

@Module(subcomponents = FragmentModule_ContributeNavigationFragment$app_release
        .NavigationFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeNavigationFragment$app_release {
    private FragmentModule_ContributeNavigationFragment$app_release() {}

    @Binds
    @IntoMap
    @FragmentKey(NavigationFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
            NavigationFragmentSubcomponent.Builder builder);

    /**
     * No modules are listed, so everything injected into the fragment comes from its parent graph.
     */
    @Subcomponent
    public interface NavigationFragmentSubcomponent extends AndroidInjector<NavigationFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<NavigationFragment> {}
    }
}
