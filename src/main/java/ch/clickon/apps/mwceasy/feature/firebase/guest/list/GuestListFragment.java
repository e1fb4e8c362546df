/*
 * Shows the guests of one event in a list backed by a Firebase query, together with an empty-state
 * view, an add button and an edit-event menu item. The lifecycle order matters: onAttach takes the
 * host as the navigation listener, onCreateView binds the views, onActivityCreated reads the event
 * id and injects the presenter, formatter and parser, and onStart starts the presenter. The
 * presenter drives the screen through the GuestListView methods, where attachGuestListQuery builds
 * the row adapter. User actions from rows, the add button and the menu go to the presenter, and
 * navigation requests go on to the host activity.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.list;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.exception.IllegalContextInstanceException;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestDto;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestModule;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestNameFormatter;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestStatusParser;
import ch.clickon.apps.mwceasy.feature.firebase.guest.NoEventIdException;
import ch.clickon.apps.mwceasy.ui.AbstractFragment;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.Query;

import javax.inject.Inject;

/** The {@link View} for the {@link GuestListActivity}. */
public class GuestListFragment extends AbstractFragment
        implements GuestListView, GuestItemAdapter.GuestItemListener
{

    private static final String ARGUMENT_KEY_EVENT_ID = "event_id";

    @BindView(R.id.recycler_view_guests) RecyclerView recyclerView;
    @BindView(R.id.view_no_guests) View noGuestsView;

    /**
     * These are filled by initializeInjection in onActivityCreated and stay null before that.
     */
    @Inject GuestListPresenter presenter;
    @Inject GuestNameFormatter nameFormatter;
    @Inject GuestStatusParser statusParser;

    private String eventId;

    private GuestListFragmentListener fragmentListener;
    /**
     * Stays null until attachGuestListQuery has run.
     */
    private FirebaseRecyclerAdapter<GuestDto, GuestItemAdapter.GuestViewHolder> adapter;

    /**
     * Creates a new instance of {@link GuestListFragment}.
     * @param eventId of the guests (mandatory).
     * @return the {@link Fragment}.
     */
    public static Fragment newInstance(@NonNull final String eventId)
    {
        // The id is kept in the arguments bundle, which the framework restores when it recreates
        // the fragment. A constructor parameter would not survive that.
        final Bundle argumentsBundle = new Bundle();
        argumentsBundle.putString(ARGUMENT_KEY_EVENT_ID, eventId);
        final GuestListFragment fragment = new GuestListFragment();
        fragment.setArguments(argumentsBundle);
        return fragment;
    }

    @BindView(R.id.button_add) View addView;

    @Override
    public void onAttach(final Context context)
    {
        super.onAttach(context);
        setHasOptionsMenu(true);
        // The host must implement GuestListFragmentListener, or attaching fails immediately with
        // IllegalContextInstanceException.
        if (context instanceof GuestListFragmentListener)
        {
            setFragmentListener((GuestListFragmentListener) context);
        }
        else
        {
            throw new IllegalContextInstanceException(
                    "Context is not an instance of " +
                            GuestListFragmentListener.class.getSimpleName());
        }
    }

    @VisibleForTesting
    void setFragmentListener(final GuestListFragmentListener fragmentListener)
    {
        this.fragmentListener = fragmentListener;
    }

    @Nullable
    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState)
    {
        setHasOptionsMenu(true);
        final View fragmentView = inflater.inflate(R.layout.fragment_guest_list, container, false);
        ButterKnife.bind(this, fragmentView);
        // Fixed size lets RecyclerView skip measuring itself again when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return fragmentView;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The arguments must be read first, because initializeInjection passes eventId into
        // GuestModule.
        retrieveArguments();
        initializeInjection();
    }

    private void retrieveArguments()
    {
        eventId = getArguments().getString(ARGUMENT_KEY_EVENT_ID);
        // A missing id throws NoEventIdException here, before any component is built with it.
        if (eventId == null)
        {
            throw new NoEventIdException();
        }
    }

    private void initializeInjection()
    {
        // GuestListModule receives this fragment, which makes it the GuestListView and also the
        // source of the listener calls.
        final GuestListComponent component =
                DaggerGuestListComponent
                        .builder()
                        .applicationComponent(getApplicationComponent())
                        .guestModule(new GuestModule(eventId))
                        .guestListModule(new GuestListModule(this))
                        .build();
        component.inject(this);
    }

    @Override
    public void onCreateOptionsMenu(
            final Menu menu, final MenuInflater inflater)
    {
        inflater.inflate(R.menu.guest_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        final boolean handled;
        switch (item.getItemId())
        {
            // Only the edit-event item is handled here. Every other item falls through to the
            // superclass.
            case R.id.action_edit_event:
                presenter.updateEventClick();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // This runs after onActivityCreated, so the presenter has already been injected when it is
        // started.
        presenter.start();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        presenter.stop();
    }

    @Override
    public void attachGuestListQuery(@NonNull final Query query)
    {
        // A new adapter is built on each call, with this fragment as the row listener, and
        // replaces whatever the RecyclerView held before.
        adapter = new GuestItemAdapter(
                GuestDto.class,
                R.layout.list_item_guest,
                query,
                statusParser,
                nameFormatter,
                this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void detachGuestListQuery()
    {
        // Stops the adapter from listening to its query. It needs a prior attachGuestListQuery,
        // since adapter is null until then.
        adapter.cleanup();
    }

    @Override
    public void showGuestListView()
    {
        noGuestsView.setVisibility(View.GONE);
    }

    @Override
    public void showNoGuestsView()
    {
        noGuestsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void navigateToGuestDetails(@NonNull final String eventId,
                                       @NonNull final String guestId)
    {
        fragmentListener.navigateToGuestDetails(eventId, guestId);
    }

    @Override
    public void navigateToGuestAdd(@NonNull final String eventId)
    {
        fragmentListener.navigateToGuestAdd(eventId);
    }

    @Override
    public void navigateToEventUpdate(@NonNull String eventId)
    {
        fragmentListener.navigateToEventUpdate(eventId);
    }

    @Override
    public void showErrorMessage(@NonNull final String message)
    {
        // The Snackbar is anchored to the add button, which means the bound views must still be
        // present.
        Snackbar.make(addView, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onGuestClicked(@NonNull final String guestId)
    {
        // Row taps arrive here from GuestItemAdapter with the guest uid and go to the presenter.
        presenter.guestClicked(guestId);
    }

    @Override
    public void onGuestStatusChanged(@NonNull final String guestId, final boolean isCheckedIn)
    {
        // isCheckedIn is the new state of the row's toggle. Programmatic changes made during
        // binding are not reported, because the adapter detaches the listener first.
        presenter.guestStatusChanged(guestId, isCheckedIn);
    }

    @OnClick(R.id.button_add)
    void onAddGuestClicked()
    {
        // Called through the debounced click listener that the view binder attaches to button_add.
        presenter.addGuestClick();
    }

    /** Callback interface to allow the parent activity to handle fragment events. */
    public interface GuestListFragmentListener
    {

        void navigateToGuestDetails(@NonNull String eventId, @NonNull String guestId);

        void navigateToGuestAdd(@NonNull String eventId);

        void navigateToEventUpdate(@NonNull String eventId);
    }
}
