/*
 * Wires a SyncStudyActivity to its layout and undoes it. The constructor finds each required view
 * in source, casts it and stores it in the activity's fields. It also gives the play-pause,
 * maximize and close-panel buttons debouncing click listeners that call playPause, maximize and
 * closePanelButton with the clicked view. unbind clears those fields, detaches the three listeners
 * and drops the target, and it may run only once.
 */
package br.com.velvalin.easytime.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import br.com.velvalin.easytime.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;

public class SyncStudyActivity_ViewBinding<T extends SyncStudyActivity> implements Unbinder {
    /**
     * Set to null by unbind, after which a second unbind throws IllegalStateException.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the click listeners; the other views get no listener.
     */
    private View playPauseButtonView;
    private View maximizeVideoButtonView;
    private View closePanelButtonView;

    public SyncStudyActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // A missing view, or one of another type, makes the lookup throw with the quoted field
        // description in the message.
        target.studiesListView = Utils.findRequiredViewAsType(source, R.id.studiesListView, "field 'studiesListView'", ListView.class);
        target.progressLoadingStudy = Utils.findRequiredViewAsType(source, R.id.progressLoadingStudy, "field 'progressLoadingStudy'", ProgressBar.class);
        target.containerStudy = Utils.findRequiredViewAsType(source, R.id.containerStudy, "field 'containerStudy'", LinearLayout.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", VideoView.class);
        View view;
        // One lookup serves both the field and the click handler of this button.
        view = Utils.findRequiredView(source, R.id.playPauseButton, "field 'playPauseBtn' and method 'playPause'");
        target.playPauseBtn = Utils.castView(view, R.id.playPauseButton, "field 'playPauseBtn'", FloatingActionButton.class);
        playPauseButtonView = view;
        // The debouncing listener drops clicks that arrive in quick succession before forwarding
        // to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // castParam casts the clicked view to the parameter type of playPause.
                target.playPause(Utils.<FloatingActionButton>castParam(clicked, "doClick", 0, "playPause", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.maximizeVideoButton, "field 'maximizeVideoBtn' and method 'maximize'");
        target.maximizeVideoBtn = Utils.castView(view, R.id.maximizeVideoButton, "field 'maximizeVideoBtn'", FloatingActionButton.class);
        maximizeVideoButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.maximize(Utils.<FloatingActionButton>castParam(clicked, "doClick", 0, "maximize", 0));
            }
        });
        target.panelStudyDetails = Utils.findRequiredView(source, R.id.panelStudyDetails, "field 'panelStudyDetails'");
        // The close button has no field in the activity, only a click handler.
        view = Utils.findRequiredView(source, R.id.closePanelButton, "method 'closePanelButton'");
        closePanelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.closePanelButton(Utils.<ImageButton>castParam(clicked, "doClick", 0, "closePanelButton", 0));
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.studiesListView = null;
        target.progressLoadingStudy = null;
        target.containerStudy = null;
        target.videoPlayer = null;
        target.playPauseBtn = null;
        target.maximizeVideoBtn = null;
        target.panelStudyDetails = null;

        // Detaching the listeners stops the views from holding the activity through them.
        playPauseButtonView.setOnClickListener(null);
        playPauseButtonView = null;
        maximizeVideoButtonView.setOnClickListener(null);
        maximizeVideoButtonView = null;
        closePanelButtonView.setOnClickListener(null);
        closePanelButtonView = null;

        this.target = null;
    }
}
