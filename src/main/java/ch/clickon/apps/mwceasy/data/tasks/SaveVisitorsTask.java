/*
 * Inserts a batch of visitors through the repository on a background thread, skipping any visitor
 * whose non-empty email already exists, and reports how many were saved. Visitors with a null or
 * empty email are inserted without the duplicate check. onPostExecute passes the count to the
 * listener, with a flag that is true only when the count equals the batch size.
 */
package ch.clickon.apps.mwceasy.data.tasks;

import android.os.AsyncTask;
import android.util.Log;

import ch.clickon.apps.mwceasy.data.entities.Visitor;
import ch.clickon.apps.mwceasy.data.repositories.VisitorsRepository;

import java.util.ArrayList;

public class SaveVisitorsTask extends AsyncTask<Void, Void, Integer> {
    private static final String TAG = SaveVisitorsTask.class.getSimpleName();

    private final ArrayList<Visitor> visitors;
    private final VisitorsRepository repository;
    private OnVisitorsSaveListener listener;

    public SaveVisitorsTask(VisitorsRepository repository, ArrayList<Visitor> visitors) {
        this.repository = repository;
        this.visitors = visitors;
    }

    public void setOnVisitorsSaveListener(OnVisitorsSaveListener listener) {
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        int savedCount = 0;
        for (Visitor v : visitors) {
            String email = v.getEmail();
            if (email != null && !email.isEmpty()) {
                if (!repository.getVisitorExistByEmail(email)) {
                    // Adds whatever addSingleVisitor returns, so the total reflects what the
                    // repository reports rather than the number of attempts.
                    savedCount += repository.addSingleVisitor(v);
                } else {
                    Log.w(TAG, "Email: " + email + " already exist");
                }
            } else {
                savedCount += repository.addSingleVisitor(v);
            }
        }

        Log.i(TAG, savedCount + " visitors saved");

        return savedCount;
    }

    @Override
    protected void onPostExecute(Integer savedCount) {
        super.onPostExecute(savedCount);
        if (listener != null) {
            // For example, 8 of 10 saved gives onVisitorsSaved(8, false); skipped duplicates also
            // make the flag false.
            listener.onVisitorsSaved(savedCount, savedCount == visitors.size());
        } else {
            Log.e(TAG, "OnVisitorsSaveListener not set");
        }
    }

    public interface OnVisitorsSaveListener {
        void onVisitorsSaved(int savedCount, boolean isAllVisitorsSaved);
    }
}
