/*
 * Binds the guest list fragment's recycler view, empty-state view and add button. Add-button
 * clicks are routed to onAddGuestClicked through a DebouncingOnClickListener. The unbinder keeps
 * the add button so it can remove the click listener on unbind. Like the activity binder, it
 * allows only one unbind.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.clickon.apps.mwceasy.R;

public class GuestListFragment$$ViewBinder<T extends GuestListFragment>
        implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view_guests, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view_guests, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.view_no_guests, "field 'noGuestsView'");
        target.noGuestsView = view;
        view = finder.findRequiredView(source, R.id.button_add, "field 'addView' and method 'onAddGuestClicked'");
        target.addView = view;
        // Kept on the unbinder so that unbind can still reach the button to drop its listener.
        unbinder.addButtonView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not trigger
        // addGuestClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onAddGuestClicked();
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends GuestListFragment> implements Unbinder {
        private T target;

        View addButtonView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.recyclerView = null;
            target.noGuestsView = null;
            // The listener is removed before addView is cleared, so the button no longer holds a
            // reference to the fragment.
            addButtonView.setOnClickListener(null);
            target.addView = null;
        }
    }
}
