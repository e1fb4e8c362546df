/*
 * Supplies the per-activity bindings from the one activity given at construction: the activity
 * itself, the same object as a Context, and the preference-based implementation behind
 * GetUserService. Each binding is marked PerActivity, so within one activity's component they are
 * shared.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import ch.clickon.apps.mwceasy.feature.manageevent.data.user.GetUserService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.user.PreferenceGetUserServiceImpl;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;

import dagger.Provides;

/**
 * Bindings for the lifetime of one activity. The Context is the activity itself.
 */
@dagger.Module
public class ActivityModule {

    private final AppCompatActivity activity;

    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Provides
    @PerActivity
    AppCompatActivity provideAppCompatActivity() {
        return activity;
    }

    @Provides
    @PerActivity
    Context provideContext() {
        return activity;
    }

    @Provides
    @PerActivity
    GetUserService provideGetUserService(PreferenceGetUserServiceImpl getUserService) {
        return getUserService;
    }
}
