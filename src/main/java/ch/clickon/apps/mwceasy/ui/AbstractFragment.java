/*
 * Base fragment that stores its host as an AppCompatActivity in onCreate, forwards logout to hosts
 * implementing LogOffable, and reaches the application component through the application context.
 */
package ch.clickon.apps.mwceasy.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import ch.clickon.apps.mwceasy.EventsApp;
import ch.clickon.apps.mwceasy.internal.di.components.ApplicationComponent;
import ch.clickon.apps.mwceasy.utils.LogOffable;

public abstract class AbstractFragment extends Fragment {

    private static final String TAG = AbstractFragment.class.getSimpleName();

    protected AppCompatActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires an AppCompatActivity host; activity is null until this runs, so
        // subclasses should use it only after super.onCreate.
        activity = (AppCompatActivity) getActivity();
    }

    /*
        Asks the hosting activity to log off, if it supports that
    */
    public void doLogout() {
        if (activity instanceof LogOffable) {
            LogOffable logOffable = (LogOffable) activity;
            logOffable.doLogOff();
        }
        else {
            Log.e(TAG, "Activity is not an instance of base activity");
        }
    }

    protected ApplicationComponent getApplicationComponent() {
        // Requires the application context to be an EventsApp instance.
        return ((EventsApp) activity.getApplicationContext())
                .getApplicationComponent();
    }
}
