/*
 * Checks how UpdateSyncedVisitorsTask and handleClientServerIds apply a sync reply to the local
 * guests of event e1. guests stores guests from id and status pairs, and pairs parses id pairs
 * from JSON. Both tests run asynchronously and write their result into outcome, which
 * waitForOutcome polls. The first test applies an arrived list and an id pair that deletes. The
 * second maps one client id to a server id and deletes another.
 */
package ch.clickon.apps.mwceasy.data.tasks;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import ch.clickon.apps.mwceasy.AppTestSupport;
import ch.clickon.apps.mwceasy.data.entities.Visitor;
import ch.clickon.apps.mwceasy.data.operations.AbstractSyncVisitorOperation.IdPair;
import ch.clickon.apps.mwceasy.data.repositories.VisitorsRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class UpdateSyncedVisitorsTaskTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private VisitorsRepository repo;
    /**
     * The listeners write into this. It stays null until a callback runs, then holds updated,
     * deleted or a count of the form updated/deleted.
     */
    private final String[] outcome = new String[1];

    private void guests(String user, String... idsAndStatus) throws Exception {
        AppTestSupport.logIn(app, user);
        repo = new VisitorsRepository(app, "e1");
        for (int i = 0; i < idsAndStatus.length; i += 2) {
            Visitor v = new Visitor();
            v.setVisitorId(idsAndStatus[i]);
            v.setFirstName("First");
            v.setLastName(idsAndStatus[i]);
            v.setHasArrived(idsAndStatus[i + 1].contains("arrived"));
            // The first character of the status is a digit that sets dbStatus, so '3' gives 3. A
            // status that contains arrived marks the guest as arrived.
            v.setDbStatus(idsAndStatus[i + 1].charAt(0) - '0');
            repo.addSingleVisitor(v);
        }
    }

    private static ArrayList<IdPair> pairs(String json) {
        // The anonymous TypeToken keeps the list's element type, so Gson builds IdPair items.
        return new Gson().fromJson(json, new TypeToken<ArrayList<IdPair>>() {
        }.getType());
    }

    private void waitForOutcome() throws Exception {
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return outcome[0] != null;
            }
        });
    }

    @Test
    public void arrivedReplyBecomesTheArrivedSetAndServerIdMinusOneDeletes() throws Exception {
        // Guest a is arrived with status 0, b has status 3, c has status 2 and d has status 1.
        guests("synctask1@example.org", "a", "0 arrived", "b", "3", "c", "2", "d", "1");
        UpdateSyncedVisitorsTask task = new UpdateSyncedVisitorsTask(repo);
        task.setArrivedIds(new ArrayList<>(Arrays.asList("b", "c")));
        // A server id of -1 marks d for deletion.
        task.setIdPairs(pairs("[{\"client_id\":\"d\",\"server_id\":\"-1\"}]"));
        task.setOnUpdateSyncedVisitorsListener(new UpdateSyncedVisitorsTask.OnUpdateSyncedVisitorsListener() {
            public void onSyncedVisitorsUpdated(ArrayList<String> arrivals, ArrayList<IdPair> idPairs) {
                outcome[0] = "updated";
            }

            public void onSyncedVisitorsDeleted() {
                outcome[0] = "deleted";
            }
        });
        task.execute();
        waitForOutcome();
        // Because the reply deletes a guest, the listener gets onSyncedVisitorsDeleted and not the
        // update callback.
        assertEquals("deleted", outcome[0]);
        assertNull(repo.getVisitorById("d"));
        // The reply's arrived ids replace the local arrived set, so a is no longer arrived and b
        // and c are.
        assertEquals(new ArrayList<>(Arrays.asList("b", "c")), repo.getArrivedVisitorIds());
        // b goes from status 3 to 0, while c keeps status 2.
        assertEquals(0, repo.getVisitorById("b").getDbStatus());
        assertEquals(2, repo.getVisitorById("c").getDbStatus());
    }

    @Test
    public void idPairsSwapIdsOrDeleteOnMinusOne() throws Exception {
        guests("synctask2@example.org", "c1", "1", "c2", "1");
        // c1 is renamed to s1, and c2, whose server id is -1, is deleted.
        repo.handleClientServerIds(pairs("[{\"client_id\":\"c1\",\"server_id\":\"s1\"},{\"client_id\":\"c2\",\"server_id\":\"-1\"}]"),
                new UpdateIdsTask.OnUpdateIdsListener() {
                    public void onIdsUpdated(ArrayList<IdPair> idPairs, int updatedCount, int deletedCount) {
                        outcome[0] = updatedCount + "/" + deletedCount;
                    }
                });
        waitForOutcome();
        // One update and one deletion give 1/1.
        assertEquals("1/1", outcome[0]);
        // The renamed guest gets status 0, and neither client id remains.
        assertEquals(0, repo.getVisitorById("s1").getDbStatus());
        assertNull(repo.getVisitorById("c1"));
        assertNull(repo.getVisitorById("c2"));
    }
}
