/*
 * Binds RetryDialog to its layout. The countdown text view goes into the dialog's field, and the
 * cancel and OK buttons call cancelButton and okButton through debouncing click listeners. Both
 * buttons are kept so unbind can detach their listeners. unbind clears everything and throws if
 * called twice.
 */
package br.com.velvalin.easytime.view.custom;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.velvalin.easytime.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RetryDialog_ViewBinding<T extends RetryDialog> implements Unbinder {
  protected T target;

  private View view2131230783;

  private View view2131230784;

  public RetryDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this id or holds something other than a TextView
    // there.
    target.retryCounterTextView = Utils.findRequiredViewAsType(source, R.id.retryCounterTextView, "field 'retryCounterTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialogRetryButtonCancel, "method 'cancelButton'");
    view2131230783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelButton(Utils.<Button>castParam(p0, "doClick", 0, "cancelButton", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.dialogRetryButtonOK, "method 'okButton'");
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to Button to match okButton's parameter.
        target.okButton(Utils.<Button>castParam(p0, "doClick", 0, "okButton", 0));
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared binding can't be unbound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.retryCounterTextView = null;

    // Detaching the listeners keeps a late tap from reaching a dialog whose fields are now null.
    view2131230783.setOnClickListener(null);
    view2131230783 = null;
    view2131230784.setOnClickListener(null);
    view2131230784 = null;

    this.target = null;
  }
}
