package ch.clickon.apps.mwceasy;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import ch.clickon.apps.mwceasy.data.entities.Event;
import ch.clickon.apps.mwceasy.data.entities.User;
import ch.clickon.apps.mwceasy.data.repositories.EventsRepository;
import ch.clickon.apps.mwceasy.ui.VisitorsActivity;
import stub.api.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up for the tests: the API stand-in, a logged-in user, waiting for background work. */
public final class AppTestSupport {

    /** The port of the API stand-in that the build's BuildConfig points at (mvn -Dapi.port=N to change it). */
    public static final int PORT = Integer.parseInt(BuildConfig.BASE_URL.substring(BuildConfig.BASE_URL.lastIndexOf(':') + 1));
    private static final String BASE = BuildConfig.URL_PROTOCOL + "://" + BuildConfig.BASE_URL;

    private AppTestSupport() {
    }

    /** Starts the API stand-in once; a server already listening (another test sandbox's) is used as it is. */
    public static void startServer() {
        try {
            ApiServer.start(PORT);
        } catch (RuntimeException alreadyRunning) {
            // the port is taken by the stand-in started in an earlier sandbox
        }
    }

    /** POSTs a form (or GETs when form is null) to the API stand-in and returns its JSON reply. */
    public static JsonObject api(String pathAndQuery, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + pathAndQuery).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return new JsonParser().parse(bytes.toString("UTF-8")).getAsJsonObject();
        }
    }

    public static String form(String key, String value) throws Exception {
        return key + "=" + URLEncoder.encode(value, "UTF-8");
    }

    /** Signs a new user up on the API stand-in and stores the session in the app, as a log-in does. */
    public static String logIn(Context context, String username) throws Exception {
        startServer();
        JsonObject user = new JsonObject();
        user.addProperty("username", username);
        user.addProperty("password", "secret1");
        user.addProperty("firstname", "Anna");
        user.addProperty("lastname", "Smith");
        JsonObject reply = api("/api/events/signup/", form("user", user.toString()) + "&udid=test-device");
        String token = reply.get("token").getAsString();
        AppUserSettings settings = new AppUserSettings(context);
        settings.setSessionId(token);
        settings.setUser(new Gson().fromJson(reply.get("User"), User.class));
        ((EventsApp) context.getApplicationContext()).initUserDB();
        return token;
    }

    /** Creates an event with guests (a JSON array, or null) on the stand-in and stores the user's events in the app's DB. */
    public static String createEvent(Context context, String token, String title, String guests) throws Exception {
        JsonObject add = new JsonObject();
        add.addProperty("title", title);
        add.addProperty("start_milliseconds", System.currentTimeMillis());
        add.addProperty("duration", "1");
        api("/api/events/add/?token=" + token, form("add", add.toString()));
        JsonArray items = api("/api/events/find/?token=" + token, null).getAsJsonArray("items");
        String id = items.get(items.size() - 1).getAsJsonObject().get("id").getAsString();
        if (guests != null) {
            api("/api/events/update/?token=" + token, "event_id=" + id + "&" + form("add", guests));
        }
        Event[] events = new GsonBuilder().setDateFormat("yyyy.MM.dd HH:mm:ss").create().fromJson(items, Event[].class);
        new EventsRepository(context).initFreshEventsList(new ArrayList<>(Arrays.asList(events)));
        return id;
    }

    /** Opens the guest list of an event as the events list does and waits until it shows. */
    public static VisitorsActivity openGuestList(Context context, String eventId) throws Exception {
        Intent intent = new Intent(context, VisitorsActivity.class).putExtra(VisitorsActivity.EXTRA_EVENT_ID, eventId)
                .putExtra(VisitorsActivity.EXTRA_TARGET_URL, "/api/events/visitors/?id=" + eventId);
        final VisitorsActivity activity = Robolectric.buildActivity(VisitorsActivity.class, intent).setup().get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((ListView) activity.findViewById(R.id.visitors_list_view)).getAdapter() != null
                        || activity.findViewById(R.id.no_items_text_view).getVisibility() == View.VISIBLE;
            }
        });
        return activity;
    }

    /** The stand-in's record of the event's guest with this first name, or null. */
    public static JsonObject guest(String token, String eventId, String firstName) throws Exception {
        for (JsonElement g : api("/api/events/visitors/?id=" + eventId + "&token=" + token, null).getAsJsonArray("items")) {
            if (g.getAsJsonObject().get("firstname").getAsString().equals(firstName)) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    /** The Android ID is unset on the Robolectric host; a device always has one. */
    public static void setAndroidId(Context context) {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
    }

    /** Runs the main looper until the condition holds (background threads are real), or fails after 15 s. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
