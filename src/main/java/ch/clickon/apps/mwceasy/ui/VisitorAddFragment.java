/*
 * Screen for creating a new visitor for the event whose id comes from the host activity's
 * "event_id" intent extra. It builds on the base person-edit fragment's name, phone, salutation
 * and avatar fields, and adds email, company, invited count, description, arrived and VIP inputs.
 * Saving starts from the done menu action or from the enter or done key on the description field.
 * Either way the form is validated, a Visitor is assembled and inserted through the event's
 * repository, and on success the host activity finishes with the new visitor id as an OK result.
 */
package ch.clickon.apps.mwceasy.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.entities.Visitor;
import ch.clickon.apps.mwceasy.data.repositories.EventsRepository;
import ch.clickon.apps.mwceasy.data.repositories.VisitorsRepository;
import ch.clickon.apps.mwceasy.utils.FormValidator;
import ch.clickon.apps.mwceasy.utils.RandomStringGenerator;
import ch.clickon.apps.mwceasy.utils.Toaster;

/*
 * Visitor Add Fragment
 *
 */
public class VisitorAddFragment extends AbstractPersonEditFragment {

    private static final String TAG = VisitorAddFragment.class.getSimpleName();

    protected EventsRepository eventsRepository;
    protected VisitorsRepository visitorsRepository;
    protected int plusArrived;

    protected EditText etEmail;
    protected EditText etCompany;
    protected EditText etInvited;
    protected EditText etDescription;
    protected CompoundButton cbArrived;
    protected CheckBox cbVip;

    protected TextView tvPlusCount;
    protected SeekBar seekBar;

    protected String eventId;
    protected int plusInvited;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_add_visitor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventsRepository = new EventsRepository(activity);
        // The visitors repository is scoped to one event, so it is only built when the extra is
        // present; onAddVisitor depends on it having been created here.
        eventId = activity.getIntent().getStringExtra("event_id");
        if (eventId != null) {
            visitorsRepository = new VisitorsRepository(activity, eventId);
        }
        else {
            Log.e(TAG, "Event id not initialized");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View sv = super.onCreateView(inflater, container, savedInstanceState);

        etEmail = (EditText)sv.findViewById(R.id.etEmail);
        etEmail.setOnFocusChangeListener(focusListener);
        etCompany = (EditText)sv.findViewById(R.id.etCompany);
        etCompany.setOnFocusChangeListener(focusListener);
        etInvited = (EditText)sv.findViewById(R.id.etInvited);
        etInvited.setOnFocusChangeListener(focusListener);
        etDescription = (EditText)sv.findViewById(R.id.etDescription);
        etDescription.setOnFocusChangeListener(focusListener);
        etDescription.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on a hardware enter key-down, which needs a non-null event, or on the
                // keyboard's done action, which may arrive with a null event. Returning false
                // leaves the action unconsumed, so the default editor handling still runs.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) || actionId == EditorInfo.IME_ACTION_DONE) {
                    onLastEditTextPressed();
                }
                return false;
            }
        });

        cbArrived = (CompoundButton)sv.findViewById(R.id.cbHasArrived);
        cbVip = (CheckBox)sv.findViewById(R.id.cbIsVip);

        tvPlusCount = (TextView)sv.findViewById(R.id.tvPlusCount);
        seekBar = (SeekBar)sv.findViewById(R.id.sbPlusGuests);
        // The plus-guests slider starts disabled; nothing in this class enables it.
        seekBar.setEnabled(false);

        return sv;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the done action after whatever items the base class put into the menu.
        activity.getMenuInflater().inflate(R.menu.add_visitor_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            // Only the done action is handled here; every other item falls through to the base
            // class.
            case R.id.action_done:
                onAddVisitor();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    protected void onLastEditTextPressed() {
        onAddVisitor();
    }

    private void onAddVisitor() {
        if (isDataValid()) {
            Visitor visitor = new Visitor();

            // The id is a random 10-character numeric string made on the device; this same value
            // is handed back to the caller on success.
            visitor.setVisitorId(RandomStringGenerator.generateRandomString(10, RandomStringGenerator.Mode.NUMERIC));
            visitor.setFirstName(etFirstName.getText().toString());
            visitor.setLastName(etLastName.getText().toString());
            // The repository builds the display title from first and last name; the title is
            // reused in the failure toast.
            String title = visitorsRepository.constructTitle(visitor.getFirstName(), visitor.getLastName());
            visitor.setTitle(title);

            visitor.setEmail(etEmail.getText().toString());
            visitor.setPhone(etPhone.getText().toString());
            visitor.setCompany(etCompany.getText().toString());
            visitor.setVip(cbVip.isChecked());
            visitor.setHasArrived(cbArrived.isChecked());
            visitor.setDescription(etDescription.getText().toString());

            visitor.setPlusArrived(plusArrived);
            // An empty or non-numeric invited field makes parseInt throw, for example on "" or
            // "3a". The stack trace is printed and plusInvited is left as the Visitor defaults it,
            // without blocking the save.
            try {
                visitor.setPlusInvited(Integer.parseInt(etInvited.getText().toString()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            visitor.setSalutation(salutationVal);
            visitor.setDbStatus(1);
            // Success counts only when the repository reports exactly 1; any other value shows a
            // toast and keeps the form open for another try.
            boolean isSuccess = visitorsRepository.addSingleVisitor(visitor) == 1;

            if (isSuccess) {
                finishResultOK(visitor.getVisitorId());
            } else {
                Toast.makeText(activity, "Failed to add " + title, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected boolean isDataValid() {
        boolean valid = false;

        // The base class checks run first, and the email check runs only if they pass. Email is
        // optional: an empty field passes, while a non-empty one must pass FormValidator.isEmail,
        // or a top message is shown and focus moves to the field.
        valid = super.isDataValid();
        if (valid) {

            valid = false;
            if (!FormValidator.isEditTextEmpty(etEmail) && !FormValidator.isEmail(etEmail.getText().toString())) {
                Toaster.showMessageTop(activity, R.string.validate_email_format);
                etEmail.requestFocus();
            } else {
                valid = true;
            }
        }

        return valid;
    }

    @Override
    protected void onSalutationSelected(int val) {
        super.onSalutationSelected(val);
        // The base class stores the chosen value in salutationVal first, so the avatar switch
        // below sees the new selection.
        updateAvatar();
    }

    protected void updateAvatar() {
        // Any value other than "1", "2" or "3" leaves the current avatar image unchanged.
        switch (this.salutationVal) {
            case "1":
                ivAvatar.setImageResource(R.drawable.ic_logo_large);
                break;

            // Male
            case "2":
                ivAvatar.setImageResource(R.drawable.male_large);
                break;

            // Female
            case "3":
                ivAvatar.setImageResource(R.drawable.female_large);
                break;
        }
    }

    /**
     * Returns the new id under "visitor_id" to whatever started the host activity, then closes the
     * host activity.
     */
    protected void finishResultOK(String id) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("visitor_id", id);
        activity.setResult(Activity.RESULT_OK,returnIntent);
        activity.finish();
    }
}
