/*
 * Shows events from a Firebase query in a RecyclerView and forwards user actions to an injected
 * presenter, which drives it through EventListView. The host activity must implement
 * EventListFragmentListener, which receives navigation requests. Order matters: views are bound in
 * onCreateView, the presenter is injected in onActivityCreated, started in onStart and stopped in
 * onDestroy. The presenter supplies a query through attachEventListQuery, which builds the adapter
 * that detachEventListReference later cleans up.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.list;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.exception.IllegalContextInstanceException;
import ch.clickon.apps.mwceasy.feature.firebase.event.EventDto;
import ch.clickon.apps.mwceasy.ui.AbstractFragment;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.Query;

import javax.inject.Inject;

public class EventListFragment extends AbstractFragment implements EventListView {
    /*
        ------------------------------------------------------------
        Inner classes
        ------------------------------------------------------------
    */
    public interface EventListFragmentListener {
        /**
         * Implemented by the host activity; the fragment calls these only from openGuestListScreen
         * and openEventAddScreen.
         */
        void navigateToGuestList(@NonNull String eventId);

        void navigateToEventAdd();
    }

    /**
     * Holder for one event row. FirebaseRecyclerAdapter creates it from the class passed to it,
     * which is why it is public static with a View constructor.
     */
    public static class EventViewHolder extends RecyclerView.ViewHolder {
        View view;

        public EventViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }

        /**
         * Looks up the title view on every call; no reference to it is kept.
         */
        public void setTitle(String title) {
            TextView field = (TextView) view.findViewById(R.id.text_view_title);
            field.setText(title);
        }
    }

    /*
        ------------------------------------------------------------
        UI elements
        ------------------------------------------------------------
    */
    @BindView(R.id.view_progress_bar)
    View progressView;

    /**
     * The four bound fields are set by the view binder and nulled again in onDestroyView, so they
     * hold views only between onCreateView and onDestroyView.
     */
    @BindView(R.id.recycler_view_events)
    RecyclerView recyclerView;

    @BindView(R.id.view_no_events)
    View noEventsView;

    @BindView(R.id.button_add)
    View addView;

    /*
        ------------------------------------------------------------
        Member variables
        ------------------------------------------------------------
     */
    @Inject
    EventListPresenter presenter;

    /**
     * Created anew by each attachEventListQuery. detachEventListReference uses it, so
     * attachEventListQuery must have run first.
     */
    private FirebaseRecyclerAdapter<EventDto, EventViewHolder> adapter;
    private EventListFragmentListener fragmentListener;
    private Unbinder unbinder;

    /*
        ------------------------------------------------------------
        Constructors or Factories
        ------------------------------------------------------------
    */

    public static android.support.v4.app.Fragment newInstance() {
        return new EventListFragment();
    }

    // This setter method for the fragment listener is necessary for unit testing
    @VisibleForTesting
    void setFragmentListener(final EventListFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    /*
            ------------------------------------------------------------
            Lifecycle
            ------------------------------------------------------------
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // THIS LINE ALLOWS TO INFLATE OWN MENU ITEMS
        setHasOptionsMenu(true);

        // Throws IllegalContextInstanceException when the host does not implement the listener, so
        // the navigation calls later find a listener set.
        if (context instanceof EventListFragmentListener) { // THE CONTEXT OF AN FRAGMENT IS THE ACTIVITY THAT HOSTS IT
            setFragmentListener((EventListFragmentListener) context);
        } else {
            throw new IllegalContextInstanceException("Context is not an instance of " + EventListFragmentListener.class.getSimpleName());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_event_list, container, false);
        unbinder = ButterKnife.bind(this, fragmentView);
        // A fixed size lets the recycler view skip measuring itself again when items change; the
        // linear layout manager stacks the rows vertically.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check makes a repeated call harmless, since the unbinder itself throws on a
        // second unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection happens here, before onStart calls presenter.start. Each call builds a new
        // component, so a recreated activity gets a new presenter bound to this fragment as its
        // view.
        initializeInjection();
    }

    private void initializeInjection() {
        EventListComponent eventListComponent = DaggerEventListComponent.builder()
                .applicationComponent(getApplicationComponent())
                .eventListModule(new EventListModule(this))
                .build();
        eventListComponent.inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop runs in onDestroy, not onStop, while start runs on every onStart.
        presenter.stop();
    }

    /*
        ------------------------------------------------------------
        EventListView interface implementations
        ------------------------------------------------------------
    */
    @Override
    public void attachEventListQuery(@NonNull Query query) {
        // Each row is inflated from the list item layout and filled from an EventDto read out of
        // the query.
        adapter = new FirebaseRecyclerAdapter<EventDto, EventViewHolder>(EventDto.class, R.layout.list_item_event_new, EventViewHolder.class, query) {
            @Override
            protected void populateViewHolder(final EventViewHolder viewHolder, final EventDto dto, final int position) {
                // CUSTOM LAYOUT-VIEW SPECIFIC GUI FILING
                viewHolder.setTitle(dto.getTitle());
                viewHolder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // PASS THE KEY OF THE CLICKED EVENT TO THE PRESENTER
                        int currentPosition = viewHolder.getAdapterPosition();
                        // getAdapterPosition returns NO_POSITION while the row is being removed or
                        // laid out; the click is dropped then instead of reading a wrong item.
                        if (currentPosition != RecyclerView.NO_POSITION) {
                            // The adapter maps the position to that item's database reference, and
                            // its key is what the presenter receives as the event id.
                            presenter.eventClick(adapter.getRef(currentPosition).getKey());
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void detachEventListReference() {
        // Stops the adapter listening to the query; needs an earlier attachEventListQuery.
        adapter.cleanup();
    }

    @Override
    public void showProgressBar() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showEventListView() {
        // Only the empty-state view is toggled; the recycler view's visibility is not changed
        // here.
        noEventsView.setVisibility(View.GONE);
    }

    @Override
    public void showNoEventsView() {
        noEventsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void openGuestListScreen(@NonNull String id) {
        fragmentListener.navigateToGuestList(id);
    }

    @Override
    public void openEventAddScreen() {
        fragmentListener.navigateToEventAdd();
    }

    @Override
    public void showErrorMessage(@NonNull String message) {
        // The add button serves as the snackbar's anchor view.
        Snackbar.make(addView, message, Snackbar.LENGTH_LONG).show();
    }

    /*
        ------------------------------------------------------------
        UI event handling
        ------------------------------------------------------------
    */
    @OnClick(R.id.button_add)
    public void onAddButtonClicked() {
        // Reached through the view binder's click listener; the presenter decides what follows.
        presenter.addEventClick();
    }
}
