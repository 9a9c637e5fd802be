/*
 * Connects an EasyTimeAlertDialog to its inflated layout. The constructor looks up the title,
 * message, progress bar and both buttons, stores them in the dialog's package-visible fields, and
 * routes button clicks to onCancelAction and onConfirmAction. unbind reverses all of it and may
 * run only once.
 */
package br.com.velvalin.easytime.view.custom;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.velvalin.easytime.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EasyTimeAlertDialog_ViewBinding<T extends EasyTimeAlertDialog> implements Unbinder {
  protected T target;

  private View cancelButtonView;

  private View okButtonView;

  public EasyTimeAlertDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleDialogTextView, "field 'titleTextView'", TextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", TextView.class);
    target.customDialogProgress = Utils.findRequiredViewAsType(source, R.id.customDialogProgress, "field 'customDialogProgress'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialogButtonCancel, "field 'cancelButton' and method 'onCancelAction'");
    target.cancelButton = Utils.castView(view, R.id.dialogButtonCancel, "field 'cancelButton'", Button.class);
    cancelButtonView = view;
    // The debouncing listener ignores further clicks until a runnable it posts to the main thread
    // has run, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelAction(Utils.<Button>castParam(p0, "doClick", 0, "onCancelAction", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.dialogButtonOK, "field 'okButton' and method 'onConfirmAction'");
    target.okButton = Utils.castView(view, R.id.dialogButtonOK, "field 'okButton'", Button.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmAction(Utils.<Button>castParam(p0, "doClick", 0, "onConfirmAction", 0));
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.messageTextView = null;
    target.customDialogProgress = null;
    target.cancelButton = null;
    target.okButton = null;

    // Clearing the listeners stops the views from holding the anonymous classes that reference the
    // dialog.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;

    this.target = null;
  }
}
