/*
 * Builds the object graph for the Firebase login activity and injects it. The builder needs a
 * LoginModule and the ApplicationComponent and makes a FirebaseModule itself when none is given;
 * initialize then chains providers so the presenter receives the auth provider, user reference
 * provider and user mapper, and the activity's members injector receives the navigator and the
 * presenter. Everything except the navigator is wrapped in ScopedProvider, so each is created once
 * per component and shared by later requests.
 */
package ch.clickon.apps.mwceasy.feature.firebase.login;

import ch.clickon.apps.mwceasy.feature.firebase.commons.AuthProvider;
import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule;
import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule_ProvideAuthProviderFactory;
import ch.clickon.apps.mwceasy.feature.firebase.user.UserReferenceProvider;
import ch.clickon.apps.mwceasy.internal.di.components.ApplicationComponent;
import ch.clickon.apps.mwceasy.navigation.Navigator;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Wires the Firebase login screen (hand-written in the generated style).
 */
public final class DaggerLoginComponent implements LoginComponent {
  private Provider<Navigator> navigatorProvider;

  private Provider<AuthProvider> provideAuthProvider;

  private Provider<UserReferenceProvider> provideUserReferenceProvider;

  private Provider<FirebaseUserMapper> provideFirebaseUserMapperProvider;

  private Provider<LoginPresenter> provideLoginPresenterProvider;

  private MembersInjector<FirebaseLoginActivity> firebaseLoginActivityMembersInjector;

  private DaggerLoginComponent(Builder builder) {
    // The assert only runs with assertions enabled; build() is the sole caller and passes its own
    // builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The navigator is not created here; each get() asks the application component again and
    // throws at once if it returns null.
    this.navigatorProvider =
        new Factory<Navigator>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Navigator get() {
            return Preconditions.checkNotNull(
                applicationComponent.navigator(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideAuthProvider =
        ScopedProvider.create(FirebaseModule_ProvideAuthProviderFactory.create(builder.firebaseModule));
    this.provideUserReferenceProvider =
        ScopedProvider.create(LoginModule_ProvideUserReferenceProviderFactory.create(builder.loginModule));
    this.provideFirebaseUserMapperProvider =
        ScopedProvider.create(LoginModule_ProvideFirebaseUserMapperFactory.create(builder.loginModule));
    // The presenter factory takes the three scoped providers, so the presenter gets the same auth
    // provider, reference provider and mapper instances as anything else in this component.
    this.provideLoginPresenterProvider =
        ScopedProvider.create(
            LoginModule_ProvideLoginPresenterFactory.create(
                builder.loginModule,
                provideAuthProvider,
                provideUserReferenceProvider,
                provideFirebaseUserMapperProvider));
    this.firebaseLoginActivityMembersInjector =
        FirebaseLoginActivity_MembersInjector.create(navigatorProvider, provideLoginPresenterProvider);
  }

  @Override
  public void inject(FirebaseLoginActivity activity) {
    firebaseLoginActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private FirebaseModule firebaseModule;

    private LoginModule loginModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Of the three inputs only firebaseModule has a fallback; a missing loginModule or
     * applicationComponent fails here rather than at the first injection.
     */
    public LoginComponent build() {
      if (firebaseModule == null) {
        this.firebaseModule = new FirebaseModule();
      }
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder firebaseModule(FirebaseModule firebaseModule) {
      // Null is refused at the setter, so a set module can never be null later.
      this.firebaseModule = Preconditions.checkNotNull(firebaseModule);
      return this;
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
