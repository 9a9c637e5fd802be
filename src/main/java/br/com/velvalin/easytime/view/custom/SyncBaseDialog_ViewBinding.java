/*
 * Connects SyncBaseDialog's public view fields to views found by id in the layout and routes a
 * long press on the Wi-Fi icon to retryWiFi. unbind nulls those fields and removes the listener,
 * and may run only once.
 */
package br.com.velvalin.easytime.view.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.velvalin.easytime.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SyncBaseDialog_ViewBinding<T extends SyncBaseDialog> implements Unbinder {
  protected T target;

  /**
   * The Wi-Fi icon is kept so unbind can remove its long-click listener.
   */
  private View view2131231017;

  public SyncBaseDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // serverLoader is found as a plain View, with no type cast.
    target.serverLoader = Utils.findRequiredView(source, R.id.serverLoader, "field 'serverLoader'");
    target.msgServerTextView = Utils.findRequiredViewAsType(source, R.id.msgServerTextView, "field 'msgServerTextView'", TextView.class);
    target.msgWiFiTextView = Utils.findRequiredViewAsType(source, R.id.msgWiFiTextView, "field 'msgWiFiTextView'", TextView.class);
    target.serverStatusIcon = Utils.findRequiredViewAsType(source, R.id.serverStatusIcon, "field 'serverStatusIcon'", ImageView.class);
    // The Wi-Fi icon is both a field and a listener source, so it is found once and then
    // type-checked as an ImageView with castView.
    view = Utils.findRequiredView(source, R.id.wiFiStatusIcon, "field 'wiFiStatusIcon' and method 'retryWiFi'");
    target.wiFiStatusIcon = Utils.castView(view, R.id.wiFiStatusIcon, "field 'wiFiStatusIcon'", ImageView.class);
    view2131231017 = view;
    // This is a plain long-click listener with no debouncing; retryWiFi's return value decides
    // whether the long press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(
        View p0
      ) {
        return target.retryWiFi(Utils.<ImageView>castParam(p0, "onLongClick", 0, "retryWiFi", 0));
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.serverLoader = null;
    target.msgServerTextView = null;
    target.msgWiFiTextView = null;
    target.serverStatusIcon = null;
    target.wiFiStatusIcon = null;

    view2131231017.setOnLongClickListener(null);
    view2131231017 = null;

    this.target = null;
  }
}
