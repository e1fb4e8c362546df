package ch.clickon.apps.mwceasy.data.repositories;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import ch.clickon.apps.mwceasy.AppTestSupport;
import ch.clickon.apps.mwceasy.data.entities.Event;
import ch.clickon.apps.mwceasy.data.entities.Visitor;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EventsRepositoryTest {

    private static Event event(String id, long lastSynced) {
        Event e = new Event();
        e.setId(id);
        e.setLastRefreshed(lastSynced);
        return e;
    }

    private static void addGuest(Application app, String eventId) {
        Visitor v = new Visitor();
        v.setVisitorId("g-" + eventId);
        v.setFirstName("Anna");
        v.setLastName("Smith");
        new VisitorsRepository(app, eventId).addSingleVisitor(v);
    }

    @Test
    public void freshListDropsGuestsOfGoneEventsAndKeepsLastSynced() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.logIn(app, "eventsrepo@example.org");
        EventsRepository repo = new EventsRepository(app);
        repo.initFreshEventsList(new ArrayList<>(Arrays.asList(event("e1", 12345L), event("e2", 0))));
        addGuest(app, "e1");
        addGuest(app, "e2");
        repo.initFreshEventsList(new ArrayList<>(Arrays.asList(event("e1", 0))));
        assertEquals(12345L, repo.getEventById("e1").getLastRefreshed());
        assertEquals(true, new VisitorsRepository(app, "e1").hasVisitors());
        assertEquals(false, new VisitorsRepository(app, "e2").hasVisitors());
    }
}
