/*
 * Turns an NFC intent into a visitor check-in for one event. onNfcIntent looks up the event's
 * badge format, picks the matching badgereader reader and sets the reading state to true. The
 * reader's callback sets the state back to false and passes the badge on. The badge is then
 * matched against the stored visitors: a match is marked as arrived, otherwise a new visitor is
 * added. Both listeners must be set before the first intent, because the reading paths call them
 * without null checks.
 */
package ch.clickon.apps.mwceasy.data;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.entities.Visitor;
import ch.clickon.apps.mwceasy.data.repositories.EventsRepository;
import ch.clickon.apps.mwceasy.data.repositories.VisitorsRepository;
import ch.clickon.apps.mwceasy.ui.utils.VisitorsAdapter;
import ch.clickon.badgereader.ClickOnBadgeReader;
import ch.clickon.badgereader.EYBadgeReader;
import ch.clickon.badgereader.MwcBadgeReader;
import ch.clickon.badgereader.VCardReader;
import ch.clickon.badgereader.entities.Badge;
import ch.clickon.badgereader.entities.ClickOnBadge;
import ch.clickon.badgereader.entities.EYBadge;
import ch.clickon.badgereader.entities.MwcBadge;
import ch.clickon.badgereader.entities.VCardBadge;

public class BadgeReadHelper {

    private static final String TAG = BadgeReadHelper.class.getSimpleName();

    public interface OnBadgeReadStateChangeListener {
        void onBadgeReadStateChanged(boolean readingState);
    }

    public interface OnBadgeReadResultListener {
        void onShowErrorMessage(String message);

        void onShowSuccessMessage(String message);

        void onBadgeVisitorAlreadyArrived(String visitorId);

        void onBadgeVisitorArrived(String visitorId);

        void onBadgeVisitorAdded(String visitorId);
    }

    private String eventId;

    private Activity activity;

    private OnBadgeReadStateChangeListener stateListener;

    private OnBadgeReadResultListener resultListener;

    private VisitorsRepository visitorsRepository;

    private EventsRepository eventsRepository;

    /**
     * Read once in the constructor, so a later change to the event's editability is not seen by
     * this helper.
     */
    private boolean isEventEditable;

    /**
     * Every read callback first turns the reading state off, on success and on failure alike, so
     * the state switched on in onNfcIntent is always switched off again.
     */
    private MwcBadgeReader.MwcTagReadListener mwcTagReadListener = new MwcBadgeReader.MwcTagReadListener() {

        @Override
        public void onReadSuccess(MwcBadge mwcBadge) {
            stateListener.onBadgeReadStateChanged(false);
            handleReadTagSuccess(mwcBadge);
        }

        @Override
        public void onReadingFailed(MwcBadgeReader.ErrorEnum errorEnum) {
            stateListener.onBadgeReadStateChanged(false);
            Log.e(TAG, "Reading MWC badge error message: " + errorEnum.getMessage());
            String message = errorEnum.getMessage();

            // This error is shown to the user as a fixed message instead of the reader's own text;
            // the log line above still records the original message.
            if (errorEnum == MwcBadgeReader.ErrorEnum.SECTOR_NOT_AUTHENTICATED) {
                message = "Unable to read badge, Error 401";
            }

            resultListener.onShowErrorMessage(message);
        }
    };

    private EYBadgeReader.EYTagReadListener eyTagReadListener = new EYBadgeReader.EYTagReadListener() {

        @Override
        public void onReadSuccess(EYBadge eyBadge) {
            stateListener.onBadgeReadStateChanged(false);
            // EY badges go to their own handler, which matches visitors by NFC tag id only.
            handleEYReadTagSuccess(eyBadge);
        }

        @Override
        public void onReadingFailed(EYBadgeReader.ErrorEnum errorEnum) {
            stateListener.onBadgeReadStateChanged(false);
            resultListener.onShowErrorMessage(errorEnum.getMessage());
            Log.e(TAG, "Reading EY badge error message: " + errorEnum.getMessage());
        }
    };

    private ClickOnBadgeReader.ClickOnTagReadListener clickOnTagReadListener = new ClickOnBadgeReader.ClickOnTagReadListener() {

        @Override
        public void onReadSuccess(ClickOnBadge clickOnBadge) {
            stateListener.onBadgeReadStateChanged(false);
            handleReadTagSuccess(clickOnBadge);
        }

        @Override
        public void onReadingFailed(ClickOnBadgeReader.ErrorEnum errorEnum) {
            stateListener.onBadgeReadStateChanged(false);
            resultListener.onShowErrorMessage(errorEnum.getMessage());
            Log.e(TAG, "Reading ClickOn badge error message: " + errorEnum.getMessage());
        }
    };

