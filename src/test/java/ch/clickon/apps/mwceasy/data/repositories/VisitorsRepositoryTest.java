/*
 * Checks how VisitorsRepository refreshes its list, and which titles and sort order an event's
 * name format chooses. events stores events from id and format pairs through EventsRepository.
 * titlesInOrder adds two guests to an event and joins their titles in the order filterVisitors
 * returns.
 */
package ch.clickon.apps.mwceasy.data.repositories;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import ch.clickon.apps.mwceasy.AppSettings;
import ch.clickon.apps.mwceasy.AppTestSupport;
import ch.clickon.apps.mwceasy.data.entities.Event;
import ch.clickon.apps.mwceasy.data.entities.Visitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class VisitorsRepositoryTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static Visitor visitor(String id, String first, String last) {
        Visitor v = new Visitor();
        v.setVisitorId(id);
        v.setFirstName(first);
        v.setLastName(last);
        return v;
    }

    /**
     * Arguments come in pairs of id then name format, for example f1, 1, f2, 2, so the count must
     * be even.
     */
    private void events(String... idsAndFormats) {
        ArrayList<Event> events = new ArrayList<>();
        for (int i = 0; i < idsAndFormats.length; i += 2) {
            Event e = new Event();
            e.setId(idsAndFormats[i]);
            e.setNameFormat(idsAndFormats[i + 1]);
            events.add(e);
        }
        new EventsRepository(app).initFreshEventsList(events);
    }

    @Test
    public void refreshSkipsGuestsWithoutBothNamesAndStoresRowsUnderThisEvent() throws Exception {
        AppTestSupport.logIn(app, "visrepo1@example.org");
        VisitorsRepository repo = new VisitorsRepository(app, "e1");
        repo.addSingleVisitor(visitor("old", "Old", "Guest"));
        Visitor anna = visitor("a1", "Anna", "Smith");
        anna.setEventId("other");
        // Anna carries another event id, Bob has no last name and the third guest has an empty
        // first name, so only Anna is kept.
        repo.refreshVisitorsList(new ArrayList<>(Arrays.asList(anna, visitor("b1", "Bob", null), visitor("c1", "", "Brown"))));
        // Refresh stores each row under this repository's event e1, whatever event id the guest
        // carried.
        assertEquals("e1", repo.getVisitorById("a1").getEventId());
        assertNull(repo.getVisitorById("b1"));
        // Refresh replaces the whole list, so the guest added before it is gone as well.
        assertNull(repo.getVisitorById("old"));
        // A count of 1 confirms Anna is the only row left.
        assertEquals(1, repo.getVisitorsCount());
    }

    /**
     * Each title ends with a semicolon, so two guests give a string like Anna Smith;Bob Adams;.
     */
    private String titlesInOrder(String eventId) {
        VisitorsRepository repo = new VisitorsRepository(app, eventId);
        repo.addSingleVisitor(visitor(eventId + "a", "Anna", "Smith"));
        repo.addSingleVisitor(visitor(eventId + "b", "Bob", "Adams"));
        StringBuilder s = new StringBuilder();
        for (Visitor v : repo.filterVisitors()) {
            s.append(repo.constructTitle(v.getFirstName(), v.getLastName())).append(';');
        }
        return s.toString();
    }

    @Test
    public void nameFormatOneIsFirstLastAndTwoIsLastFirstInTitlesAndSorting() throws Exception {
        AppTestSupport.logIn(app, "visrepo2@example.org");
        // Sort position 0 is set first so that the expected orders below hold.
        new AppSettings(app).setSortPosition(0);
        events("f1", "1", "f2", "2");
        assertEquals("Anna Smith;Bob Adams;", titlesInOrder("f1"));
        // Format 2 puts the last name first, as in Adams, Bob, and Adams sorts before Smith.
        // Format 1 keeps first names first, so Anna comes before Bob.
        assertEquals("Adams, Bob;Smith, Anna;", titlesInOrder("f2"));
    }
}
