/*
 * Registers ViewerActivity for injection: the map entry keyed by ViewerActivity.class resolves to
 * the builder of a subcomponent that lists FragmentModule, though its implementation in
 * DaggerAppComponent only sets the view-model factory.
 */
package me.valroro.webeditor.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import me.valroro.webeditor.ui.viewer.ViewerActivity;

@Module(subcomponents = ActivityModule_ContributeViewerActivity$app_release
        .ViewerActivitySubcomponent
        .class)
public abstract class ActivityModule_ContributeViewerActivity$app_release {
    private ActivityModule_ContributeViewerActivity$app_release() {}

    @Binds
    @IntoMap
    @ActivityKey(ViewerActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
            ViewerActivitySubcomponent.Builder builder);

    /**
     * The nested Builder extends AndroidInjector.Builder, so it takes the ViewerActivity through
     * seedInstance and refuses to build without it.
     */
    @Subcomponent(modules = FragmentModule.class)
    public interface ViewerActivitySubcomponent extends AndroidInjector<ViewerActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ViewerActivity> {}

    }
}
