/*
 * Binds the three text views and the click target of a NetPrinterViewHolder from its item view,
 * and returns an Unbinder that undoes this. bind looks up each view by id through the Finder,
 * casts it into the holder's field and wires item_content_view to the holder's onClick. The
 * InnerUnbinder keeps that clickable view so that unbind can later clear its listener and null the
 * holder's fields.
 */
package ch.clickon.apps.mwceasy.feature.findprinters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.clickon.apps.mwceasy.R;

public class NetPrintersAdapter$NetPrinterViewHolder$$ViewBinder<T extends NetPrintersAdapter.NetPrinterViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that the clickable view can be stored on it during binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.text_view_model, "field 'model'");
    target.model = finder.castView(view, R.id.text_view_model, "field 'model'");
    view = finder.findRequiredView(source, R.id.text_view_ip_address, "field 'ipAddress'");
    target.ipAddress = finder.castView(view, R.id.text_view_ip_address, "field 'ipAddress'");
    view = finder.findRequiredView(source, R.id.text_view_mac_address, "field 'macAddress'");
    target.macAddress = finder.castView(view, R.id.text_view_mac_address, "field 'macAddress'");
    // The description string names the member that needs the view and is only used in the error
    // raised when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.item_content_view, "method 'onClick'");
    unbinder.itemContentView = view;
    // DebouncingOnClickListener drops rapid repeat taps and passes the rest to doClick, which
    // calls the holder's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NetPrintersAdapter.NetPrinterViewHolder> implements Unbinder {
    private T target;

    View itemContentView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is null, so a second call throws and each Unbinder works
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.model = null;
      target.ipAddress = null;
      target.macAddress = null;

      itemContentView.setOnClickListener(null);
    }
  }
}
