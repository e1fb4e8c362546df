/*
 * Fragment that creates a new event, built on ManageEventFragment. onAttach requires the host to
 * implement CreateEventListener. onActivityCreated builds a create-event component, injects the
 * presenter, shares it with the base class and initializes it. returnEventCreateSuccess and
 * openStore are passed straight on to the host listener.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.view;

import android.content.Context;
import android.os.Bundle;

import ch.clickon.apps.mwceasy.exception.IllegalContextInstanceException;
import ch.clickon.apps.mwceasy.feature.manageevent.presenter.CreateEventPresenterImpl;
import ch.clickon.apps.mwceasy.internal.di.components.DaggerCreateEventComponent;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule;
import ch.clickon.apps.mwceasy.internal.di.modules.CreateEventModule;

import javax.inject.Inject;

public class CreateEventFragment extends ManageEventFragment implements CreateEventView {

    @Inject
    protected CreateEventPresenterImpl presenter;

    /**
     * Set in onAttach. returnEventCreateSuccess and openStore dereference it, so they depend on
     * the fragment having been attached.
     */
    private CreateEventListener createEventListener;


    public interface CreateEventListener {
        void onEventCreated();

        void onOpenStore();
    }


    /**
     * Create a new instance of this fragment.
     * @return A new instance of fragment CreateEventFragment.
     */
    public static ManageEventFragment newInstance() {
        return new CreateEventFragment();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that lacks the interface fails here, at attach time, rather than later when a
        // callback fires.
        if (context instanceof CreateEventListener) {
            this.createEventListener = (CreateEventListener) context;
        } else {
            throw new IllegalContextInstanceException(
                    "Context is not an instance of "
                            + CreateEventListener.class.getSimpleName());
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initializeInjector();

        // The subclass field hides the base class presenter. Assigning through super gives the
        // base class the injected instance before initialize runs.
        super.presenter = presenter;
        presenter.initialize();
    }


    private void initializeInjector() {
        // Unlike the copy flow, the module gets no event id, only this view plus restoredScene and
        // dataEntry from the base class. inject then fills the @Inject fields, including
        // presenter.
        DaggerCreateEventComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(compatActivity))
                .createEventModule(new CreateEventModule(this, restoredScene, dataEntry))
                .build()
                .inject(this);
    }


    @Override
    public void returnEventCreateSuccess() {
        createEventListener.onEventCreated();
    }

    @Override
    public void openStore() {
        createEventListener.onOpenStore();
    }
}
