/*
 * Fills the seven view fields of StudyItemDialog from its layout and routes taps on the OK and
 * cancel buttons to okEventClick and cancelEventClick. Those handlers are package-private, which
 * this class can reach because it shares the dialog's package. Each button view is kept so unbind
 * can detach its listener. unbind then nulls every field and the target, and a second call throws.
 */
package br.com.velvalin.easytime.view.custom;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.velvalin.easytime.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StudyItemDialog_ViewBinding<T extends StudyItemDialog> implements Unbinder {
  protected T target;

  private View view2131230786;

  private View view2131230785;

  public StudyItemDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the layout lacks the id or holds another view type, so a layout
    // change shows up at bind time rather than as a null later.
    target.studyNameEditText = Utils.findRequiredViewAsType(source, R.id.studyItemNameEditText, "field 'studyNameEditText'", EditText.class);
    target.studyFreqAEditText = Utils.findRequiredViewAsType(source, R.id.studyFreqAEditText, "field 'studyFreqAEditText'", EditText.class);
    target.studyFreqBEditText = Utils.findRequiredViewAsType(source, R.id.studyFreqBEditText, "field 'studyFreqBEditText'", EditText.class);
    target.skillSpinner = Utils.findRequiredViewAsType(source, R.id.skillSpinner, "field 'skillSpinner'", Spinner.class);
    target.effortSpinner = Utils.findRequiredViewAsType(source, R.id.effortSpinner, "field 'effortSpinner'", Spinner.class);
    target.toleranceEditText = Utils.findRequiredViewAsType(source, R.id.toleranceEditText, "field 'toleranceEditText'", EditText.class);
    target.titleStudyDialogTextView = Utils.findRequiredViewAsType(source, R.id.titleStudyDialogTextView, "field 'titleStudyDialogTextView'", TextView.class);
    // The label strings passed here appear only in the message of the exception thrown for a
    // missing view.
    view = Utils.findRequiredView(source, R.id.dialogStudyButtonOK, "method 'okEventClick'");
    view2131230786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to Button to fit okEventClick's signature; the dialog's handler
        // does not use it.
        target.okEventClick(Utils.<Button>castParam(p0, "doClick", 0, "okEventClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.dialogStudyButtonCancel, "method 'cancelEventClick'");
    view2131230785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelEventClick(Utils.<Button>castParam(p0, "doClick", 0, "cancelEventClick", 0));
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is cleared at the end of unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.studyNameEditText = null;
    target.studyFreqAEditText = null;
    target.studyFreqBEditText = null;
    target.skillSpinner = null;
    target.effortSpinner = null;
    target.toleranceEditText = null;
    target.titleStudyDialogTextView = null;

    // With the listeners removed, a tap after unbind can't call into a dialog whose fields are now
    // null.
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131230785.setOnClickListener(null);
    view2131230785 = null;

    this.target = null;
  }
}
