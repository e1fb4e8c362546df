/*
 * Writes text files into a "csv" folder under the app's package-named directory in external
 * storage. getFile resolves a file name against that folder. saveTextFile creates the folder when
 * needed, then writes the body as UTF-8 and reports the outcome as a boolean instead of throwing.
 */
package ch.clickon.apps.mwceasy.utils;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;

public class FileStorageUtils {

    public static File getFile(Activity activity, String fileName) {
        return new File(getDirectory(activity), fileName);
    }

    private static File getDirectory(Activity activity) {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/" + activity.getPackageName() + "/csv");
    }

    public static boolean saveTextFile(Activity activity, String fileName, String body) {
        boolean success = false;
        File file = getFile(activity, fileName);
        File dir = file.getParentFile();
        // If the folder neither exists nor can be created, nothing is written and false is
        // returned.
        if (dir.exists() || dir.mkdirs()) {
            Writer out;
            try {
                out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
                PrintWriter writer = new PrintWriter(out);
                // println adds a line separator after the body.
                writer.println(body);
                writer.close();
                success = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

}
