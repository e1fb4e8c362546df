// Stand-in for Drive's file picker screens. Open: lists the files of the stand-in Drive folder and
// returns the one tapped (back: cancelled). Create: saves the new contents there under the title.
// The picked file comes back as extra "response_drive_id".
package com.google.android.gms.drive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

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
        if (ACTION_CREATE.equals(intent.getAction())) {
            String name = intent.getStringExtra(EXTRA_TITLE);
            File file = new File(folder, name);
            // An existing file with this title is replaced, while Drive creates a separate file
            // with the same title.
            file.delete();
            if (new File(intent.getStringExtra(EXTRA_CONTENTS)).renameTo(file)) {
                pick(name);
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
            return;
        }
        final String[] names = folder.list();
        Arrays.sort(names);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(names[position]);
            }
        });
        setContentView(list);
    }

    private void pick(String name) {
        setResult(RESULT_OK, new Intent().putExtra("response_drive_id", new DriveId(name)));
        finish();
    }
}
