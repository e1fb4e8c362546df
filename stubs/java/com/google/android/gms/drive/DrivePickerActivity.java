// Stand-in for Drive's file picker screens. Open: returns the first file of the stand-in Drive
// folder. Create: saves the new contents there under the title.
// The picked file comes back as extra "response_drive_id".
package com.google.android.gms.drive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.util.Arrays;

public class DrivePickerActivity extends Activity {
    static final String ACTION_OPEN = "com.google.android.gms.drive.stub.OPEN";
    static final String ACTION_CREATE = "com.google.android.gms.drive.stub.CREATE";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_CONTENTS = "contents";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        File folder = Drive.getFolder(this);
        String name;
        if (ACTION_CREATE.equals(intent.getAction())) {
            name = intent.getStringExtra(EXTRA_TITLE);
            File file = new File(folder, name);
            file.delete();
            if (!new File(intent.getStringExtra(EXTRA_CONTENTS)).renameTo(file)) {
                name = null;
            }
        } else {
            name = null;
            String[] names = folder.list();
            if (names != null && names.length > 0) {
                Arrays.sort(names);
                name = names[0];
            }
            if (name != null && !new File(folder, name).isFile()) {
                name = null;
            }
        }
        if (name != null) {
            setResult(RESULT_OK, new Intent().putExtra("response_drive_id", new DriveId(name)));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
