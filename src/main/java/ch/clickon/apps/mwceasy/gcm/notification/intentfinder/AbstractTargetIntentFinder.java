/*
 * Base for objects that turn a push notification target into an Intent, keeping the Context that
 * subclasses build it with.
 */
package ch.clickon.apps.mwceasy.gcm.notification.intentfinder;

import android.content.Context;
import android.content.Intent;

public abstract class AbstractTargetIntentFinder {
    protected Context context;

    public AbstractTargetIntentFinder(Context context) {
        this.context = context;
    }

    public abstract Intent getIntent();
}
