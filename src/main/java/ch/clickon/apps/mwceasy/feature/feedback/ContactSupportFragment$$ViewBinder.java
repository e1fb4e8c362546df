/*
 * Binds the contact-support fragment's body text field and its account and topic spinners to their
 * views, and clears all three again on unbind.
 */
package ch.clickon.apps.mwceasy.feature.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.clickon.apps.mwceasy.R;

public class ContactSupportFragment$$ViewBinder<T extends ch.clickon.apps.mwceasy.feature.feedback.ContactSupportFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the target field; the finder uses it in its messages about this
    // view.
    view = finder.findRequiredView(source, R.id.edit_text_body, "field 'body'");
    target.body = finder.castView(view, R.id.edit_text_body, "field 'body'");
    view = finder.findRequiredView(source, R.id.spinner_account, "field 'accountSpinner'");
    target.accountSpinner = finder.castView(view, R.id.spinner_account, "field 'accountSpinner'");
    view = finder.findRequiredView(source, R.id.spinner_topic, "field 'topicSpinner'");
    target.topicSpinner = finder.castView(view, R.id.spinner_topic, "field 'topicSpinner'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ch.clickon.apps.mwceasy.feature.feedback.ContactSupportFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the three fields makes the fragment drop its view references; being protected, this
     * can be overridden to clear more.
     */
    protected void unbind(T target) {
      target.body = null;
      target.accountSpinner = null;
      target.topicSpinner = null;
    }
  }
}
