/*
 * Connects MainActivity's eleven dashboard views to their fields for ButterKnife. The constructor
 * looks up each view by id in source as its required type. unbind sets every field back to null
 * and drops the target, so the activity's views can be released. A second unbind throws
 * IllegalStateException because the target is already gone. No click listeners are attached, so
 * unbind has none to detach.
 */
package br.com.velvalin.easytime;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type, and the description string names the field in that error.
    target.userTextView = Utils.findRequiredViewAsType(source, R.id.userDashboardTextView, "field 'userTextView'", TextView.class);
    target.unityTextView = Utils.findRequiredViewAsType(source, R.id.unityDashboardTextView, "field 'unityTextView'", TextView.class);
    target.lastUpdateTextView = Utils.findRequiredViewAsType(source, R.id.lastUpdateDashboardTextView, "field 'lastUpdateTextView'", TextView.class);
    target.pendingTextView = Utils.findRequiredViewAsType(source, R.id.studiesDashboardTextView, "field 'pendingTextView'", TextView.class);
    target.serverStatusTextView = Utils.findRequiredViewAsType(source, R.id.serverStatusDashboardTextView, "field 'serverStatusTextView'", TextView.class);
    target.serverProgressBar = Utils.findRequiredViewAsType(source, R.id.serverProgressDashBoard, "field 'serverProgressBar'", ProgressBar.class);
    target.internalStorageTextView = Utils.findRequiredViewAsType(source, R.id.internalStorageTextView, "field 'internalStorageTextView'", TextView.class);
    target.externalStorageTextView = Utils.findRequiredViewAsType(source, R.id.externalStorageTextView, "field 'externalStorageTextView'", TextView.class);
    target.pendingFileSizesTextView = Utils.findRequiredViewAsType(source, R.id.studiesFileSizesDashboardTextView, "field 'pendingFileSizesTextView'", TextView.class);
    target.internalStoragePercentTextView = Utils.findRequiredViewAsType(source, R.id.internalStoragePercentTextView, "field 'internalStoragePercentTextView'", TextView.class);
    target.externalStoragePercentTextView = Utils.findRequiredViewAsType(source, R.id.externalStoragePercentTextView, "field 'externalStoragePercentTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userTextView = null;
    target.unityTextView = null;
    target.lastUpdateTextView = null;
    target.pendingTextView = null;
    target.serverStatusTextView = null;
    target.serverProgressBar = null;
    target.internalStorageTextView = null;
    target.externalStorageTextView = null;
    target.pendingFileSizesTextView = null;
    target.internalStoragePercentTextView = null;
    target.externalStoragePercentTextView = null;

    this.target = null;
  }
}
