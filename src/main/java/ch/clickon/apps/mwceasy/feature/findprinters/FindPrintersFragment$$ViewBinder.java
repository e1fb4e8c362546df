/*
 * Binds FindPrintersFragment's views from its layout. bind looks up each required id on the
 * source, casts where the field type needs it, and wires the refresh view to refreshClicked. The
 * returned InnerUnbinder keeps the target and the refresh view, so unbind can clear the fields and
 * remove the click listener.
 */
package ch.clickon.apps.mwceasy.feature.findprinters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.clickon.apps.mwceasy.R;

public class FindPrintersFragment$$ViewBinder<T extends FindPrintersFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so a
    // layout change shows up at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.recycler_view_printers, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view_printers, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.view_progress_bar, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.view_group_no_printers, "field 'viewNoPrinters'");
    target.viewNoPrinters = view;
    view = finder.findRequiredView(source, R.id.text_view_no_printers, "field 'textViewNoPrinters'");
    target.textViewNoPrinters = (TextView) finder.castView(view, R.id.text_view_no_printers, "field 'textViewNoPrinters'");
    // The refresh view is not a fragment field, so the unbinder keeps it to remove the listener
    // later.
    view = finder.findRequiredView(source, R.id.view_refresh, "method 'refreshClicked'");
    unbinder.refreshView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a double tap starts one refresh instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FindPrintersFragment> implements Unbinder {
    private T target;

    View refreshView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
      target.progressBar = null;
      target.viewNoPrinters = null;
      target.textViewNoPrinters = null;

      // Removing the listener drops the anonymous listener's reference to the fragment.
      refreshView.setOnClickListener(null);
    }
  }
}
