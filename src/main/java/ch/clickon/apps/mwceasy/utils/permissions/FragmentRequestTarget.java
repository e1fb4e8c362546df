/*
 * Adapts a support Fragment to RequestTarget so permission code can be shared with activities;
 * each call is passed to the fragment's own methods.
 */
package ch.clickon.apps.mwceasy.utils.permissions;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

/**
 * Permission requests issued by a fragment, so the results arrive in the fragment's own
 * onRequestPermissionsResult.
 */
public class FragmentRequestTarget implements RequestTarget {

    @NonNull
    private final Fragment fragment;

    public FragmentRequestTarget(@NonNull Fragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public Context getContext() {
        // requireContext throws IllegalStateException when the fragment is not attached, so call
        // this only while it is attached.
        return fragment.requireContext();
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        return fragment.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public void requestPermissions(@NonNull String[] permissions, int requestCode) {
        // Requesting through the fragment rather than its activity is what routes the result back
        // to the fragment.
        fragment.requestPermissions(permissions, requestCode);
    }
}
