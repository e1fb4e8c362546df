/*
 * Feeds CSV text to CsvParser for event e1 and records the visitors and the skipped count the
 * listener reports. A missing header fails the test. The single test covers header spellings,
 * comma delimiters, quoted fields, column order and skipping rows that lack a first name.
 */
package ch.clickon.apps.mwceasy.data;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import ch.clickon.apps.mwceasy.AppTestSupport;
import ch.clickon.apps.mwceasy.data.entities.Visitor;
import ch.clickon.apps.mwceasy.data.repositories.VisitorsRepository;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CsvParserTest {

    private ArrayList<Visitor> visitors;
    private int skipped;

    /**
     * Each call overwrites visitors and skipped, so a second parse replaces the first result.
     */
    private void parse(String csv) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new CsvParser(new VisitorsRepository(app, "e1")).parse(new ByteArrayInputStream(csv.getBytes("UTF-8")), "UTF-8",
                new CsvParser.CsvParseListener() {
                    @Override
                    public void onCsvParsed(ArrayList<Visitor> csvVisitors, int skippedCount) {
                        visitors = csvVisitors;
                        skipped = skippedCount;
                    }

                    @Override
                    public void onNoHeaderFound(ByteArrayInputStream bais) {
                        // If the parser finds no header, the test fails.
                        throw new AssertionError("no header");
                    }
                });
    }

    @Test
    public void headerVariantsAndCommaDelimiterMapColumnsAndNamelessRowsAreSkipped() throws Exception {
        AppTestSupport.logIn(RuntimeEnvironment.getApplication(), "csvparser@example.org");
        // The header names are quoted and spell the column E-mail. The second row has no first
        // name, so one visitor is kept and one row is skipped.
        parse("\"E-mail\",\"First Name\",\"Last Name\"\nlea@example.org,Lea,Roth\nmax@example.org,,Vogt\n");
        assertEquals(1, visitors.size());
        assertEquals(1, skipped);
        assertEquals("lea@example.org Lea Roth", visitors.get(0).getEmail() + " " + visitors.get(0).getFirstName() + " " + visitors.get(0).getLastName());
        // The columns come in another order and the header uses Email Address. The quoted company
        // holds the delimiter and must stay one field.
        parse("Last Name,Email Address,First Name,Company\nVogt,max@example.org,Max,\"ACME, Inc\"\n");
        assertEquals("max@example.org Max Vogt ACME, Inc", visitors.get(0).getEmail() + " " + visitors.get(0).getFirstName()
                + " " + visitors.get(0).getLastName() + " " + visitors.get(0).getCompany());
    }
}
