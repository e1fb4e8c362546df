/*
 * Fragment that copies an existing event, built on ManageEventFragment. newInstance stores the
 * event id in the arguments, and onAttach requires the host to implement CopyEventListener.
 * onActivityCreated builds a copy-event component from that id, injects the presenter, shares it
 * with the base class and initializes it. The view callbacks openStore and returnEventCopySuccess
 * are passed straight on to the host listener.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.exception.IllegalContextInstanceException;
import ch.clickon.apps.mwceasy.exception.NullEventIdException;
import ch.clickon.apps.mwceasy.feature.manageevent.presenter.CopyEventPresenterImpl;
import ch.clickon.apps.mwceasy.internal.di.components.DaggerCopyEventComponent;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule;
import ch.clickon.apps.mwceasy.internal.di.modules.CopyEventModule;

import javax.inject.Inject;

public class CopyEventFragment extends ManageEventFragment implements CopyEventView {
    /**
     * Written by newInstance and read by getEventId.
     */
    private static final String ARGUMENT_KEY_EVENT_ID = "event_id";

    @Inject
    protected CopyEventPresenterImpl presenter;

    /**
     * Set in onAttach. openStore and returnEventCopySuccess dereference it, so they depend on the
     * fragment having been attached.
     */
    private CopyEventListener copyEventListener;


    public interface CopyEventListener {
        void onEventCopied();

        void onOpenStore();
    }


    /**
     * Create a new instance of this fragment.
     * @return A new instance of fragment CopyEventFragment.
     */
    public static ManageEventFragment newInstance(@NonNull String eventId) {
        Bundle argumentsBundle = new Bundle();
        argumentsBundle.putString(ARGUMENT_KEY_EVENT_ID, eventId);

        ManageEventFragment fragment = new CopyEventFragment();
        fragment.setArguments(argumentsBundle);

        return fragment;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initializeInjector(getEventId());

        // This class's presenter field hides the base class field of the same name. Assigning
        // through super gives the base class the same instance before initialize runs.
        super.presenter = presenter;
        presenter.initialize();
    }


    private void initializeInjector(String eventId) {
        // The module receives this view, the event id, and restoredScene and dataEntry from the
        // base class. Building the component and calling inject fills this fragment's @Inject
        // fields, including presenter.
        DaggerCopyEventComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(compatActivity))
                .copyEventModule(new CopyEventModule(this, eventId, restoredScene, dataEntry))
                .build()
                .inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that lacks the interface fails here, at attach time, rather than later when a
        // callback fires.
        if (context instanceof CopyEventListener) {
            this.copyEventListener = (CopyEventListener) context;
        } else {
            throw new IllegalContextInstanceException(
                    "Context is not an instance of "
                            + CopyEventListener.class.getSimpleName());
        }
    }


    private String getEventId() {
        // If the arguments hold no id under the key, the value is null and a NullEventIdException
        // is thrown, so the component is never built with a null id.
        String eventId = getArguments().getString(ARGUMENT_KEY_EVENT_ID);
        if (eventId == null) {
            throw new NullEventIdException();
        }

        return eventId;
    }


    @Override
    public void openStore() {
        copyEventListener.onOpenStore();
    }


    @Override
    public void returnEventCopySuccess() {
        copyEventListener.onEventCopied();
    }
}
