/*
 * Fills a BaseApplication's activity injector field. injectMembers pulls a
 * DispatchingAndroidInjector from the provider held since construction and hands it to the static
 * setter, which writes the field directly.
 */
package me.valroro.webeditor.ui;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseApplication_MembersInjector implements MembersInjector<BaseApplication> {
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  public BaseApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
  }

  public static MembersInjector<BaseApplication> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider) {
    return new BaseApplication_MembersInjector(activityInjectorProvider);
  }

  @Override
  public void injectMembers(BaseApplication instance) {
    // The provider is asked anew on every call, so the value is resolved at injection time, not
    // when this injector is built.
    injectActivityInjector(instance, activityInjectorProvider.get());
  }

  public static void injectActivityInjector(
      BaseApplication instance,
      DispatchingAndroidInjector<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }
}
