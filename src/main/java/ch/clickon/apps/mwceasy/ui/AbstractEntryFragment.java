package ch.clickon.apps.mwceasy.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Base for entry forms. Its focusListener hides the soft keyboard once focus has left the form's
 * text fields.
 */
public abstract class AbstractEntryFragment extends AbstractFragment {

    protected View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(final View v, boolean hasFocus) {
            if (!hasFocus) {
                // Checked after the focus change has settled, so moving to another field keeps
                // the keyboard.
                v.post(new Runnable() {
                    @Override
                    public void run() {
                        if (activity != null && !(activity.getCurrentFocus() instanceof EditText)) {
                            InputMethodManager imm = (InputMethodManager) activity
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                });
            }
        }
    };
}
