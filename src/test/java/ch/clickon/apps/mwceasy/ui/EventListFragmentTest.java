package ch.clickon.apps.mwceasy.ui;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import ch.clickon.apps.mwceasy.AppTestSupport;
import ch.clickon.apps.mwceasy.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventListFragmentTest {

    @Test
    public void loadsEventsAndOpensGuestList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.setAndroidId(app);
        String token = AppTestSupport.logIn(app, "events5@example.org");
        JsonObject add = new JsonObject();
        add.addProperty("title", "Summer party");
        add.addProperty("top", true);
        JsonObject r = AppTestSupport.api("/api/events/add/?token=" + token, AppTestSupport.form("add", add.toString()));
        System.out.println(r);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                GridView g = (GridView) home.findViewById(R.id.events_grid_view);
                return g != null && g.getAdapter() != null && g.getAdapter().getCount() > 0;
            }
        });
        GridView grid = (GridView) home.findViewById(R.id.events_grid_view);
        View row = grid.getAdapter().getView(0, null, grid);
        grid.performItemClick(row, 0, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VisitorsActivity.class.getName(), next.getComponent().getClassName());
    }
}
