/*
 * Extends the base details binder so that, besides the base views, the save button is looked up
 * and wired to the activity's onSaveClicked, and its listener is removed again on unbind.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.update;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.AbstractGuestDetailsActivity$$ViewBinder;

public class GuestUpdateActivity$$ViewBinder<T extends GuestUpdateActivity> extends AbstractGuestDetailsActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails if the layout lacks button_save, and the string names the target in
    // that error. The debouncing listener drops a click that follows another too closely, so a
    // quick double tap yields one save call.
    view = finder.findRequiredView(source, R.id.button_save, "method 'onSaveClicked'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GuestUpdateActivity> extends AbstractGuestDetailsActivity$$ViewBinder.InnerUnbinder<T> {
    View saveView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      saveView.setOnClickListener(null);
    }
  }
}