    private VCardReader.VCardTagReadListener vCardTagReadListener = new VCardReader.VCardTagReadListener() {

        @Override
        public void onReadSuccess(VCardBadge vCardBadge) {
            stateListener.onBadgeReadStateChanged(false);
            handleReadTagSuccess(vCardBadge);
        }

        @Override
        public void onReadingFailed(VCardReader.ErrorEnum errorEnum) {
            stateListener.onBadgeReadStateChanged(false);
            resultListener.onShowErrorMessage(errorEnum.getMessage());
            Log.e(TAG, "Reading VCard badge error message: " + errorEnum.getMessage());
        }
    };

    /**
     * Creates both repositories for the given event and caches its editability; the listeners are
     * attached afterwards through the setters.
     */
    public BadgeReadHelper(Activity activity,
                           String eventId) {
        this.activity = activity;
        this.eventId = eventId;
        this.visitorsRepository = new VisitorsRepository(activity, eventId);
        this.eventsRepository = new EventsRepository(activity);
        this.isEventEditable = this.eventsRepository.getIsEventEditableById(eventId);
    }

    public void setBadgeReadStateChangeListener(OnBadgeReadStateChangeListener listener) {
        this.stateListener = listener;
    }

    public void setBadgeReadResultListener(OnBadgeReadResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * Format strings are compared case-sensitively. A null or empty format only logs a warning,
     * and neither listener is called. An unknown format is reported through the result listener
     * without ever entering the reading state.
     */
    public void onNfcIntent(Intent intent) {
        String badgeFormat = this.eventsRepository.getEventBadgeFormatById(this.eventId);

        if (badgeFormat != null && !badgeFormat.isEmpty()) {
            if (badgeFormat.equals("clickon")) {
                stateListener.onBadgeReadStateChanged(true);
                readClickOnBadge(intent);
            } else if (badgeFormat.equals("mwc")) {
                stateListener.onBadgeReadStateChanged(true);
                readMwcBadge(intent);
            } else if (badgeFormat.equals("ey")) {
                stateListener.onBadgeReadStateChanged(true);
                readEYBadge(intent);
            } else if (badgeFormat.equals("vcard")) {
                stateListener.onBadgeReadStateChanged(true);
                readVCardBadge(intent);
            } else {
                Log.w(TAG, "Badge format \"" + badgeFormat + "\" not recognized");
                resultListener.onShowErrorMessage("Badge format \"" + badgeFormat + "\" not recognized");
            }
        } else {
            Log.w(TAG, "Badge format of event is null or empty");
        }
    }

    // -------------------------------------------------------------------------------------------
    // read different badge formats
    // -------------------------------------------------------------------------------------------

    private void readMwcBadge(Intent intent) {
        // A new reader is created for each intent, and only the MWC reader takes the activity.
        MwcBadgeReader mwcReader = new MwcBadgeReader(activity);
        mwcReader.readTag(intent, mwcTagReadListener);
    }

    private void readEYBadge(Intent intent) {
        EYBadgeReader eyBadgeReader = new EYBadgeReader();
        eyBadgeReader.readTag(intent, eyTagReadListener);
    }

    private void readClickOnBadge(Intent intent) {
        ClickOnBadgeReader clickOnBadgeReader = new ClickOnBadgeReader();
        clickOnBadgeReader.readTag(intent, clickOnTagReadListener);
    }

    private void readVCardBadge(Intent intent) {
        VCardReader vCardReader = new VCardReader();
        vCardReader.readTag(intent, vCardTagReadListener);
    }

    /**
     * Lookup order matters: uid first, then email, then NFC tag id. The first visitor found is
     * checked in and the method returns. So if a badge's uid matches one visitor and its email
     * matches another, the uid's visitor wins. Null or empty values skip their step, and if no
     * step finds anyone, the badge is added as a new visitor.
     */
    private void handleReadTagSuccess(Badge badge) {
        String badgeFormat = eventsRepository.getEventBadgeFormatById(eventId);

        // The format is read again here rather than passed along. If it is now null or empty, the
        // badge is dropped without any message.
        if (badgeFormat != null && !badgeFormat.isEmpty()) {
            if (badgeFormat.equals("clickon") ||
                    badgeFormat.equals("mwc") ||
                    badgeFormat.equals("ey") ||
                    badgeFormat.equals("vcard")) {
                String badgeUid = badge.getUid();

                if (badgeUid != null && !badgeUid.isEmpty()) {
                    Visitor visitor = visitorsRepository.getVisitorById(badgeUid);

                    if (visitor != null) {
                        performBadgeVisitorArrival(visitor);
                        return;
                    }
                }

                String email = badge.getEmail();

                if (email != null && !email.isEmpty()) {
                    Visitor visitor = visitorsRepository.getVisitorByEmail(badge.getEmail());

                    if (visitor != null) {
                        performBadgeVisitorArrival(visitor);
                        return;
                    }
                }

                String nfcId = badge.getTagId();

                if (nfcId != null && !nfcId.isEmpty()) {
                    Visitor visitor = visitorsRepository.getVisitorByNfcId(badge.getTagId());

                    if (visitor != null) {
                        performBadgeVisitorArrival(visitor);
                        return;
                    }
                }

                addBadgeVisitor(badge);
            } else {
                Log.w(TAG, "Badge format \"" + badgeFormat + "\" not recognized");
                resultListener.onShowErrorMessage("Badge format \"" + badgeFormat + "\" not recognized");
            }
        }
    }

    /**
     * Matches EY badges only by NFC tag id, then falls back to adding a visitor. Any format other
     * than "ey" is reported as an error.
     */
    private void handleEYReadTagSuccess(Badge badge) {
        String badgeFormat = eventsRepository.getEventBadgeFormatById(eventId);

        if (badgeFormat != null && !badgeFormat.isEmpty()) {
            if (badgeFormat.equals("ey")) {
                String nfcId = badge.getTagId();

                if (nfcId != null && !nfcId.isEmpty()) {
                    Visitor visitor = visitorsRepository.getVisitorByNfcId(nfcId);

                    if (visitor != null) {
                        performBadgeVisitorArrival(visitor);
                        return;
                    }
                }

                addBadgeVisitor(badge);
            } else {
                Log.w(TAG, "Badge format \"" + badgeFormat + "\" not recognized");
                resultListener.onShowErrorMessage("Badge format \"" + badgeFormat + "\" not NFC ID");
            }
        }
    }

    /**
     * An already arrived visitor is reported without writing to the repository.
     */
    private void performBadgeVisitorArrival(Visitor visitor) {
        if (visitor.hasArrived()) {
            resultListener.onBadgeVisitorAlreadyArrived(visitor.getVisitorId());
        } else {
            updateBadgeVisitorArrival(visitor, true);
        }
    }

    /**
     * The checks run in order: archived event, then edit permission, then at least one name. The
     * visitor is stored only when all three pass. Each failure shows its own string resource.
     */
    private void addBadgeVisitor(Badge badge) {
        if (eventsRepository.getIsEventArchived(eventId)) {
            resultListener.onShowErrorMessage(activity.getString(R.string.event_is_archived));
        } else if (!isEventEditable) {
            resultListener.onShowErrorMessage(activity.getString(R.string.not_authorized_for_event));
        } else if (!isBadgeVisitorDataValid(badge)) {
            resultListener.onShowErrorMessage(activity.getString(R.string.missing_mandatory_fields));
        } else {
            Visitor visitor = visitorsRepository.addBadgeVisitor(badge);

            // A null result means the insert failed. The title is therefore built from the badge's
            // own names, since no visitor object exists.
            if (visitor == null) {
                String visitorTitle = visitorsRepository.constructTitle(badge.getFirstName(), badge.getLastName());
                resultListener.onShowErrorMessage(activity.getString(R.string._failed_to_be_added, visitorTitle));
            } else {
                resultListener.onBadgeVisitorAdded(visitor.getVisitorId());

                // A first name of exactly "1EY Employee" gets the plain check-in text instead of
                // the name-based message.
                if ("1EY Employee".equals(visitor.getFirstName())) {
                    resultListener.onShowSuccessMessage(activity.getString(R.string.checked_in));
                } else {
                    String visitorTitle = visitorsRepository.constructTitle(visitor.getFirstName(), visitor.getLastName());
                    resultListener.onShowSuccessMessage(activity.getString(R.string._added_successfully, visitorTitle));
                }
            }
        }
    }

    private boolean isBadgeVisitorDataValid(Badge badge) {
        return isBadgeVisitorNameValid(badge);
    }

    /**
     * A badge passes with either name present. For example, a null first name with a non-empty
     * last name is valid, while both names null or empty is not.
     */
    private boolean isBadgeVisitorNameValid(Badge badge) {
        return (badge.getFirstName() != null && !badge.getFirstName().isEmpty()) ||
                (badge.getLastName() != null && !badge.getLastName().isEmpty());
    }

    private void updateBadgeVisitorArrival(Visitor visitor, boolean hasArrived) {
        visitor.setHasArrived(hasArrived);
        visitor.setDbStatus(VisitorsAdapter.adjustArrivedDbStatus(visitor.getDbStatus()));
        // Success means exactly one updated row. Any other count leaves the listeners uncalled,
        // while the in-memory visitor keeps its changed flag and status.
        boolean success = this.visitorsRepository.updateVisitor(visitor) == 1;

        if (success) {
            resultListener.onBadgeVisitorArrived(visitor.getVisitorId());

            // The only shown caller passes true, so every successful update is followed by an
            // arrival message.
            if (hasArrived) {
                if ("1EY Employee".equals(visitor.getFirstName())) {
                    resultListener.onShowSuccessMessage(activity.getString(R.string.checked_in));
                } else {
                    String visitorTitle = visitorsRepository.constructTitle(visitor.getFirstName(), visitor.getLastName());
                    resultListener.onShowSuccessMessage(activity.getString(R.string._has_arrived, visitorTitle));
                }
            }
        }
    }
}
