/*
 * Adapts a list of events to a grid with sticky headers grouped by start date. The constructor
 * collects the distinct formatted dates once. getHeaderId maps each event to the position of its
 * date in that set, and the header view shows the same date text. Each item view shows the title,
 * description, last-sync time, invited and arrived counts, and a thumbnail that loads through the
 * app's shared image downloader when one is available.
 */
package ch.clickon.apps.mwceasy.ui.utils;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ch.clickon.apps.mwceasy.EventsApp;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.entities.Event;
import ch.clickon.apps.mwceasy.data.repositories.VisitorsRepository;
import ch.clickon.apps.mwceasy.ui.widgets.AnimatingImageView;
import ch.clickon.apps.mwceasy.ui.widgets.gridheaders.StickyGridHeadersSimpleAdapter;
import ch.clickon.apps.mwceasy.utils.AsyncImageDownloader;
import ch.clickon.apps.mwceasy.utils.DateFormatUtils;
import ch.clickon.apps.mwceasy.utils.LastSyncValueFormatter;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StickyEventsAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

    private final static String TAG = StickyEventsAdapter.class.getSimpleName();

    protected class HeaderViewHolder {
        public TextView sectionTitle;
    }

    protected static class ViewHolder {
        public TextView title;
        public TextView description;
        public TextView lastSynced;
        public TextView itemCount;
        public ImageView thumb;
    }

    private final Context context;
    private LayoutInflater inflater;
    private List<Event> items;
    private int mItemResId;
    private int mSectionResId;
    /**
     * Holds the distinct upper-cased start dates of the events given to the constructor; it is not
     * rebuilt if the list changes later.
     */
    private Set<String> dates;
    /**
     * May stay null, in which case every thumbnail shows the bundled logo.
     */
    protected AsyncImageDownloader downloader;

    public StickyEventsAdapter(Context context, List<Event> items, int sectionResId, int itemResId) {
        this.context = context;
        this.items = items;
        this.mItemResId = itemResId;
        this.mSectionResId = sectionResId;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The application object must be an EventsApp, or this cast throws.
        EventsApp app = (EventsApp)context.getApplicationContext();
        if (app != null) {
            this.downloader = app.getImageDownloader();
        }

        dates = new HashSet<>();
        for (Event event : items) {
            dates.add(getEventDate(event));
        }
    }

    @Override
    public long getHeaderId(int position) {
        // The id is the index of the event's date in the set's iteration order, so events with
        // equal dates share an id. A date missing from the set leaves the id at 0.
        long lId = 0L;
        Event item = getItem(position);

        int index = 0;
        for (String date : dates) {
            // Each call formats the date again and walks the set, so the cost grows with the
            // number of distinct dates.
            if (date.equals(getEventDate(item))) {
                lId = index;
                break;
            }
            index++;
        }
        return lId;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        HeaderViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(mSectionResId, parent, false);

            holder = new HeaderViewHolder();
            holder.sectionTitle = (TextView) convertView.findViewById(R.id.section_title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        Event item = getItem(position);
        if (holder.sectionTitle != null) {
            // The header repeats the date used for grouping, so an undated event gets an empty
            // title.
            holder.sectionTitle.setText(getEventDate(item));
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Event getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(mItemResId, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.event_title);
            holder.description = (TextView) convertView.findViewById(R.id.event_description);
            holder.lastSynced = (TextView) convertView.findViewById(R.id.event_last_synced);
            holder.itemCount = (TextView) convertView.findViewById(R.id.event_item_count);
            holder.thumb = (ImageView) convertView.findViewById(R.id.event_thumb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        Event item = getItem(position);

        // Set the texts
        if (holder.title != null) {
            holder.title.setText(item.getTitle());
            holder.title.setText(item.getTitle());
            // setAllCaps exists only from API 14, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                holder.title.setAllCaps(true);
            }
        }
        if (holder.description != null) {
            holder.description.setText(item.getDescription());
        }
        if (holder.lastSynced != null) {
            holder.lastSynced.setText(getLastSyncedFormatted(item));
        }
        if (holder.itemCount != null) {
            String txtVisitors = getVisitorsCountText(item);
            // A null text means the event was never refreshed, so the count view is hidden;
            // visibility is set in both branches because rows are recycled.
            if (txtVisitors == null) {
                holder.itemCount.setVisibility(View.GONE);
            } else {
                holder.itemCount.setVisibility(View.VISIBLE);
                holder.itemCount.setText(txtVisitors);
            }
        }
        if (holder.thumb != null) {
            // The cast assumes the thumb view in the item layout is an AnimatingImageView.
            if (downloader != null && item.getThumb() != null) {
                AnimatingImageView imageThumb = (AnimatingImageView)holder.thumb;
                downloader.loadImage(item.getThumb(), imageThumb);
            } else {
                holder.thumb.setImageResource(R.drawable.ic_logo_large);
            }
        }
        return convertView;
    }

    /**
     * A start time of 0 means no date and maps to the empty string, which groups all such events
     * under one header. The full localized date is upper-cased, so the header text is upper-case
     * too.
     */
    private String getEventDate(Event event) {

        long startMillis = event.getStartMillis();
        if (startMillis == 0) {
            return "";
        }

        Date targetDate = new Date(startMillis);
        String formattedDate = DateFormatUtils.getLocalizedDate(DateFormat.FULL, targetDate);
        return formattedDate.toUpperCase();
    }

    /**
     * A new formatter is created on every call, so this runs once per bound row.
     */
    public String getLastSyncedFormatted(Event item) {
        LastSyncValueFormatter formatter = new LastSyncValueFormatter(context);
        long lastSyncMillis = item.getLastRefreshed();
        return formatter.getFormattedLastSync(lastSyncMillis);
    }

    public String getVisitorsCountText(Event event) {
        if (event.getLastRefreshed() == 0) {
            return null;
        }

        // A new repository for the event's id is built on each bind, and the string combines its
        // total and arrived counts.
        VisitorsRepository repository = new VisitorsRepository(context, event.getId());
        return context.getResources().getString(R.string.total_and_arrived,
                repository.getVisitorsCount(),
                repository.getArrivedVisitorsCount());
    }

}
