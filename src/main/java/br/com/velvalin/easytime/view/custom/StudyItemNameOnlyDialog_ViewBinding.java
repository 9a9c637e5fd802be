/*
 * Connects StudyItemNameOnlyDialog to its layout: it finds the edit field and title view by id,
 * stores them in the dialog's fields, and routes clicks on the OK and Cancel buttons to
 * okEventClick and cancelEventClick. unbind undoes all of this and may run only once.
 */
package br.com.velvalin.easytime.view.custom;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.velvalin.easytime.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StudyItemNameOnlyDialog_ViewBinding<T extends StudyItemNameOnlyDialog> implements Unbinder {
  /**
   * The target is held until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Button references are kept so unbind can remove their listeners.
   */
  private View view2131230786;

  private View view2131230785;

  public StudyItemNameOnlyDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.studyNameEditText = Utils.findRequiredViewAsType(source, R.id.studyItemNameEditText, "field 'studyNameEditText'", EditText.class);
    target.titleStudyDialogTextView = Utils.findRequiredViewAsType(source, R.id.titleStudyDialogTextView, "field 'titleStudyDialogTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialogStudyButtonOK, "method 'okEventClick'");
    view2131230786 = view;
    // DebouncingOnClickListener drops a second click that arrives before its reset is posted, so a
    // quick double tap runs okEventClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // castParam casts the clicked View to Button; the strings describe the call in the error
        // raised if the cast fails.
        target.okEventClick(Utils.<Button>castParam(p0, "doClick", 0, "okEventClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.dialogStudyButtonCancel, "method 'cancelEventClick'");
    view2131230785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.cancelEventClick(Utils.<Button>castParam(p0, "doClick", 0, "cancelEventClick", 0));
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.studyNameEditText = null;
    target.titleStudyDialogTextView = null;

    // Removing the listener stops the button from keeping a reference to the dialog.
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131230785.setOnClickListener(null);
    view2131230785 = null;

    this.target = null;
  }
}
