/*
 * Lets a GridView show section headers by wrapping its adapter. setAdapter swaps in
 * HeadersAdapterWrapper, which keeps a list mapping each grid cell to either an item or a header,
 * and setOnItemClickListener translates the clicked grid position back through that list. The
 * wrapper rebuilds the list whenever the wrapped adapter reports a change. Header cells are
 * disabled, so item clicks come only from item cells.
 */
package ch.clickon.apps.mwceasy.ui.widgets.gridheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView for StickyGridHeadersSimpleAdapter adapters. With headers visible, a header cell goes
 * before each run of items with the same header id; headers scroll with the items (never sticky).
 * Item clicks report the adapter's own positions. Set the visibility before the adapter.
 */
public class StickyGridHeadersGridView extends GridView {

    /**
     * Read only in setAdapter, so changing it later does not affect the adapter already set.
     */
    private boolean areHeadersVisible = true;
    /**
     * Null when no wrapping happened; the click listener reads it at click time, so it follows
     * later setAdapter calls.
     */
    private HeadersAdapterWrapper wrapper;

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAreHeadersSticky(boolean areHeadersSticky) {
        // Headers are plain cells, so they always scroll with the items.
    }

    public void setAreHeadersVisible(boolean areHeadersVisible) {
        this.areHeadersVisible = areHeadersVisible;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Only adapters of that type with headers visible are wrapped; any other adapter is used
        // unchanged.
        wrapper = areHeadersVisible && adapter instanceof StickyGridHeadersSimpleAdapter
                ? new HeadersAdapterWrapper((StickyGridHeadersSimpleAdapter) adapter) : null;
        super.setAdapter(wrapper != null ? wrapper : adapter);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null : new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions count header cells, so they are mapped back; with one header
                // before items 0 and 1, grid position 2 reports item 1.
                int itemPosition = wrapper != null ? wrapper.getItemPosition(position) : position;
                listener.onItemClick(parent, view, itemPosition, id);
            }
        });
    }

    /**
     * Presents the wrapped adapter's items with header cells inserted, answering every call
     * through the positions list.
     */
    private static class HeadersAdapterWrapper extends BaseAdapter {

        private final StickyGridHeadersSimpleAdapter adapter;
        // Grid position -> adapter position; -1 - p stands for the header above adapter position p.
        private final List<Integer> positions = new ArrayList<>();

        HeadersAdapterWrapper(StickyGridHeadersSimpleAdapter adapter) {
            this.adapter = adapter;
            // The observer refreshes the position map before telling the grid to reload, so the
            // grid never reads a stale map.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    mapPositions();
                    notifyDataSetChanged();
                }
            });
            mapPositions();
        }

        /**
         * One pass over the adapter, adding a header entry whenever an item's header id differs
         * from the previous one; header ids A, A, B give [-1, 0, 1, -3, 2], and an empty adapter
         * gives an empty list.
         */
        private void mapPositions() {
            positions.clear();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (i == 0 || adapter.getHeaderId(i) != adapter.getHeaderId(i - 1)) {
                    // Encoding the header as -1 - i keeps the header of item 0 (-1) apart from
                    // item 0 itself.
                    positions.add(-1 - i);
                }
                positions.add(i);
            }
        }

        int getItemPosition(int position) {
            return positions.get(position);
        }

        @Override
        public int getCount() {
            return positions.size();
        }

        @Override
        public Object getItem(int position) {
            int p = positions.get(position);
            return p >= 0 ? adapter.getItem(p) : null;
        }

        @Override
        public long getItemId(int position) {
            int p = positions.get(position);
            return p >= 0 ? adapter.getItemId(p) : AdapterView.INVALID_ROW_ID;
        }

        @Override
        public int getViewTypeCount() {
            // One extra view type for headers, numbered after the adapter's own types.
            return adapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int p = positions.get(position);
            // Header cells use the extra type, so recycled header views are never handed to the
            // item views and the reverse.
            return p >= 0 ? adapter.getItemViewType(p) : adapter.getViewTypeCount();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False makes the grid ask isEnabled for each cell, which is what disables the
            // headers.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return positions.get(position) >= 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int p = positions.get(position);
            // A header view is built by the wrapped adapter for the first item of its section,
            // decoded back from -1 - p.
            return p >= 0 ? adapter.getView(p, convertView, parent)
                    : adapter.getHeaderView(-1 - p, convertView, parent);
        }
    }
}
