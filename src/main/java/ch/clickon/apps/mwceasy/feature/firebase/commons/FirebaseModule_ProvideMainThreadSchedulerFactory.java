/*
 * Dagger factory for the MainThread binding: get returns the module's AndroidSchedulers.mainThread
 * scheduler and throws a NullPointerException if the module returns null.
 */
package ch.clickon.apps.mwceasy.feature.firebase.commons;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class FirebaseModule_ProvideMainThreadSchedulerFactory
    implements Factory<Scheduler> {
  private final FirebaseModule module;

  public FirebaseModule_ProvideMainThreadSchedulerFactory(FirebaseModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // The message becomes the NullPointerException's text when the module method yields null.
    return Preconditions.checkNotNull(
        module.provideMainThreadScheduler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(FirebaseModule module) {
    return new FirebaseModule_ProvideMainThreadSchedulerFactory(module);
  }
}
