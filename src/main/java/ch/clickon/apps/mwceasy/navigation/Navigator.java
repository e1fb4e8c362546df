/*
 * Handles screen changes: each method builds an Intent for one destination, in most cases through
 * the target activity's static getCallingIntent, and launches it straight away from the caller's
 * Context or Activity. The class keeps no state, so one instance can be shared and its methods can
 * be called in any order. Methods that take an Activity and a requestCode start the target for a
 * result, which Android returns to that same activity's onActivityResult with the given code. The
 * other methods start their target without expecting a reply.
 */
package ch.clickon.apps.mwceasy.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.widget.Toast;

import ch.clickon.apps.mwceasy.feature.badge.BadgeActivity;
import ch.clickon.apps.mwceasy.feature.findprinters.FindPrintersActivity;
import ch.clickon.apps.mwceasy.feature.firebase.event.details.add.EventAddActivity;
import ch.clickon.apps.mwceasy.feature.firebase.event.details.update.EventUpdateActivity;
import ch.clickon.apps.mwceasy.feature.firebase.event.list.EventListActivity;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.add.GuestAddActivity;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.update.GuestUpdateActivity;
import ch.clickon.apps.mwceasy.feature.firebase.guest.list.GuestListActivity;
import ch.clickon.apps.mwceasy.feature.firebase.login.FirebaseLoginActivity;
import ch.clickon.apps.mwceasy.feature.manageevent.view.CopyEventActivity;
import ch.clickon.apps.mwceasy.feature.manageevent.view.CreateEventActivity;
import ch.clickon.apps.mwceasy.feature.manageevent.view.UpdateEventActivity;
import ch.clickon.apps.mwceasy.feature.qrread.QrReadActivity;
import ch.clickon.apps.mwceasy.feature.settings.SettingsActivity;
import ch.clickon.apps.mwceasy.ui.DemoActivity;
import ch.clickon.apps.mwceasy.ui.HomeActivity;
import ch.clickon.apps.mwceasy.ui.LoginActivity;
import ch.clickon.apps.mwceasy.ui.ProductsActivity;
import ch.clickon.apps.mwceasy.utils.TrackingUtils;

public class Navigator {

    public Navigator() {
    }

    /**
     * Of the two overloads, this one leaves the revoke-access choice to LoginActivity's own intent
     * builder, and the other passes it explicitly.
     */
    public void navigateToLogin(@NonNull Context context) {
        Intent intentToLaunch = LoginActivity.getCallingIntent(context);
        context.startActivity(intentToLaunch);
    }

    public void navigateToLogin(@NonNull Context context, boolean isRevokeAccess) {
        Intent intentToLaunch = LoginActivity.getCallingIntent(context, isRevokeAccess);
        context.startActivity(intentToLaunch);
    }

    public void navigateToFirebaseLogin(@NonNull Context context) {
        Intent intentToLaunch = FirebaseLoginActivity.getCallingIntent(context);
        context.startActivity(intentToLaunch);
    }

    public void navigateToDemo(@NonNull Context context) {
        Intent intentToLaunch = DemoActivity.getCallingIntent(context);
        context.startActivity(intentToLaunch);
    }

    public void navigateToHome(@NonNull Context context) {
        Intent intentToLaunch = HomeActivity.getCallingIntent(context);
        context.startActivity(intentToLaunch);
    }

    /**
     * Builds the intent here, not through HomeActivity.getCallingIntent, so that it can add its
     * own flag and extra.
     */
    public void navigateToEventsFragment(@NonNull Context context) {
        final Intent intent = new Intent(context, HomeActivity.class);
        // With CLEAR_TOP, if a HomeActivity is already in the task, the activities above it are
        // closed and Home becomes the top screen again instead of a second Home being stacked on
        // top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The extra is keyed by a string literal, so the key must stay identical to the one used
        // wherever the position is read. The value passed is HomeActivity.EVENTS_POSITION.
        intent.putExtra("navigation_item_position", HomeActivity.EVENTS_POSITION);
        context.startActivity(intent);
    }

    /**
     * Needs an Activity rather than a Context because startActivityForResult exists only on
     * Activity. The requestCode lets the caller tell this result apart from others in
     * onActivityResult.
     */
    public void navigateToCreateEventForResult(@NonNull Activity activity, int requestCode) {
        final Intent intentToLaunch = CreateEventActivity.getCallingIntent(activity);
        activity.startActivityForResult(intentToLaunch, requestCode);
    }

