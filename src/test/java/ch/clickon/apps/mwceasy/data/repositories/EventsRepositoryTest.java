/*
 * Checks EventsRepository against the local database of a logged-in user. One test replaces the
 * event list and expects guests of dropped events to be removed. In the same test a kept event
 * must keep its last-synced time when it reloads with zero. The other test drops columns, marks
 * the database as version 21 and reopens it, then checks that the events, guests and search all
 * work again.
 */
package ch.clickon.apps.mwceasy.data.repositories;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import ch.clickon.apps.mwceasy.AppTestSupport;
import ch.clickon.apps.mwceasy.EventsApp;
import ch.clickon.apps.mwceasy.data.entities.Event;
import ch.clickon.apps.mwceasy.data.entities.Visitor;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EventsRepositoryTest {

    /**
     * Builds an event with only an id and a last-refreshed time.
     */
    private static Event event(String id, long lastSynced) {
        Event e = new Event();
        e.setId(id);
        e.setLastRefreshed(lastSynced);
        return e;
    }

    /**
     * Stores one guest whose id is g- plus the event id, for example g-e1, so each event gets its
     * own guest.
     */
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
        // The new list holds only e1, with last-synced 0. The guest of e2 must go, and e1 must
        // keep 12345 rather than take the new 0.
        repo.initFreshEventsList(new ArrayList<>(Arrays.asList(event("e1", 0))));
        assertEquals(12345L, repo.getEventById("e1").getLastRefreshed());
        assertEquals(true, new VisitorsRepository(app, "e1").hasVisitors());
        assertEquals(false, new VisitorsRepository(app, "e2").hasVisitors());
    }

    @Test
    public void aDatabaseFromVersion21IsUpgradedWithEveryLaterColumn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.logIn(app, "upgrade@example.org");
        EventsApp eventsApp = (EventsApp) app;
        // The user's database as version 21 left it: without the columns that later versions add.
        SQLiteDatabase db = eventsApp.getDataBase().getWritableDatabase();
        for (String column : new String[]{"qr_code_enabled", "category", "expected_guest_count", "rsvp_enabled"}) {
            db.execSQL("ALTER TABLE " + Event.DB_TABLE_NAME + " DROP COLUMN " + column);
        }
        for (String column : new String[]{"plus_arrived", "plus_invited", "keyword"}) {
            db.execSQL("ALTER TABLE " + Visitor.DB_TABLE_NAME + " DROP COLUMN " + column);
        }
        // Setting version 21 and closing makes initUserDB reopen the database and upgrade it from
        // 21.
        db.setVersion(21);
        eventsApp.getDataBase().close();
        eventsApp.initUserDB();

        // Category id 12 goes into one of the dropped columns, so reading it back shows the column
        // was added again.
        Event event = event("e1", 0);
        event.setCategoryId(12);
        new EventsRepository(app).initFreshEventsList(new ArrayList<>(Arrays.asList(event)));
        Visitor guest = new Visitor();
        guest.setVisitorId("g1");
        guest.setFirstName("Anna");
        guest.setLastName("Smith");
        guest.setPlusInvited(2);
        VisitorsRepository guests = new VisitorsRepository(app, "e1");
        guests.addSingleVisitor(guest);
        // After the upgrade, searching for smith must find the one guest.
        guests.setSearchQuery("smith");

        assertEquals(12, new EventsRepository(app).getEventById("e1").getCategoryId());
        // The plus-invited count of 2 is stored in another column that was dropped and must now
        // exist again.
        assertEquals(2, guests.getVisitorById("g1").getPlusInvited());
        assertEquals(1, guests.filterVisitors().size());
    }
}
