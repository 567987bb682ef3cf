/*
 * Registers ContainerFragment in the fragment injector map: the entry keyed by
 * ContainerFragment.class is bound to the builder of a subcomponent. DaggerAppComponent builds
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

import me.valroro.webeditor.ui.container.ContainerFragment;

@Module(subcomponents = FragmentModule_ContributeContainerFragment$app_release.ContainerFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeContainerFragment$app_release {
    private FragmentModule_ContributeContainerFragment$app_release() {}

    @Binds
    @IntoMap
    @FragmentKey(ContainerFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
            ContainerFragmentSubcomponent.Builder builder);

    /**
     * No modules are listed, so everything this subcomponent injects comes from its parent graph.
     */
    @Subcomponent
    public interface ContainerFragmentSubcomponent extends AndroidInjector<ContainerFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ContainerFragment> {}
    }
}
