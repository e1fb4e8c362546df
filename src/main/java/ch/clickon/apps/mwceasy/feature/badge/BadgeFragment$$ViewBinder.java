/*
 * ButterKnife binder for BadgeFragment. bind looks up each bound view in the inflated layout,
 * casts it and assigns it to the fragment field, and wires the print and badge views to the
 * fragment's click methods. It returns an InnerUnbinder that holds the two clickable views so
 * their listeners can be cleared later. Calling unbind nulls every bound field, and a second call
 * throws.
 */
package ch.clickon.apps.mwceasy.feature.badge;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.clickon.apps.mwceasy.R;

public class BadgeFragment$$ViewBinder<T extends BadgeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is missing from the layout, so every binding here is
    // mandatory.
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.image_view_badge, "field 'badgeImageView' and method 'badgeClick'");
    target.badgeImageView = finder.castView(view, R.id.image_view_badge, "field 'badgeImageView'");
    unbinder.imageViewBadge = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap triggers badgeClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.badgeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.view_progress_bar, "field 'viewProgressBar'");
    target.viewProgressBar = view;
    view = finder.findRequiredView(source, R.id.view_print, "field 'viewPrint' and method 'printClick'");
    target.viewPrint = view;
    unbinder.viewPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.printClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BadgeFragment> implements Unbinder {
    private T target;

    View imageViewBadge;
    View viewPrint;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after unbinding, which is how a repeated unbind is detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.contentView = null;
      imageViewBadge.setOnClickListener(null);
      target.badgeImageView = null;
      target.viewProgressBar = null;
      viewPrint.setOnClickListener(null);
      target.viewPrint = null;
    }
  }
}
