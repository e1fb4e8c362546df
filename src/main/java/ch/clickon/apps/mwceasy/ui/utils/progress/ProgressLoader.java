/*
 * Contract for progress indicators: bind a view first, then toggle progress.
 */
package ch.clickon.apps.mwceasy.ui.utils.progress;

import android.view.View;

public interface ProgressLoader {

    void setView(View view);

    void startProgress();

    void stopProgress();

    boolean isInProgress();
}
