/*
 * Builds the application's object graph. Builder takes the Application and always makes its own
 * AppModule; initialize then wires the providers. inject(BaseApplication) hands the app a
 * dispatching injector that maps MainActivity and ViewerActivity to builders of their own
 * subcomponents, and each injection seeds a fresh builder with the instance. The MainActivity
 * subcomponent in turn exposes a fragment injector keyed by NavigationFragment, ContainerFragment
 * and EditorFragment. The database and the ViewModelFactory sit in DoubleCheck providers, so all
 * activities and fragments share one of each, while BaseViewModel is not cached.
 */
package me.valroro.webeditor.di;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.support.v4.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import me.valroro.webeditor.data.db.AppRoomDatabase;
import me.valroro.webeditor.ui.BaseApplication;
import me.valroro.webeditor.ui.BaseApplication_MembersInjector;
import me.valroro.webeditor.ui.BaseViewModel;
import me.valroro.webeditor.ui.BaseViewModel_Factory;
import me.valroro.webeditor.ui.MainActivity;
import me.valroro.webeditor.ui.MainActivity_MembersInjector;
import me.valroro.webeditor.ui.container.ContainerFragment;
import me.valroro.webeditor.ui.container.ContainerFragment_MembersInjector;
import me.valroro.webeditor.ui.editor.EditorFragment;
import me.valroro.webeditor.ui.editor.EditorFragment_MembersInjector;
import me.valroro.webeditor.ui.navigation.NavigationFragment;
import me.valroro.webeditor.ui.navigation.NavigationFragment_MembersInjector;
import me.valroro.webeditor.ui.viewer.ViewerActivity;
import me.valroro.webeditor.ui.viewer.ViewerActivity_MembersInjector;
import me.valroro.webeditor.util.ViewModelFactory;
import me.valroro.webeditor.util.ViewModelFactory_Factory;

