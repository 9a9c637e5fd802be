/*
 * Connects ItemsDialog to its inflated layout. The constructor finds four views by id and stores
 * them in the dialog's package-visible fields, then wires the dismiss button to closeDialog.
 * unbind undoes both steps and can run only once per binding.
 */
package br.com.velvalin.easytime.view.custom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.velvalin.easytime.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ItemsDialog_ViewBinding<T extends ItemsDialog> implements Unbinder {
  protected T target;

  private View view2131230791;

  public ItemsDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or holds another view type, so a layout change fails
    // at bind time.
    target.resultsListView = Utils.findRequiredViewAsType(source, R.id.resultsListView, "field 'resultsListView'", RecyclerView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleItemDialogTextView, "field 'titleTextView'", TextView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.dialogItemProgressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.dismissItemDialogButton, "method 'closeDialog'");
    view2131230791 = view;
    // Taps are debounced, and the clicked view is cast to Button before closeDialog is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog(Utils.<Button>castParam(p0, "doClick", 0, "closeDialog", 0));
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.resultsListView = null;
    target.titleTextView = null;
    target.searchEditText = null;
    target.progressBar = null;

    view2131230791.setOnClickListener(null);
    view2131230791 = null;

    this.target = null;
  }
}
