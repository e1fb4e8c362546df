/*
 * Binds the fragment's layout views to its fields and wires the add button to onAddButtonClicked.
 * It returns an unbinder that later clears those fields and the click listener. bind needs the
 * inflated view to exist, and the returned unbinder can be used only once.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.clickon.apps.mwceasy.R;

public class EventListFragment$$ViewBinder<T extends EventListFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.view_progress_bar, "field 'progressView'");
        target.progressView = view;
        view = finder.findRequiredView(source, R.id.recycler_view_events, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view_events, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.view_no_events, "field 'noEventsView'");
        target.noEventsView = view;
        view = finder.findRequiredView(source, R.id.button_add, "field 'addView' and method 'onAddButtonClicked'");
        target.addView = view;
        // The unbinder keeps its own reference to the button so it can remove the listener from
        // the same view that received it.
        unbinder.addButtonView = view;
        // The library's debouncing listener forwards clicks to the fragment's onAddButtonClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddButtonClicked();
            }
        });
        return unbinder;
    }

    protected EventListFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new EventListFragment$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends EventListFragment> implements Unbinder {
        private T target;
        View addButtonView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * target is nulled after the first call, so a second call throws IllegalStateException.
         */
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Nulls each bound field so the fragment holds no views after its view is gone, and
         * detaches the click listener.
         */
        protected void unbind(T target) {
            target.progressView = null;
            target.recyclerView = null;
            target.noEventsView = null;
            this.addButtonView.setOnClickListener((View.OnClickListener)null);
            target.addView = null;
        }
    }
}
