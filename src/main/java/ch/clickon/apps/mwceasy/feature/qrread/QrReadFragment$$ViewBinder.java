/*
 * Binds QrReadFragment's three view fields to views in its layout and returns an unbinder that
 * clears them again. bind looks up each view by id and casts it to the field's type. The unbinder
 * can be used only once.
 */
package ch.clickon.apps.mwceasy.feature.qrread;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.clickon.apps.mwceasy.R;

public class QrReadFragment$$ViewBinder<T extends QrReadFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the layout has no view with this id; the string names the field in
    // that error message.
    view = finder.findRequiredView(source, R.id.invited_count, "field 'tvInvitedCount'");
    target.tvInvitedCount = finder.castView(view, R.id.invited_count, "field 'tvInvitedCount'");
    view = finder.findRequiredView(source, R.id.arrived_count, "field 'tvArrivedCount'");
    target.tvArrivedCount = finder.castView(view, R.id.arrived_count, "field 'tvArrivedCount'");
    view = finder.findRequiredView(source, R.id.camera_view, "field 'cameraSurfaceView'");
    target.cameraSurfaceView = finder.castView(view, R.id.camera_view, "field 'cameraSurfaceView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends QrReadFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Nulling the fields drops the fragment's references to these views once bindings are
      // cleared.
      target.tvInvitedCount = null;
      target.tvArrivedCount = null;
      target.cameraSurfaceView = null;
    }
  }
}
