/*
 * Robolectric tests cover incoming push messages. receivePush broadcasts a GCM receive intent
 * carrying a fixed JSON payload and idles the main looper so the receiver starts the service. It
 * then runs the service's handleIntent synchronously and returns the notification posted under
 * NOTIFICATION_ID, or null if none was posted. The tests check the notification's title and
 * actions, that its cancel action and its content intent both remove it, and that nothing is shown
 * when no user is logged in.
 */
package ch.clickon.apps.mwceasy.gcm;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.gcm.notification.PushNotificationHelper;
import ch.clickon.apps.mwceasy.ui.HomeActivity;
import ch.clickon.apps.mwceasy.ui.ProfileEditFragment;

import static ch.clickon.apps.mwceasy.AppTestSupport.logIn;
import static ch.clickon.apps.mwceasy.AppTestSupport.setAndroidId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {

    /**
     * The payload has an id, a title, a subtitle, a target URL to the profile screen, a label for
     * the target action, a big-text style and a description.
     */
    private static final String PUSH = "{\"id\":\"7\",\"title\":\"Hello\",\"sub_title\":\"Your profile\","
            + "\"target_url\":\"app://profile\",\"target_label\":\"Open\",\"style\":{\"type\":\"BigTextStyle\"},"
            + "\"description\":{\"display\":\"Long text\"}}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    private Notification receivePush() {
        // The category is the app's package name, so the app's own receiver matches the broadcast.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .putExtra("data", PUSH));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The service is only recorded as started by Robolectric, so it is taken from the queue
        // and run by hand below.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(GcmIntentService.class, service).handleIntent();
        return notifications.getNotification(PushNotificationHelper.NOTIFICATION_ID);
    }

    @Test
    public void pushShowsANotificationThatItsCancelActionCloses() throws Exception {
        setAndroidId(app);
        logIn(app, "gcm@example.org");
        Notification n = receivePush();
        assertEquals("Hello", shadowOf(n).getContentTitle().toString());
        // The cancel action comes first and the payload's target_label action second.
        assertEquals(app.getString(R.string.cancel), n.actions[0].title.toString());
        assertEquals("Open", n.actions[1].title.toString());
        // Sending the cancel action's pending intent and idling the looper must leave the
        // notification manager empty.
        n.actions[0].actionIntent.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, notifications.size());
    }

    @Test
    public void openingThePushShowsItsTargetAndClosesIt() throws Exception {
        setAndroidId(app);
        logIn(app, "target@example.org");
        // The intent saved in the content pending intent is used to start home, which must show
        // the profile fragment and remove the notification.
        Intent target = shadowOf(receivePush().contentIntent).getSavedIntent();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, target).setup().get();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ProfileEditFragment);
        assertEquals(0, notifications.size());
    }

    @Test
    public void pushIsDroppedWhenLoggedOut() {
        // No Android id is set and no one is logged in, so the service runs but posts nothing.
        assertNull(receivePush());
    }
}
