/*
 * Extends the base details binder so the add screen's save button also gets a click listener that
 * calls onButtonSaveClicked. The base bind still fills the shared fields. This binder supplies its
 * own InnerUnbinder, which keeps the save view so unbinding can remove the listener.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.add;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.feature.firebase.event.details.AbstractEventDetailsActivity$$ViewBinder;

public class EventAddActivity$$ViewBinder<T extends EventAddActivity> extends AbstractEventDetailsActivity$$ViewBinder<T> {
    public EventAddActivity$$ViewBinder() {
    }

    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast holds because createUnbinder is overridden below and the base bind obtains its
        // unbinder through it.
        EventAddActivity$$ViewBinder.InnerUnbinder unbinder = (EventAddActivity$$ViewBinder.InnerUnbinder)super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.button_save, "method \'onButtonSaveClicked\'");
        unbinder.saveView = view;
        // ButterKnife's debouncing listener ignores further clicks until its posted reset runs, so
        // a rapid double tap calls onButtonSaveClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onButtonSaveClicked();
            }
        });
        return unbinder;
    }

    protected EventAddActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new EventAddActivity$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends EventAddActivity> extends AbstractEventDetailsActivity$$ViewBinder.InnerUnbinder<T> {
        View saveView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        protected void unbind(T target) {
            super.unbind(target);
            // The unbinder keeps its own saveView reference because super.unbind has already set
            // the activity's field to null.
            this.saveView.setOnClickListener(null);
        }
    }
}
