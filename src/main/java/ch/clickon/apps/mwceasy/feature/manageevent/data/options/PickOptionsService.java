/*
 * Asynchronous or synchronous loader of pick options that reports a list through a success or
 * failure callback.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.options;

import android.support.annotation.NonNull;

@SuppressWarnings("unused")
public interface PickOptionsService {

    void loadPickOptions(@NonNull PickOptionsServiceCallback callback);

    interface PickOptionsServiceCallback<T> {

        void onLoadSuccess(@NonNull T options);

        void onLoadFailure();
    }
}
