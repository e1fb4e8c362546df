/*
 * Looks up each required view of an AbstractGuestDetailsActivity by resource id, casts it to the
 * field's declared type and assigns it to the target, then returns an Unbinder that nulls those
 * same fields. bind must run after the layout has been set, because every lookup is required, and
 * the returned unbinder can clear the fields only once.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.clickon.apps.mwceasy.R;

public class AbstractGuestDetailsActivity$$ViewBinder<T extends AbstractGuestDetailsActivity> implements ViewBinder<T> {
  /**
   * Every view here is required: findRequiredView throws an exception naming the field when the id
   * is absent from source. A layout missing any of these seven ids therefore stops binding at that
   * view.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.guest_image_view, "field 'guestImageView'");
    target.guestImageView = finder.castView(view, R.id.guest_image_view, "field 'guestImageView'");
    view = finder.findRequiredView(source, R.id.edit_text_first_name, "field 'firstNameEditText'");
    target.firstNameEditText = finder.castView(view, R.id.edit_text_first_name, "field 'firstNameEditText'");
    view = finder.findRequiredView(source, R.id.edit_text_last_name, "field 'lastNameEditText'");
    target.lastNameEditText = finder.castView(view, R.id.edit_text_last_name, "field 'lastNameEditText'");
    view = finder.findRequiredView(source, R.id.edit_text_company, "field 'companyEditText'");
    target.companyEditText = finder.castView(view, R.id.edit_text_company, "field 'companyEditText'");
    view = finder.findRequiredView(source, R.id.compound_arrived, "field 'hasArrivedButton'");
    target.hasArrivedButton = finder.castView(view, R.id.compound_arrived, "field 'hasArrivedButton'");
    // saveView is declared as a plain View, so the view that was found is assigned without a cast.
    view = finder.findRequiredView(source, R.id.button_save, "field 'saveView'");
    target.saveView = view;
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder that clears further
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  public static class InnerUnbinder<T extends AbstractGuestDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears target after unbinding, so a second call finds null and throws instead of nulling a
     * released activity again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.guestImageView = null;
      target.firstNameEditText = null;
      target.lastNameEditText = null;
      target.companyEditText = null;
      target.hasArrivedButton = null;
      target.saveView = null;
    }
  }
}
