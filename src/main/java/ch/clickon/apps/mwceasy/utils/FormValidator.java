package ch.clickon.apps.mwceasy.utils;

import android.util.Patterns;
import android.widget.EditText;

/**
 * Field checks that move focus to the failing field so the user lands on it.
 */
public class FormValidator {

    private static final String TAG = FormValidator.class.getSimpleName();

    public static boolean isEmail(String target) {
        // The whole string must match, so leading or trailing spaces make it fail.
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Checks if EditText has any characters
     * @param target  EditText to check
     * @return true if is empty
     */
    public static boolean isEditTextEmpty(EditText target) {
        // Text is not trimmed, so a field holding only spaces counts as not empty.
        boolean isEmpty = target.getText().toString().isEmpty();
        if(isEmpty) {
            target.requestFocus();
        }
        return isEmpty;
    }

    /**
     * Checks if EditText has enough chars
     * @param target  EditText to check
     * @param minChars minimum of chars to fullfill condition
     * @return true if has minimum chars
     */
    public static boolean hasEnoughChars(EditText target, int minChars) {
        boolean hasEnough = false;
        // Counts the raw text including spaces; a minChars of 0 or less always passes.
        if(target.getText().toString().length() >= minChars) {
            hasEnough = true;
        }
        if (!hasEnough) {
            target.requestFocus();
        }
        return hasEnough;
    }

    /**
     * Check if two EditText values match
     *
     * @param etPass1 first EditText to check
     * @param etPass2 second EditText to check
     * @return true if values match
     */
    public static boolean passwordsMatch(EditText etPass1, EditText etPass2) {
        String pass1 = etPass1.getText().toString();
        String pass2 = etPass2.getText().toString();
        boolean match = pass1.equals(pass2);
        if(!match) {
            // Focus always goes to the first field. The comparison is case sensitive.
            etPass1.requestFocus();
        }
        return match;
    }
}
