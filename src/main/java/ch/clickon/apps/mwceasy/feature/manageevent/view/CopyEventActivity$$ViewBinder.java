/*
 * Binds the view with id content_view into CopyEventActivity's contentView field and returns an
 * unbinder that can clear it later. bind looks the view up through the Finder. The InnerUnbinder
 * keeps the target only until unbind sets the field to null and drops its reference.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.clickon.apps.mwceasy.R;

public class CopyEventActivity$$ViewBinder<T extends ch.clickon.apps.mwceasy.feature.manageevent.view.CopyEventActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The view is required, and the quoted field description is what the finder reports if the
    // layout has no such id.
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ch.clickon.apps.mwceasy.feature.manageevent.view.CopyEventActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call sets target to null below, so each unbinder
      // clears its bindings only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.contentView = null;
    }
  }
}
