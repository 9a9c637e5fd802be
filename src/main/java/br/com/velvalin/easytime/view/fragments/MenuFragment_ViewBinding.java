/*
 * Connects MenuFragment to its layout. The constructor finds the four dashboard buttons by id and
 * gives each a click listener that forwards to the matching fragment method, and unbind removes
 * those listeners. The stored views are kept only so unbind can reach them. A second unbind throws
 * because the first one clears target.
 */
package br.com.velvalin.easytime.view.fragments;

import android.view.View;
import android.widget.Button;

import br.com.velvalin.easytime.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MenuFragment_ViewBinding<T extends MenuFragment> implements Unbinder {
  protected T target;

  private View studyDashboardView;

  private View configsDashboardView;

  private View standardStudyDashboardView;

  private View syncDashboardView;

  public MenuFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the method in that error.
    view = Utils.findRequiredView(source, R.id.studyDashboardButton, "method 'openStudy'");
    studyDashboardView = view;
    // DebouncingOnClickListener drops clicks that arrive before the next frame after one it
    // handled, so a double tap calls openStudy once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam throws if the clicked view is not a Button, naming doClick and openStudy in
        // the message.
        target.openStudy(Utils.<Button>castParam(p0, "doClick", 0, "openStudy", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.configsDashboardButton, "method 'openConfig'");
    configsDashboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openConfig(Utils.<Button>castParam(p0, "doClick", 0, "openConfig", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.standardStudyDashboardButton, "method 'createStandardisedStudy'");
    standardStudyDashboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createStandardisedStudy(Utils.<Button>castParam(p0, "doClick", 0, "createStandardisedStudy", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.syncDashboardButton, "method 'syncStudy'");
    syncDashboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.syncStudy(Utils.<Button>castParam(p0, "doClick", 0, "syncStudy", 0));
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reading target first makes a repeated unbind fail here, before it touches the views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each listener drops the reference from the view to the fragment that the anonymous
    // listener holds.
    studyDashboardView.setOnClickListener(null);
    studyDashboardView = null;
    configsDashboardView.setOnClickListener(null);
    configsDashboardView = null;
    standardStudyDashboardView.setOnClickListener(null);
    standardStudyDashboardView = null;
    syncDashboardView.setOnClickListener(null);
    syncDashboardView = null;

    this.target = null;
  }
}
