package ch.clickon.apps.mwceasy.feature.manageevent.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ch.clickon.apps.mwceasy.AppTestSupport;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.ui.HomeActivity;
import ch.clickon.apps.mwceasy.ui.VisitorsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CopyEventActivityTest {

    @Test
    public void pastEventIsCopiedWithItsGuests() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppTestSupport.setAndroidId(app);
        String token = AppTestSupport.logIn(app, "copy1@example.org");
        String id = AppTestSupport.createEvent(app, token, "Last year's party", -3, null, "[{\"firstname\":\"Ann\"}]");
        VisitorsActivity visitors = AppTestSupport.openGuestList(app, id);
        View fab = visitors.findViewById(R.id.fab_copy_event);
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        final Activity a = Robolectric.buildActivity(CopyEventActivity.class, shadowOf(visitors).getNextStartedActivity()).setup().get();
        CreateEventActivityTest.toSceneTwo(a);
        a.findViewById(R.id.button_done).performClick();
        AppTestSupport.waitUntilFinishing(a);
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("copied_event", false));
        JsonArray events = AppTestSupport.api("/api/events/find/?token=" + token, null).getAsJsonArray("items");
        assertEquals(2, events.size());
        assertEquals("Last year's party", events.get(1).getAsJsonObject().get("title").getAsString());
        String copy = events.get(1).getAsJsonObject().get("id").getAsString();
        assertEquals(1, AppTestSupport.api("/api/events/visitors/?id=" + copy + "&token=" + token, null).getAsJsonArray("items").size());
    }
}
