/*
 * Registers MainActivity for injection: the map entry keyed by MainActivity.class points to the
 * builder of a subcomponent that also installs FragmentModule, so fragments hosted by that
 * activity can be injected from it.
 */
package me.valroro.webeditor.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import me.valroro.webeditor.ui.MainActivity;

@Module(subcomponents = ActivityModule_ContributeMainActivity$app_release.MainActivitySubcomponent
        .class)
public abstract class ActivityModule_ContributeMainActivity$app_release {
    private ActivityModule_ContributeMainActivity$app_release() {}

    /**
     * The builder itself is the map's factory value, and it is given the activity through
     * seedInstance before build is called.
     */
    @Binds
    @IntoMap
    @ActivityKey(MainActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
            MainActivitySubcomponent.Builder builder);

    @Subcomponent(modules = FragmentModule.class)
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
    }
}