    public void navigateToUpdateEventForResult(@NonNull Activity activity, @NonNull String eventId, int requestCode) {
        final Intent intentToLaunch = UpdateEventActivity.getCallingIntent(activity, eventId);
        activity.startActivityForResult(intentToLaunch, requestCode);
    }

    /**
     * Unlike create and update, copying starts without a request code, so no result comes back to
     * the caller.
     */
    public void navigateToCopyEvent(@NonNull Activity activity, @NonNull String eventId) {
        final Intent intentToLaunch = CopyEventActivity.getCallingIntent(activity, eventId);
        activity.startActivity(intentToLaunch);
    }

    public void navigateToQrReading(@NonNull Activity activity, @NonNull String eventId, @NonNull String eventTitle, int requestCode) {
        final Intent intentToLaunch = QrReadActivity.getCallingIntent(activity, eventId, eventTitle);
        activity.startActivityForResult(intentToLaunch, requestCode);
    }

    public void navigateToBadge(@NonNull Context context, @NonNull String eventId, @NonNull String guestId) {
        final Intent intent = BadgeActivity.getCallingIntent(context, eventId, guestId);
        context.startActivity(intent);
    }

    public void navigateToStore(@NonNull Context context) {
        final Intent intent = ProductsActivity.getCallingIntent(context);
        context.startActivity(intent);
    }

    public void navigateToPlayStore(@NonNull Context context) {
        // The details URI is built from the package name that TrackingUtils returns for this
        // context.
        final Uri uri = Uri.parse("market://details?id=" + TrackingUtils.getPackageName(context));
        final Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // Only this method catches ActivityNotFoundException. On a device with no app for the
        // market scheme it shows a long toast instead of crashing, while the other methods let
        // such an exception reach their caller.
        try {
            context.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Unable to find app in Play Store", Toast.LENGTH_LONG).show();
        }
    }

    public void navigateToSettings(@NonNull Context context) {
        final Intent intent = SettingsActivity.getCallingIntent(context);
        context.startActivity(intent);
    }

    /**
     * The three key strings are forwarded unchanged to FindPrintersActivity's intent builder, and
     * the result returns to the given activity under requestCode.
     */
    public void navigateToFindPrinters(@NonNull Activity activity, int requestCode, @NonNull String modelKey,
                                       @NonNull String ipAddressKey, @NonNull String macAddressKey) {

        final Intent intent = FindPrintersActivity.getCallingIntent(activity, modelKey, ipAddressKey, macAddressKey);
        activity.startActivityForResult(intent, requestCode);
    }

    public void navigateToGuestList(@NonNull Context context, @NonNull String eventId) {
        final Intent intentToLaunch = GuestListActivity.getCallingIntent(context, eventId);
        context.startActivity(intentToLaunch);
    }

    public void navigateToGuestUpdate(@NonNull Context context, @NonNull String eventId, @NonNull String guestId) {
        final Intent intentToLaunch = GuestUpdateActivity.getCallingIntent(context, eventId, guestId);
        context.startActivity(intentToLaunch);
    }

    public void navigateToGuestAdd(@NonNull Context context, @NonNull String eventId) {
        final Intent intentToLaunch = GuestAddActivity.getCallingIntent(context, eventId);
        context.startActivity(intentToLaunch);
    }

    public void navigateToEventList(@NonNull Context context) {
        final Intent intentToLaunch = EventListActivity.getCallingIntent(context);
        context.startActivity(intentToLaunch);
    }

    /**
     * Same destination as navigateToEventList, but any flags come from
     * EventListActivity.getClearTopCallingIntent rather than being set here.
     */
    public void navigateToEventListClearTop(@NonNull Context context) {
        final Intent intentToLaunch = EventListActivity.getClearTopCallingIntent(context);
        context.startActivity(intentToLaunch);
    }

    public void navigateToEventAdd(@NonNull Context context) {
        final Intent intentToLaunch = EventAddActivity.getCallingIntent(context);
        context.startActivity(intentToLaunch);
    }

    public void navigateToEventUpdate(@NonNull Context context, @NonNull String eventId) {
        final Intent intentToLaunch = EventUpdateActivity.getCallingIntent(context, eventId);
        context.startActivity(intentToLaunch);
    }

}
