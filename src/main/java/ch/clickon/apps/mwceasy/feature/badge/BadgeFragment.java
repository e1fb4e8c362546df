/*
 * Shows a guest's rendered badge and forwards user actions to BadgePresenter, which calls back
 * through the BadgeView methods. The host must implement BadgeFragmentListener and must be a
 * BadgeActivity, because the fragment casts to it to inject its presenter, converter and messenger
 * from the activity's component. In onActivityCreated it injects, hands itself to the presenter
 * and starts it. Menu items, the print view and a badge tap each map to one presenter method.
 * Loading states switch between a progress view and the content, and the activity calls
 * finishingActivity when it is really finishing.
 */
package ch.clickon.apps.mwceasy.feature.badge;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.exception.IllegalContextInstanceException;
import ch.clickon.apps.mwceasy.feature.badge.pdfrender.PdfViewRenderer;
import ch.clickon.apps.mwceasy.internal.di.components.BadgeComponent;
import ch.clickon.apps.mwceasy.ui.AbstractFragment;
import ch.clickon.apps.mwceasy.utils.SizeUnitsConverter;

import javax.inject.Inject;

public class BadgeFragment extends AbstractFragment implements BadgeView {

    private static final String ARGUMENT_KEY_EVENT_ID = "event_id";
    private static final String ARGUMENT_KEY_GUEST_ID = "guest_id";
    @Inject
    BadgePresenter presenter;
    @Inject
    SizeUnitsConverter sizeUnitsConverter;
    @Inject
    BadgeMessenger messenger;
    @BindView(R.id.image_view_badge)
    ImageView badgeImageView;
    @BindView(R.id.view_progress_bar)
    View viewProgressBar;
    @BindView(R.id.content_view)
    ViewGroup contentView;
    @BindView(R.id.view_print)
    View viewPrint;
    private BadgeFragmentListener fragmentListener;

    /**
     * Packs both ids into the fragment arguments so they are kept if the system recreates the
     * fragment.
     */
    public static BadgeFragment newInstance(@NonNull String eventId, @NonNull String guestId) {
        Bundle argumentsBundle = new Bundle();
        argumentsBundle.putString(ARGUMENT_KEY_EVENT_ID, eventId);
        argumentsBundle.putString(ARGUMENT_KEY_GUEST_ID, guestId);

        BadgeFragment fragment = new BadgeFragment();
        fragment.setArguments(argumentsBundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The options menu is requested here and again in onCreate; both calls set the same flag.
        setHasOptionsMenu(true);
        // Rejects a host that does not implement the listener, before any subtitle or settings
        // call can reach it.
        if (!(context instanceof BadgeFragmentListener)) {
            throw new IllegalContextInstanceException("Context is not an instance of " +
                    BadgeFragmentListener.class.getSimpleName());
        }
        setFragmentListener((BadgeFragmentListener) context);
    }

    @VisibleForTesting
    void setFragmentListener(BadgeFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View fragmentView = inflater.inflate(R.layout.fragment_qr_badge, container, false);
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts in the content state; enterLoadingState switches it to the progress view.
        viewProgressBar.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the presenter is null until injection, and it needs its view before
        // initialize can call back.
        initialize();
        presenter.setView(this);
        presenter.initialize();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.qr_badge_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true, and unknown ids fall through to the default handling.
        boolean itemSelected = true;
        switch (item.getItemId()) {
            case R.id.action_send_to_admin:
                presenter.sendToAdminClick();
                break;
            case R.id.action_send_to_guest:
                presenter.sendToGuestClick();
                break;
            case R.id.action_open_settings:
                presenter.openSettingsClick();
                break;
            case R.id.action_refresh:
                presenter.refreshClick();
                break;
            default:
                itemSelected = super.onOptionsItemSelected(item);
        }
        return itemSelected;
    }

    private void initialize() {
        // Assumes the host is a BadgeActivity; any other host fails here with a
        // ClassCastException.
        BadgeActivity activity = (BadgeActivity) getActivity();
        activity.getComponent().inject(this);
    }

    @Override
    public void showSubtitle(@NonNull String title) {
        fragmentListener.onUpdateSubtitle(title);
    }

    @Override
    public void showBadge(@NonNull PdfViewRenderer.PdfBitmap pdfBitmap) {
        badgeImageView.setImageBitmap(pdfBitmap.getBitmap());
    }

    @Override
    public void showQrCode(@NonNull String qrCodeUrl) {
        ShowQrCodeDialog dialog = ShowQrCodeDialog.newInstance(qrCodeUrl);
        // Shown through the activity's fragment manager without a tag, and each call creates a new
        // dialog instance.
        dialog.show(getActivity().getSupportFragmentManager(), null);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Anchored on the print view, which stays in the layout in both loading states.
        Snackbar.make(viewPrint, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void enterLoadingState() {
        viewProgressBar.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        // The print view is disabled here and re-enabled only by leaveLoadingState, so printClick
        // cannot fire in between.
        viewPrint.setEnabled(false);
    }

    @Override
    public void leaveLoadingState() {
        viewProgressBar.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        viewPrint.setEnabled(true);
    }

    @Override
    public void openSettings() {
        fragmentListener.navigateToSettings();
    }

    /**
     * BadgeActivity calls this from onDestroy only when it is finishing, so the presenter's models
     * are reset on exit but not on rotation.
     */
    public void finishingActivity() {
        presenter.resetModels();
    }

    @OnClick(R.id.view_print)
    public void printClick() {
        presenter.printClick();
    }

    @OnClick(R.id.image_view_badge)
    public void badgeClick() {
        presenter.badgeClick();
    }

    /**
     * Uses the same cast as initialize and is valid only while attached to a BadgeActivity.
     */
    protected BadgeComponent getComponent() {
        return ((BadgeActivity) getActivity()).getComponent();
    }

    public interface BadgeFragmentListener {
        void onUpdateSubtitle(@NonNull String title);

        void navigateToSettings();
    }
}
