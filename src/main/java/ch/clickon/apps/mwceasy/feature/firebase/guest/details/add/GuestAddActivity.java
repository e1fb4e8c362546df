/*
 * Screen for entering a new guest for an event. On creation it builds its own component and
 * injects itself, then shows the default guest image. A save click hands the entered data to the
 * presenter.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.OnClick;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestModule;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.AbstractGuestDetailsActivity;

import javax.inject.Inject;

public class GuestAddActivity extends AbstractGuestDetailsActivity implements GuestAddView {
    @NonNull
    public static Intent getCallingIntent(@NonNull Context context, @NonNull String eventId) {
        Intent intent = new Intent(context, GuestAddActivity.class);
        putEventIdExtra(intent, eventId);
        return intent;
    }

    @Inject
    GuestAddPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection must come before initializeUI, because imageLoader is one of the injected
        // fields and would still be null otherwise.
        super.onCreate(savedInstanceState);
        initializeInjection();
        initializeUI();
    }

    private void initializeUI() {
        imageLoader.loadDefaultGuestImage(guestImageView);
    }

    private void initializeInjection() {
        // A new component is built on every onCreate, so the per-activity objects, the presenter
        // among them, are recreated with the activity. FirebaseModule and GuestDetailsModule are
        // left to the builder's defaults.
        DaggerGuestAddComponent.builder()
                .applicationComponent(getApplicationComponent())
                .guestModule(new GuestModule(eventId))
                .guestAddModule(new GuestAddModule(this))
                .build()
                .inject(this);
    }

    @OnClick(R.id.button_save)
    @SuppressWarnings("unused")
    void onSaveClicked() {
        presenter.saveClick(collectGuestEntry());
    }
}
