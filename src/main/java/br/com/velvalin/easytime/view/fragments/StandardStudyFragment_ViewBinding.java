/*
 * Wires a StandardStudyFragment to its layout. The constructor looks up nine input views and
 * stores them in the fragment's fields. It then attaches click listeners to four buttons, which
 * forward to the fragment's back, save, discard and save-and-new handlers. The four clicked views
 * are also kept in this object's own fields so that unbind can later detach their listeners. The
 * constructor must run against the inflated layout before the fragment uses those fields, and
 * unbind may run only once afterwards.
 */
package br.com.velvalin.easytime.view.fragments;

import android.view.View;
import android.widget.EditText;

import br.com.velvalin.easytime.R;
import br.com.velvalin.easytime.view.custom.EasyTimeAutoCompleteDialog;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StandardStudyFragment_ViewBinding<T extends StandardStudyFragment> implements Unbinder {
  protected T target;

  private View view2131230746;

  private View view2131230815;

  private View view2131230752;

  private View view2131230860;

  /**
   * The Required lookups raise an error when the id is missing from source or the view has the
   * wrong type, so a layout change shows up at bind time rather than at first use; the quoted text
   * names the field or method in that error.
   */
  public StandardStudyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every button, so each value is copied into its own field before the
    // next lookup overwrites it.
    View view;
    target.productAutoText = Utils.findRequiredViewAsType(source, R.id.productAutoTextView, "field 'productAutoText'", EasyTimeAutoCompleteDialog.class);
    target.sectorAutoText = Utils.findRequiredViewAsType(source, R.id.sectorAutoTextView, "field 'sectorAutoText'", EasyTimeAutoCompleteDialog.class);
    target.processAutoText = Utils.findRequiredViewAsType(source, R.id.processAutoTextView, "field 'processAutoText'", EasyTimeAutoCompleteDialog.class);
    target.operationAutoText = Utils.findRequiredViewAsType(source, R.id.operationAutoTextView, "field 'operationAutoText'", EasyTimeAutoCompleteDialog.class);
    target.machineAutoText = Utils.findRequiredViewAsType(source, R.id.machineAutoTextView, "field 'machineAutoText'", EasyTimeAutoCompleteDialog.class);
    target.additionalEditText = Utils.findRequiredViewAsType(source, R.id.additionalEditText, "field 'additionalEditText'", EditText.class);
    target.obsEditText = Utils.findRequiredViewAsType(source, R.id.obsEditText, "field 'obsEditText'", EditText.class);
    target.operatorEditText = Utils.findRequiredViewAsType(source, R.id.operatorEditText, "field 'operatorEditText'", EditText.class);
    target.versionEditText = Utils.findRequiredViewAsType(source, R.id.versionEditText, "field 'versionEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.backHomeViewButton, "method 'backToHome'");
    view2131230746 = view;
    // The debouncing listener keeps a quick double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToHome(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finishBtn, "method 'saveStudy'");
    view2131230815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveStudy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'discardStudy'");
    view2131230752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.discardStudy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newBtn, "method 'saveAndNewStudy'");
    view2131230860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAndNewStudy(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is set to null at the end of unbind, so a second call
    // fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productAutoText = null;
    target.sectorAutoText = null;
    target.processAutoText = null;
    target.operationAutoText = null;
    target.machineAutoText = null;
    target.additionalEditText = null;
    target.obsEditText = null;
    target.operatorEditText = null;
    target.versionEditText = null;

    // Removing the listeners drops the anonymous classes, which capture the fragment, so these
    // views no longer keep it reachable.
    view2131230746.setOnClickListener(null);
    view2131230746 = null;
    view2131230815.setOnClickListener(null);
    view2131230815 = null;
    view2131230752.setOnClickListener(null);
    view2131230752 = null;
    view2131230860.setOnClickListener(null);
    view2131230860 = null;

    this.target = null;
  }
}
