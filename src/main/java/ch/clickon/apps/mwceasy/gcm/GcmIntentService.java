/*
 * Receives push messages delivered through a wakeful broadcast and turns each one into a
 * notification, but only while the stored user settings hold a session id. onHandleIntent checks
 * the session, parseIntent keeps only regular GCM messages that carry a "data" extra, and
 * parsePayload maps that JSON string into a PushPayload, which PushNotificationHelper then posts.
 * parsePayload and its helpers set only the fields whose keys are present and leave the rest
 * unset. Both the signed-out branch and the normal end of parseIntent call completeWakefulIntent
 * to release the wake lock that the receiver took.
 */
package ch.clickon.apps.mwceasy.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.gcm.notification.PushNotificationHelper;
import ch.clickon.apps.mwceasy.gcm.payload.InboxLine;
import ch.clickon.apps.mwceasy.gcm.payload.PushDescription;
import ch.clickon.apps.mwceasy.gcm.payload.PushImage;
import ch.clickon.apps.mwceasy.gcm.payload.PushPayload;
import ch.clickon.apps.mwceasy.gcm.payload.PushStyle;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles incoming GCM messages: parses the JSON payload and shows
 * a notification for it, as long as a user is signed in.
 */
public class GcmIntentService extends IntentService {
    public static final String TAG = GcmIntentService.class.getSimpleName();

    /**
     * The name passed to IntentService names its worker thread.
     */
    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
		/* If user is signed in */
        AppUserSettings userSettings = new AppUserSettings(this);

        // A null session id means no one is signed in, so the message is dropped rather than kept
        // for later.
        if (userSettings.getSessionId() != null) {
            parseIntent(intent);
        } else {
            Log.e(TAG, "User not signed in");
            // Release the wake lock provided by the WakefulBroadcastReceiver.
            GcmBroadcastReceiver.completeWakefulIntent(intent);
        }
    }

    private void parseIntent(Intent intent) {

        Bundle extras = intent.getExtras();

        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

        // When there are no extras, nothing is shown, but the wake lock is still released below.
        if (extras != null && !extras.isEmpty()) {  // has effect of unparcelling Bundle
			/*
			 * Filter messages based on message type. Since it is likely that
			 * GCM will be extended in the future with new message types, just
			 * ignore any message types you're not interested in, or that you
			 * don't recognize.
			 */
            String messageType = gcm.getMessageType(intent);
            // Other message types, such as deleted or send-error notices, fall through without a
            // notification.
            if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                /* Retrieve extras */
                String stringPayload = extras.getString("data");

                // A message without a "data" extra produces no notification.
                if (stringPayload != null) {
                    try {
                        PushPayload payload = parsePayload(stringPayload);
                        if (payload != null) {
							/* Show notification */
                            PushNotificationHelper pushNotificationHelper = new PushNotificationHelper(this, payload);
                            pushNotificationHelper.showNotification();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    private PushPayload parsePayload(String stringPayload) throws UnsupportedEncodingException {
        // The string is encoded to UTF-8 bytes and read back with the same charset, so the parser
        // sees the original characters.
        ByteArrayInputStream bais = new ByteArrayInputStream(stringPayload.getBytes("UTF-8"));
        InputStreamReader isReader = new InputStreamReader(bais, "UTF-8");
        JsonParser jsonParser = new JsonParser();
        JsonElement element = jsonParser.parse(isReader);
        // The payload root must be a JSON object, because getAsJsonObject throws for an array or a
        // primitive.
        JsonObject root = element.getAsJsonObject();

        // Every key is optional. For example, {"title":"Hi","heads_up":true} sets only the title
        // and heads-up flag, and every other field keeps its PushPayload default.
        PushPayload payload = new PushPayload();
        if (root.has("id")) {
            // getAsString accepts numbers as text, so an id of 42 becomes "42".
            payload.setId(root.get("id").getAsString());
        }
        if (root.has("title")) {
            payload.setTitle(root.get("title").getAsString());
        }
        if (root.has("sub_title")) {
            payload.setSubTitle(root.get("sub_title").getAsString());
        }
        // The helpers for images, style and description get the whole root and look up their own
        // key again.
        if (root.has("images")) {
            payload.setImages(parseImages(root));
        }
        if (root.has("target_url")) {
            payload.setTargetUrl(root.get("target_url").getAsString());
        }
        if (root.has("target_label")) {
            payload.setTargetLabel(root.get("target_label").getAsString());
        }
        if (root.has("target_icon")) {
            payload.setTargetIcon(root.get("target_icon").getAsString());
        }
        if (root.has("style")) {
            payload.setStyle(parseStyle(root));
        }
        if (root.has("description")) {
            payload.setDescription(parseDescription(root));
        }
        if (root.has("summary")) {
            payload.setSummary(root.get("summary").getAsString());
        }
        if (root.has("lines")) {
            payload.setLines(parseInboxLines(root));
        }
        if (root.has("heads_up")) {
            // Gson's getAsBoolean also accepts the string "true"; any other string gives false.
            payload.setIsHeadsUp(root.get("heads_up").getAsBoolean());
        }

        return payload;
    }

    private PushImage parseImages(JsonObject root) {
        JsonElement object = root.get("images");
        PushImage images = new PushImage();
        // A non-object "images" value, such as a string or an array, is tolerated and yields an
        // empty PushImage. Style and description instead use getAsJsonObject, which fails on a
        // non-object.
        if (object instanceof JsonObject) {
            JsonObject imagesObject = (JsonObject) object;
            // The "icon" value is later resolved by PushNotificationHelper as a drawable name,
            // while "image" becomes the large-icon URL.
            if (imagesObject.has("icon")) {
                images.setIcon(imagesObject.get("icon").getAsString());
            }
            if (imagesObject.has("image")) {
                images.setImageUrl(imagesObject.get("image").getAsString());
            }
            if (imagesObject.has("picture")) {
                images.setPictureUrl(imagesObject.get("picture").getAsString());
            }
        }
        return images;
    }

    private PushStyle parseStyle(JsonObject root) {
        JsonObject styleObject = root.getAsJsonObject("style");
        PushStyle style = new PushStyle();
        if (styleObject.has("type")) {
            style.setType(styleObject.get("type").getAsString());
        }
        return style;
    }

    private PushDescription parseDescription(JsonObject root) {
        JsonObject descriptionObject = root.getAsJsonObject("description");
        PushDescription description = new PushDescription();
        if (descriptionObject.has("display")) {
            description.setDisplay(descriptionObject.get("display").getAsString());
        }
        return description;
    }

    private List<InboxLine> parseInboxLines(JsonObject root) {
        List<InboxLine> lines = new ArrayList<InboxLine>();
        if (root.has("lines")) {
            JsonArray linesArray = root.getAsJsonArray("lines");
            for (int i = 0; i < linesArray.size(); i++) {
                // Each array element must be an object with both "label" and "text". A missing key
                // makes get return null, and the getAsString call after it fails.
                JsonObject lineObject = linesArray.get(i).getAsJsonObject();
                InboxLine inboxLine = new InboxLine();
                inboxLine.setLabel(lineObject.get("label").getAsString());
                inboxLine.setText(lineObject.get("text").getAsString());
                lines.add(inboxLine);
            }
        }
        return lines;
    }

}
