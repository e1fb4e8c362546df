/*
 * Wires the update screen's save button on top of the views bound by the shared details binder. A
 * click calls the activity's save handler, and unbind removes that listener again.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.update;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.feature.firebase.event.details.AbstractEventDetailsActivity$$ViewBinder;

public class EventUpdateActivity$$ViewBinder<T extends EventUpdateActivity> extends AbstractEventDetailsActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast expects the parent bind to return the unbinder made by createUnbinder, which here
    // is this subtype holding the save view.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // Throws if the layout has no view with this id; the description names the target method in
    // that error.
    view = finder.findRequiredView(source, R.id.button_save, "method 'onSaveClicked'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EventUpdateActivity> extends AbstractEventDetailsActivity$$ViewBinder.InnerUnbinder<T> {
    View saveView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      // Clearing the listener after the parent's unbind stops the button from keeping a reference
      // to the activity.
      saveView.setOnClickListener(null);
    }
  }
}
