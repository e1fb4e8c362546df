/*
 * Connects an AbstractEventDetailsActivity to its layout views through ButterKnife. bind looks up
 * the toolbar, title field and save view by resource id and stores them in the activity's fields.
 * It then returns an InnerUnbinder that later clears those fields. Subclass binders override
 * createUnbinder so that bind returns their own unbinder type, which they then cast and extend.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.clickon.apps.mwceasy.R;

public class AbstractEventDetailsActivity$$ViewBinder<T extends AbstractEventDetailsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder comes from the overridable createUnbinder, so a subclass binder receives
        // its own InnerUnbinder subtype from this call.
        AbstractEventDetailsActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.toolbar, "field \'toolbar\'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field \'toolbar\'");
        view = finder.findRequiredView(source, R.id.edit_text_title, "field \'titleEditText\'");
        target.titleEditText = finder.castView(view, R.id.edit_text_title, "field \'titleEditText\'");
        view = finder.findRequiredView(source, R.id.button_save, "field \'saveView\'");
        // saveView is declared as a plain View, so no cast is needed.
        target.saveView = view;
        return unbinder;
    }

    protected AbstractEventDetailsActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new AbstractEventDetailsActivity$$ViewBinder.InnerUnbinder(target);
    }

    public static class InnerUnbinder<T extends AbstractEventDetailsActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Unbinding works only once: the first call clears the fields and drops the target, and a
         * second call throws.
         */
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.toolbar = null;
            target.titleEditText = null;
            target.saveView = null;
        }
    }
}
