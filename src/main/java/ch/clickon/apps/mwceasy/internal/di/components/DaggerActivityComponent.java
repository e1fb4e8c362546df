/*
 * Builds the object graph for one activity. Its Builder collects the activity module and the
 * application component, build() checks that both are present, and the component is then created.
 * The Context binding is wrapped in a scoped provider once, at construction, so every context()
 * call on one component instance returns the same object, which is the activity held by the
 * module.
 */
package ch.clickon.apps.mwceasy.internal.di.components;

import android.content.Context;

import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule_ProvideContextFactory;

import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Graph behind ActivityComponent: one Context (the activity) per component instance.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  private Provider<Context> provideContextProvider;

  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // ScopedProvider keeps the first result, so later context() calls return it instead of calling
    // the module again.
    this.provideContextProvider = ScopedProvider.create(ActivityModule_ProvideContextFactory.create(builder.activityModule));
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Both the activity module and the parent component must be set, or IllegalStateException
     * names the missing one.
     */
    public ActivityComponent build() {
      // Both checks run in build(), so a builder missing either part fails here, before any
      // dependency is requested.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Null is rejected at once by checkNotNull, so a missing module cannot slip through to
      // build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
