/*
 * Binds the save button of GuestAddActivity on top of the views bound by the parent details
 * binder. It attaches a click handler that forwards to onSaveClicked, and it removes that handler
 * again on unbind.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.add;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.AbstractGuestDetailsActivity$$ViewBinder;

public class GuestAddActivity$$ViewBinder<T extends GuestAddActivity> extends AbstractGuestDetailsActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The parent binds its own views first. The result is cast to this class's InnerUnbinder, the
    // type createUnbinder below returns, so that the save button can be stored on it.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an exception naming onSaveClicked when the layout has no
    // button_save.
    view = finder.findRequiredView(source, R.id.button_save, "method 'onSaveClicked'");
    unbinder.buttonSave = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // save calls onSaveClicked only once.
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

  protected static class InnerUnbinder<T extends GuestAddActivity> extends AbstractGuestDetailsActivity$$ViewBinder.InnerUnbinder<T> {
    private View buttonSave;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Clearing the listener drops the button's reference to the target activity after the parent's
     * views have been released.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      buttonSave.setOnClickListener(null);
    }
  }
}
