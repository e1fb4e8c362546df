/*
 * Screen for creating a new event. After the base layout and toolbar are set up, it builds its own
 * EventAddComponent to receive a presenter, and a save click passes the form contents to that
 * presenter.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.OnClick;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.feature.firebase.event.details.AbstractEventDetailsActivity;

import javax.inject.Inject;

public class EventAddActivity extends AbstractEventDetailsActivity implements EventAddView {

    @Inject
    EventAddPresenter presenter;

    @NonNull
    public static Intent getCallingIntent(@NonNull Context context) {
        return new Intent(context, EventAddActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so the presenter is still null while the base class
        // inflates and binds views, which do not use it.
        initializeInjection();
    }

    private void initializeInjection() {
        // EventAddModule takes this activity and has no default in the builder, so it must be
        // passed here along with the application component.
        EventAddComponent component = DaggerEventAddComponent.builder()
                .applicationComponent(getApplicationComponent())
                .eventAddModule(new EventAddModule(this))
                .build();
        component.inject(this);
    }

    @OnClick(R.id.button_save)
    public void onButtonSaveClicked() {
        presenter.saveClick(collectEventEntry());
    }
}
