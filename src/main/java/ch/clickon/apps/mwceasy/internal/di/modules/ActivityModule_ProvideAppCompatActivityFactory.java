/*
 * Wraps the module's activity binding as a Factory. Each get() asks the module again and throws a
 * NullPointerException with a fixed message if the module returned null. The static create method
 * is the shorter way to build one.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the activity held by ActivityModule.
 */
public final class ActivityModule_ProvideAppCompatActivityFactory implements Factory<AppCompatActivity> {
  private final ActivityModule module;

  public ActivityModule_ProvideAppCompatActivityFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AppCompatActivity get() {
    return Preconditions.checkNotNull(
        module.provideAppCompatActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppCompatActivity> create(ActivityModule module) {
    return new ActivityModule_ProvideAppCompatActivityFactory(module);
  }
}
