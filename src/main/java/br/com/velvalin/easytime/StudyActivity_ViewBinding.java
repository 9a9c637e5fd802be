/*
 * Connects StudyActivity's chronometer, events list, table, first row and three buttons to its
 * fields. It also wires three debounced clicks: the finish button to finishStudy, the new button
 * to newStudy and the cancel button to cancelStudy. Each clicked view is kept in a field so unbind
 * can remove its listener. unbind nulls the fields and the target; a second call throws
 * IllegalStateException.
 */
package br.com.velvalin.easytime;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StudyActivity_ViewBinding<T extends StudyActivity> implements Unbinder {
  protected T target;

  private View view2131230815;

  private View view2131230860;

  private View view2131230752;

  public StudyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    target.eventsListView = Utils.findRequiredViewAsType(source, R.id.eventsListView, "field 'eventsListView'", ListView.class);
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", TableLayout.class);
    target.rowOne = Utils.findRequiredViewAsType(source, R.id.tableRow1, "field 'rowOne'", TableRow.class);
    // btnStartPause and unusualBtn are bound as fields only and receive no listener here.
    target.btnStartPause = Utils.findRequiredViewAsType(source, R.id.startRecordingBtn, "field 'btnStartPause'", Button.class);
    // The finish button needs both a field and a click, so it is found once as a View, cast into
    // btnFinish and given the listener.
    view = Utils.findRequiredView(source, R.id.finishBtn, "field 'btnFinish' and method 'finishStudy'");
    target.btnFinish = Utils.castView(view, R.id.finishBtn, "field 'btnFinish'", Button.class);
    view2131230815 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot run finishStudy
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.finishStudy(clickedView);
      }
    });
    target.unusualBtn = Utils.findRequiredViewAsType(source, R.id.unusualEventBtn, "field 'unusualBtn'", Button.class);
    // The new and cancel views are not stored on the activity; they are looked up only to attach
    // their clicks.
    view = Utils.findRequiredView(source, R.id.newBtn, "method 'newStudy'");
    view2131230860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.newStudy(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'cancelStudy'");
    view2131230752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancelStudy(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chronometer = null;
    target.eventsListView = null;
    target.table = null;
    target.rowOne = null;
    target.btnStartPause = null;
    target.btnFinish = null;
    target.unusualBtn = null;

    // Listeners are cleared before the view fields are dropped, so the views no longer hold a
    // reference back to the activity.
    view2131230815.setOnClickListener(null);
    view2131230815 = null;
    view2131230860.setOnClickListener(null);
    view2131230860 = null;
    view2131230752.setOnClickListener(null);
    view2131230752 = null;

    this.target = null;
  }
}
