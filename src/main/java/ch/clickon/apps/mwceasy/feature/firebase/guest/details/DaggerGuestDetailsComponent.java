/*
 * Builds the object graph for the guest details screen from a GuestModule and an
 * ApplicationComponent, and the Builder requires both. initialize wires the providers in
 * dependency order: a navigator bridge to the application component, cached salutation-icon-mapper
 * and image-loader providers, a cached guest image loader built from those two, and finally the
 * members injector that inject delegates to. The activity builds a new component in each onCreate,
 * so the cached instances live as long as that component.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details;

import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestImageLoader;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestModule;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestModule_ProvideGuestImageLoaderFactory;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestModule_ProvideImageLoaderFactory;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestModule_ProvideSalutationIconMapperFactory;
import ch.clickon.apps.mwceasy.feature.firebase.guest.ImageLoader;
import ch.clickon.apps.mwceasy.internal.di.components.ApplicationComponent;
import ch.clickon.apps.mwceasy.navigation.Navigator;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerGuestDetailsComponent implements GuestDetailsComponent {
  private Provider<Navigator> navigatorProvider;

  private Provider<GuestImageLoader> provideGuestImageLoaderProvider;

  private Provider provideSalutationIconMapperProvider;

  private Provider<ImageLoader> provideImageLoaderProvider;

  private MembersInjector<AbstractGuestDetailsActivity>
      abstractGuestDetailsActivityMembersInjector;

  private DaggerGuestDetailsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Unscoped: every get calls applicationComponent.navigator() again and throws a
    // NullPointerException if it returns null.
    this.navigatorProvider =
        new Factory<Navigator>() {
          // Captures the application component once, when initialize runs. Later setter calls on
          // the builder do not reach this provider.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Navigator get() {
            return Preconditions.checkNotNull(
                applicationComponent.navigator(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // ScopedProvider returns the first created instance on every later get, so one mapper is
    // shared within this component.
    this.provideSalutationIconMapperProvider =
        ScopedProvider.create(
            GuestModule_ProvideSalutationIconMapperFactory.create(builder.guestModule));

    this.provideImageLoaderProvider =
        ScopedProvider.create(GuestModule_ProvideImageLoaderFactory.create(builder.guestModule));

    // Must come after the two providers above, which it receives as dependencies. Assigning it
    // earlier would pass null providers.
    this.provideGuestImageLoaderProvider =
        ScopedProvider.create(
            GuestModule_ProvideGuestImageLoaderFactory.create(
                builder.guestModule,
                provideSalutationIconMapperProvider,
                provideImageLoaderProvider));

    // This is the last step, because it needs navigatorProvider and
    // provideGuestImageLoaderProvider to be assigned already.
    this.abstractGuestDetailsActivityMembersInjector =
        AbstractGuestDetailsActivity_MembersInjector.create(
            navigatorProvider, provideGuestImageLoaderProvider);
  }

  @Override
  public void inject(AbstractGuestDetailsActivity activity) {
    abstractGuestDetailsActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private GuestModule guestModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * The setters may be called in any order. build only checks that both required values were
     * given, and throws an IllegalStateException naming the missing type.
     */
    public GuestDetailsComponent build() {
      if (guestModule == null) {
        throw new IllegalStateException(GuestModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGuestDetailsComponent(this);
    }

    public Builder guestModule(GuestModule guestModule) {
      // A null module fails here with a NullPointerException, before build is reached.
      this.guestModule = Preconditions.checkNotNull(guestModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder guestDetailsModule(GuestDetailsModule guestDetailsModule) {
      Preconditions.checkNotNull(guestDetailsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
