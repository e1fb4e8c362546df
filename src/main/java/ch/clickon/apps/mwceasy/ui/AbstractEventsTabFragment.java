/*
 * Base for tabs that show events in a sticky-header grid, with pull-to-refresh handed to a handler
 * set from outside. Subclasses supply the event list and the empty-state text. A display request
 * made before the view exists is stored in a flag and carried out in onViewCreated. Tapping an
 * event that has both a target url and an id opens the visitors screen for a result through the
 * host activity.
 */
package ch.clickon.apps.mwceasy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.entities.Event;
import ch.clickon.apps.mwceasy.data.repositories.EventsRepository;
import ch.clickon.apps.mwceasy.ui.utils.StickyEventsAdapter;
import ch.clickon.apps.mwceasy.ui.widgets.gridheaders.StickyGridHeadersGridView;
import ch.clickon.apps.mwceasy.utils.SwipeRefreshable;

import java.util.List;

public abstract class AbstractEventsTabFragment extends AbstractFragment implements AdapterView.OnItemClickListener {
    
    private static final String TAG = AbstractEventsTabFragment.class.getSimpleName();

    /**
     * Passed to the host activity's startActivityForResult, so the result goes to the activity,
     * not to this fragment.
     */
    public static final int REQUEST_CODE_VISITORS_ACTIVITY = 1;

    protected StickyGridHeadersGridView gridView;
    protected StickyEventsAdapter adapter;
    protected EventsRepository repository;
    protected TextView tvNoEvents;

    protected SwipeRefreshLayout swipeableLayout;
    /**
     * Must be set before the user pulls to refresh, since onRefresh calls it directly.
     */
    private SwipeRefreshable swipeRefreshable;

    private boolean isDisplayWhenAdded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is assigned in super.onCreate, so this line must come after it.
        repository = new EventsRepository(activity);
    }

    public void setSwipeRefreshable(SwipeRefreshable swipeRefreshable) {
        this.swipeRefreshable = swipeRefreshable;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view to the
        // container.
        ViewGroup contentView = (ViewGroup)activity.getLayoutInflater()
                .inflate(R.layout.fragment_events_tab, null, false);

        swipeableLayout = (SwipeRefreshLayout)contentView.findViewById(R.id.swipable_content);
        swipeableLayout.setColorSchemeResources(R.color.swipe_progress);
        swipeableLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshable.swipeRefresh(swipeableLayout);
            }
        });

        gridView = (StickyGridHeadersGridView)contentView.findViewById(R.id.events_grid_view);
        gridView.setOnItemClickListener(this);
        gridView.setAreHeadersSticky(false);
        gridView.setAreHeadersVisible(false);

        tvNoEvents = (TextView)contentView.findViewById(R.id.no_events);
        tvNoEvents.setText(getNoEventsTextId());

        return contentView;
    }

    /**
     * Example: the host calls this before the tab's view exists; the flag is set, and
     * onViewCreated later shows the events and clears it. When a view is already there, the events
     * show at once.
     */
    public void displayEventsWhenAdded() {
        if (isAdded() && getView() != null) {
            displayEvents();
        } else {
            isDisplayWhenAdded = true;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (isDisplayWhenAdded) {
            displayEvents();
            isDisplayWhenAdded = false;
        }
    }

    protected void displayEvents() {
        // A null or empty list hides the grid and shows the no-events text; otherwise each call
        // builds a new adapter that replaces the previous one.
        List<Event> events = getEvents();
        if (events != null && events.size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            tvNoEvents.setVisibility(View.GONE);

            adapter = new StickyEventsAdapter(activity, events, R.layout.list_item_event_section,
                    R.layout.list_item_event);

            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            gridView.setVisibility(View.GONE);
            tvNoEvents.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position comes from the grid and indexes the adapter set by the last displayEvents
        // call.
        Event item = adapter.getItem(position);

        String targetUrl = item.getTargetUrl();
        String eventId = item.getId();

        // Items lacking a target url or id are logged and ignored; an empty url alone also skips
        // the item.
        if (targetUrl == null || targetUrl.isEmpty() || eventId == null) {
            if (targetUrl == null) {
                Log.w(TAG, "Target url not initialized");
            }  else if (targetUrl.isEmpty()) {
                 Log.w(TAG, "Target url is empty");
            }
            if (eventId == null) {
                 Log.e(TAG, "Event id not initialized");
            }

            return;
        }

        Intent intent = new Intent(activity, VisitorsActivity.class);
        intent.putExtra("EXTRA_TARGET_URL", targetUrl);
        intent.putExtra("EXTRA_EVENT_ID", eventId);

        activity.startActivityForResult(intent, REQUEST_CODE_VISITORS_ACTIVITY);
    }

    /**
     * Read on every display; returning null is treated like an empty list.
     */
    protected abstract List<Event> getEvents();

    protected abstract int getNoEventsTextId();
}