@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each get returns a new builder, so every MainActivity injection gets its own subcomponent; the
   * activity map exposes this provider under MainActivity.class.
   */
  private Provider<ActivityModule_ContributeMainActivity$app_release.MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ContributeViewerActivity$app_release.ViewerActivitySubcomponent.Builder> viewerActivitySubcomponentBuilderProvider;

  /**
   * Wraps the Application given to Builder; InstanceFactory hands back that same object on every
   * get.
   */
  private Provider<Application> applicationProvider;

  /**
   * The database is created on the first get and reused by every later caller, including each
   * BaseViewModel built over it.
   */
  private Provider<AppRoomDatabase> providesAppRoomDatabaseProvider;

  /**
   * Not wrapped in DoubleCheck, so each get builds a new BaseViewModel over the shared database.
   */
  private BaseViewModel_Factory baseViewModelProvider;

  /**
   * Holds one entry, BaseViewModel.class to baseViewModelProvider, and is the only map
   * ViewModelFactory receives.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * The one ViewModelFactory handed to every activity and fragment injected below.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Field setup is left to initialize, which needs builder.application to be set; Builder.build
   * throws before reaching here if it is not.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new two-entry map on each call. The raw casts are needed because the values are
   * providers of subcomponent builders, which serve as AndroidInjector factories.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    return MapBuilder
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            newMapBuilder(2)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
        .put(ViewerActivity.class, (Provider) viewerActivitySubcomponentBuilderProvider)
        .build();
  }

  /**
   * The dispatching injector looks up an activity's class in this map to find the builder that
   * injects it; a new injector and map are built per call.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf());}

  /**
   * Order matters: applicationProvider must exist before the database provider, which must exist
   * before baseViewModelProvider, then the map and finally ViewModelFactory, since each step
   * captures the one before it.
   */
  private void initialize(final Builder builder) {
    // Anonymous providers return a new builder per call rather than sharing one, because each
    // builder keeps a single seeded activity.
    this.mainActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_ContributeMainActivity$app_release.MainActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_ContributeMainActivity$app_release.MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    this.viewerActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_ContributeViewerActivity$app_release.ViewerActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_ContributeViewerActivity$app_release.ViewerActivitySubcomponent.Builder get() {
            return new ViewerActivitySubcomponentBuilder();
          }
        };
    // builder.application is non-null here because Builder.build rejects a missing one.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // DoubleCheck makes the database factory run lazily and at most once, even with concurrent
    // callers.
    this.providesAppRoomDatabaseProvider =
        DoubleCheck.provider(
            AppModule_ProvidesAppRoomDatabaseFactory.create(
                builder.appModule, applicationProvider));
    this.baseViewModelProvider = BaseViewModel_Factory.create(providesAppRoomDatabaseProvider);
    // Capacity 1 fits the single put; every further ViewModel class needs its own entry here.
    this.mapOfClassOfAndProviderOfViewModelProvider =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1)
            .put(BaseViewModel.class, (Provider) baseViewModelProvider)
            .build();
    this.viewModelFactoryProvider =
        DoubleCheck.provider(
            ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public void inject(BaseApplication application) {
    injectBaseApplication(application);
  }

  /**
   * Returns the same instance it was given, after the injector is set through
   * BaseApplication_MembersInjector.
   */
  private BaseApplication injectBaseApplication(BaseApplication instance) {
    BaseApplication_MembersInjector.injectActivityInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    return instance;
  }

  /**
   * Keeps the activity passed to seedInstance; for example, calling build before seedInstance
   * throws an IllegalStateException naming MainActivity's canonical class name.
   */
  private final class MainActivitySubcomponentBuilder
      extends ActivityModule_ContributeMainActivity$app_release.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public ActivityModule_ContributeMainActivity$app_release.MainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      // checkNotNull makes seeding with null fail at once with a NullPointerException rather than
      // later at build.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Lives for one MainActivity injection; as an inner class it reaches the outer
   * viewModelFactoryProvider, so its fragments share the component-wide factory.
   */
  private final class MainActivitySubcomponentImpl
      implements ActivityModule_ContributeMainActivity$app_release.MainActivitySubcomponent {
    private Provider<FragmentModule_ContributeNavigationFragment$app_release.NavigationFragmentSubcomponent.Builder> navigationFragmentSubcomponentBuilderProvider;

    private Provider<FragmentModule_ContributeContainerFragment$app_release.ContainerFragmentSubcomponent.Builder> containerFragmentSubcomponentBuilderProvider;

    private Provider<FragmentModule_ContributeEditorFragment$app_release.EditorFragmentSubcomponent.Builder> editorFragmentSubcomponentBuilderProvider;

    /**
     * The builder's seed instance is not read; only the three fragment builder providers are set
     * up.
     */
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Three entries, one per fragment class injectable inside MainActivity; a fragment class not
     * listed has no factory in this map.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(NavigationFragment.class, (Provider) navigationFragmentSubcomponentBuilderProvider)
          .put(ContainerFragment.class, (Provider) containerFragmentSubcomponentBuilderProvider)
          .put(EditorFragment.class, (Provider) editorFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * A new dispatching injector over a freshly built map on each call; MainActivity receives it
     * to inject its fragments.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());}

    /**
     * As with activities, each provider returns a new builder per call so each fragment injection
     * gets its own subcomponent.
     */
    private void initialize(final MainActivitySubcomponentBuilder builder) {
      this.navigationFragmentSubcomponentBuilderProvider =
          new Provider<FragmentModule_ContributeNavigationFragment$app_release.NavigationFragmentSubcomponent.Builder>() {
            @Override
            public FragmentModule_ContributeNavigationFragment$app_release.NavigationFragmentSubcomponent.Builder get() {
              return new NavigationFragmentSubcomponentBuilder();
            }
          };
      this.containerFragmentSubcomponentBuilderProvider =
          new Provider<FragmentModule_ContributeContainerFragment$app_release.ContainerFragmentSubcomponent.Builder>() {
            @Override
            public FragmentModule_ContributeContainerFragment$app_release.ContainerFragmentSubcomponent.Builder get() {
              return new ContainerFragmentSubcomponentBuilder();
            }
          };
      this.editorFragmentSubcomponentBuilderProvider =
          new Provider<FragmentModule_ContributeEditorFragment$app_release.EditorFragmentSubcomponent.Builder>() {
            @Override
            public FragmentModule_ContributeEditorFragment$app_release.EditorFragmentSubcomponent.Builder get() {
              return new EditorFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Sets the fragment injector first and then the shared ViewModelFactory, both through static
     * MainActivity_MembersInjector setters.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      MainActivity_MembersInjector.injectViewModelFactory(
          instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * build throws IllegalStateException unless seedInstance received a non-null
     * NavigationFragment.
     */
    private final class NavigationFragmentSubcomponentBuilder
        extends FragmentModule_ContributeNavigationFragment$app_release
            .NavigationFragmentSubcomponent.Builder {
      private NavigationFragment seedInstance;

      @Override
      public FragmentModule_ContributeNavigationFragment$app_release.NavigationFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              NavigationFragment.class.getCanonicalName() + " must be set");
        }
        return new NavigationFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(NavigationFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The builder argument is unused; injection only needs the outer viewModelFactoryProvider.
     */
    private final class NavigationFragmentSubcomponentImpl
        implements FragmentModule_ContributeNavigationFragment$app_release
            .NavigationFragmentSubcomponent {
      private NavigationFragmentSubcomponentImpl(NavigationFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(NavigationFragment fragment) {
        injectNavigationFragment(fragment);
      }

      /**
       * Sets only the ViewModelFactory, the same instance every other activity and fragment
       * receives.
       */
      private NavigationFragment injectNavigationFragment(NavigationFragment instance) {
        NavigationFragment_MembersInjector.injectViewModelFactory(
            instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Same seed check for ContainerFragment: build fails with IllegalStateException until a
     * fragment is seeded.
     */
    private final class ContainerFragmentSubcomponentBuilder
        extends FragmentModule_ContributeContainerFragment$app_release
            .ContainerFragmentSubcomponent.Builder {
      private ContainerFragment seedInstance;

      @Override
      public FragmentModule_ContributeContainerFragment$app_release.ContainerFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              ContainerFragment.class.getCanonicalName() + " must be set");
        }
        return new ContainerFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ContainerFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Holds no state of its own; its only job is to set the shared ViewModelFactory on the
     * fragment.
     */
    private final class ContainerFragmentSubcomponentImpl
        implements FragmentModule_ContributeContainerFragment$app_release
            .ContainerFragmentSubcomponent {
      private ContainerFragmentSubcomponentImpl(ContainerFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(ContainerFragment fragment) {
        injectContainerFragment(fragment);
      }

      private ContainerFragment injectContainerFragment(ContainerFragment instance) {
        ContainerFragment_MembersInjector.injectViewModelFactory(
            instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Same seed check for EditorFragment: build fails with IllegalStateException until a fragment
     * is seeded.
     */
    private final class EditorFragmentSubcomponentBuilder
        extends FragmentModule_ContributeEditorFragment$app_release.EditorFragmentSubcomponent
            .Builder {
      private EditorFragment seedInstance;

      @Override
      public FragmentModule_ContributeEditorFragment$app_release.EditorFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(EditorFragment.class.getCanonicalName() + " must be set");
        }
        return new EditorFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(EditorFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Like the other fragment subcomponents, it ignores the builder and injects only the shared
     * ViewModelFactory.
     */
    private final class EditorFragmentSubcomponentImpl
        implements FragmentModule_ContributeEditorFragment$app_release.EditorFragmentSubcomponent {
      private EditorFragmentSubcomponentImpl(EditorFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(EditorFragment fragment) {
        injectEditorFragment(fragment);
      }

      private EditorFragment injectEditorFragment(EditorFragment instance) {
        EditorFragment_MembersInjector.injectViewModelFactory(
            instance, viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Follows the same pattern as MainActivitySubcomponentBuilder: a null seed is rejected by
   * seedInstance, a missing one by build.
   */
  private final class ViewerActivitySubcomponentBuilder
      extends ActivityModule_ContributeViewerActivity$app_release.ViewerActivitySubcomponent
          .Builder {
    private ViewerActivity seedInstance;

    @Override
    public ActivityModule_ContributeViewerActivity$app_release.ViewerActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ViewerActivity.class.getCanonicalName() + " must be set");
      }
      return new ViewerActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ViewerActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Unlike the MainActivity subcomponent it builds no fragment map, so ViewerActivity receives
   * only the ViewModelFactory.
   */
  private final class ViewerActivitySubcomponentImpl
      implements ActivityModule_ContributeViewerActivity$app_release.ViewerActivitySubcomponent {
    private ViewerActivitySubcomponentImpl(ViewerActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(ViewerActivity activity) {
      injectViewerActivity(activity);
    }

    private ViewerActivity injectViewerActivity(ViewerActivity instance) {
      ViewerActivity_MembersInjector.injectViewModelFactory(
          instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Collects the inputs for DaggerAppComponent: application is required, while appModule has no
   * setter and is filled in by build.
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private Application application;

    @Override
    public AppComponent build() {
      // Nothing assigns appModule before this point, so build always creates a default AppModule.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // A missing Application fails here with IllegalStateException, before any provider is wired.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(Application application) {
      // Null is rejected immediately; returning this lets application(...).build() be chained.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }
}
