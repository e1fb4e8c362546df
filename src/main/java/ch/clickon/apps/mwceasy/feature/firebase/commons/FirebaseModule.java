/*
 * Supplies Dagger bindings for Firebase work: two RxJava schedulers told apart by name, a database
 * reference provider and an auth provider, each held once per activity scope.
 */
package ch.clickon.apps.mwceasy.feature.firebase.commons;

import ch.clickon.apps.mwceasy.internal.di.PerActivity;

import dagger.Provides;

import javax.inject.Named;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@dagger.Module
public class FirebaseModule {

    @PerActivity
    @Provides
    @Named("IOScheduler")
    Scheduler provideIOScheduler() {
        return Schedulers.io();
    }

    @PerActivity
    @Provides
    @Named("MainThread")
    Scheduler provideMainThreadScheduler() {
        return AndroidSchedulers.mainThread();
    }

    @PerActivity
    @Provides
    BaseReferenceProvider provideBaseReferenceProvider() {
        return new BaseReferenceProviderImpl();
    }

    @PerActivity
    @Provides
    AuthProvider provideAuthProvider() {
        return new AuthProviderImpl();
    }
}
