/*
 * Checks that PrintAdapter reports a finished job only when it actually wrote the badge file into
 * the print output. The helper replays the print framework's call order for one job. The test runs
 * two jobs through the same adapter and listener, first with the badge file absent and then
 * present, and counts listener calls across both.
 */
package ch.clickon.apps.mwceasy.feature.badge.print;

import android.content.Context;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PrintAdapterTest {

    /** Runs one job through the adapter the way the system print dialog does. */
    private static void print(PrintAdapter adapter, File destination) throws IOException {
        // The order is onStart, then onWrite into an opened descriptor, then onFinish; the
        // descriptor is closed before onFinish, as after a real write.
        adapter.onStart();
        ParcelFileDescriptor output = ParcelFileDescriptor.open(destination,
                ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_READ_WRITE);
        // The callback overrides nothing, so the write's success or failure is seen only through
        // the finish listener.
        adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, output, new CancellationSignal(),
                new PrintDocumentAdapter.WriteResultCallback() {});
        output.close();
        adapter.onFinish();
    }

    @Test
    public void onlyAJobWhoseBadgeWasWrittenIsReportedAsFinished() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous listener increment a count the test can read.
        final int[] finished = {0};
        PrintAdapter adapter = new PrintAdapter();
        adapter.setListener(new PrintAdapter.OnPrintFinish() {
            @Override
            public void onPrintFinished() {
                finished[0]++;
            }
        });
        File badge = new File(context.getCacheDir(), "badge.pdf");
        File destination = new File(context.getCacheDir(), "print-job.pdf");

        // The badge file is gone when the framework asks for it, so the write fails.
        adapter.setFile(badge);
        print(adapter, destination);
        assertEquals(0, finished[0]);

        // A few bytes of PDF header are enough for the write to succeed; the count becomes 1
        // because the first job added nothing.
        FileUtils.writeStringToFile(badge, "%PDF-1.4", "UTF-8");
        print(adapter, destination);
        assertEquals(1, finished[0]);
    }
}
