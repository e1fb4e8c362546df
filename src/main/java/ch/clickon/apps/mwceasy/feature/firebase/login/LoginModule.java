/*
 * Supplies the login screen's dependencies for one activity-scoped component and keeps the
 * LoginView it was built with. The presenter is assembled from that view, an AuthProvider taken
 * from elsewhere in the graph, and the mapper and reference provider declared here; every binding
 * is @PerActivity, so one component hands out a single instance of each.
 */
package ch.clickon.apps.mwceasy.feature.firebase.login;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.commons.AuthProvider;
import ch.clickon.apps.mwceasy.feature.firebase.user.UserReferenceProvider;
import ch.clickon.apps.mwceasy.feature.firebase.user.UserReferenceProviderImpl;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;

import dagger.Provides;

/**
 * Provides dependencies for the Login screen.
 */
@dagger.Module
class LoginModule {

    @NonNull
    private final LoginView view;

    LoginModule(@NonNull LoginView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    UserReferenceProvider provideUserReferenceProvider() {
        return new UserReferenceProviderImpl();
    }

    @PerActivity
    @Provides
    FirebaseUserMapper provideFirebaseUserMapper() {
        return new FirebaseUserMapperImpl();
    }

    @PerActivity
    @Provides
    LoginPresenter provideLoginPresenter(@NonNull AuthProvider authProvider,
                                         @NonNull UserReferenceProvider userReferenceProvider,
                                         @NonNull FirebaseUserMapper userMapper) {
        return new LoginPresenterImpl(view, authProvider, userReferenceProvider, userMapper);
    }
}
