package ch.clickon.apps.mwceasy;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.commons.io.IOUtils;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import ch.clickon.apps.mwceasy.data.entities.Event;
import ch.clickon.apps.mwceasy.data.entities.User;
import ch.clickon.apps.mwceasy.data.entities.Visitor;
import ch.clickon.apps.mwceasy.data.repositories.EventsRepository;
import ch.clickon.apps.mwceasy.data.repositories.VisitorsRepository;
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
        return api(pathAndQuery, form, null);
    }

    /** As api(path, form), with HTTP Basic credentials "username:password" (the log-in). */
    public static JsonObject api(String pathAndQuery, String form, String credentials) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + pathAndQuery).openConnection();
        if (credentials != null) {
            c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes("UTF-8")));
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(IOUtils.toString(in, "UTF-8")).getAsJsonObject();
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

    /**
     * Creates a one-day event on the stand-in (days ahead of now, negative: past; QR on with a badge format if one is
     * given) with guests (a JSON array, or null), stores the user's events and its guests in the app's DB as the event
     * and guest lists do, and returns its id.
     */
    public static String createEvent(Context context, String token, String title, int days, String badgeFormat, String guests) throws Exception {
        JsonObject add = new JsonObject();
        add.addProperty("title", title);
        add.addProperty("start_milliseconds", System.currentTimeMillis() + days * DateUtils.DAY_IN_MILLIS);
        add.addProperty("duration", "1");
        if (badgeFormat != null) {
            add.addProperty("qr_code_enabled", true);
            add.addProperty("badge_format", badgeFormat);
        }
        api("/api/events/add/?token=" + token, form("add", add.toString()));
        JsonArray events = api("/api/events/find/?token=" + token, null).getAsJsonArray("items");
        String id = events.get(events.size() - 1).getAsJsonObject().get("id").getAsString();
        if (guests != null) {
            api("/api/events/update/?token=" + token, form("event_id", id) + "&" + form("add", guests));
        }
        Gson gson = new GsonBuilder().setDateFormat(Event.DATE_FORMAT).create();
        new EventsRepository(context).initFreshEventsList(new ArrayList<>(Arrays.asList(gson.fromJson(events, Event[].class))));
        JsonArray items = api("/api/events/visitors/?token=" + token + "&id=" + id, null).getAsJsonArray("items");
        new VisitorsRepository(context, id).refreshVisitorsList(new ArrayList<>(Arrays.asList(gson.fromJson(items, Visitor[].class))));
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

    /** The stand-in's record of the event's guest with this id or first name, or null. */
    public static JsonObject guest(String token, String eventId, String idOrFirstName) throws Exception {
        for (JsonElement g : api("/api/events/visitors/?id=" + eventId + "&token=" + token, null).getAsJsonArray("items")) {
            if (g.getAsJsonObject().get("id").getAsString().equals(idOrFirstName)
                    || g.getAsJsonObject().get("firstname").getAsString().equals(idOrFirstName)) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A writable NDEF tag: the framework's own Tag and Ndef (Robolectric shadows neither) run against a tag service
     * (the NFC service's side) that keeps every message written in the given list.
     */
    public static Tag ndefTag(byte[] id, final List<NdefMessage> written) {
        Bundle ndef = new Bundle();
        ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 4096);
        ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_WRITE);
        ndef.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
        INfcTag service = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(), new Class<?>[]{INfcTag.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        if (m.getName().equals("ndefWrite")) {
                            written.add((NdefMessage) args[1]);
                        }
                        return m.getReturnType() == boolean.class ? (Object) true : m.getReturnType() == int.class ? (Object) 0 : null;
                    }
                });
        Tag tag = new Tag(id, new int[]{TagTechnology.NDEF}, new Bundle[]{ndef}, 1, 0, service);
        // Robolectric's ShadowBasicTagTechnology.connect() only sets a flag; the framework's connect() does this
        tag.setConnectedTechnology(TagTechnology.NDEF);
        return tag;
    }

    /** The Android ID is unset on the Robolectric host; a device always has one. */
    public static void setAndroidId(Context context) {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
    }

    /** Prepares the host as a device is: an Android ID and mounted external storage (the badge screen, CSV export). */
    public static void prepareDevice(Context context) {
        setAndroidId(context);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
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

    /** Whether a shown TextView under the view contains the text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Clicks the positive button of the alert dialog shown last (e.g. a ConfirmDialog). */
    public static void confirmLatestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the latest toast shows the text. */
    public static void waitForToast(String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Creates a Firebase account (stand-in, process-wide: use a unique e-mail), signs it in and returns its uid. */
    public static String firebaseSignIn(String email) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /** The Firebase reference at path (e.g. "events/k1"). */
    public static DatabaseReference firebaseRef(String path) {
        return FirebaseDatabase.getInstance().getReference().child(path);
    }

    /** Reads the Firebase value at path once, as type (Map.class for an object), or null if none. */
    public static <T> T firebaseValue(String path, final Class<T> type) {
        final Object[] value = new Object[1];
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(type);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
        firebaseRef(path).addValueEventListener(listener);
        shadowOf(Looper.getMainLooper()).idle();
        firebaseRef(path).removeEventListener(listener);
        return type.cast(value[0]);
    }

    /** A map of alternating keys and values (Firebase data). */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Waits until the activity finishes itself (see waitUntil). */
    public static void waitUntilFinishing(final Activity activity) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }
}
