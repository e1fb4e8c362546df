/*
 * Looks up the scenes container by id in the given source, casts it, and stores it in the
 * fragment's scenesContent field. It returns an unbinder tied to that fragment, and unbinding
 * clears the field and drops the fragment reference.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.view;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.clickon.apps.mwceasy.R;

public class ManageEventFragment$$ViewBinder<T extends ManageEventFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.scenes_content, "field 'scenesContent'");
    target.scenesContent = (ViewGroup) finder.castView(view, R.id.scenes_content, "field 'scenesContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ManageEventFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks an unbind that has already run, so a second call throws instead of
      // touching the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.scenesContent = null;
    }
  }
}
