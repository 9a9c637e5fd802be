/*
 * Connects the dialog to its layout. It looks each view up by id, stores it in the dialog's field,
 * and attaches a click listener that forwards to the matching handler with the clicked view cast
 * to that handler's parameter type. The base binding is set up first and torn down first. unbind
 * then reverses everything: it nulls the dialog's fields, removes the four listeners and drops the
 * binding's own references to those views.
 */
package br.com.velvalin.easytime.view.custom;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.velvalin.easytime.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SyncStudyDialog_ViewBinding<T extends SyncStudyDialog> extends SyncBaseDialog_ViewBinding<T> {
    /**
     * Kept only so unbind can detach the listeners from these views.
     */
    private View updateDatabaseButtonView;
    private View uploadVideoButtonView;
    private View uploadDataButtonView;
    private View leaveButtonView;

    /**
     * Each lookup is a required one, so a layout missing any of these ids fails here and not later
     * on a null field.
     */
    public SyncStudyDialog_ViewBinding(final T target, View source) {
        super(target, source);

        target.showIpAddressEditText = Utils.findRequiredViewAsType(source, R.id.showIpAddressEditText, "field 'showIpAddressEditText'", EditText.class);
        View view;
        // The description text names both the field and the handler, and it is used in the failure
        // message when the view is missing.
        view = Utils.findRequiredView(source, R.id.updateDatabaseButton, "field 'updateDatabaseButton' and method 'syncDataEvent'");
        target.updateDatabaseButton = Utils.castView(view, R.id.updateDatabaseButton, "field 'updateDatabaseButton'", ImageButton.class);
        updateDatabaseButtonView = view;
        // A debouncing listener drops rapid repeat taps, which keeps a double tap from calling
        // syncDataEvent twice before the downloading flag is set.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is cast to ImageButton to match the handler's parameter; the
                // index arguments only feed the error message if that cast fails.
                target.syncDataEvent(Utils.<ImageButton>castParam(p0, "doClick", 0, "syncDataEvent", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.uploadVideoButton, "field 'uploadVideoButton' and method 'uploadVideosEvent'");
        target.uploadVideoButton = Utils.castView(view, R.id.uploadVideoButton, "field 'uploadVideoButton'", ImageButton.class);
        uploadVideoButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadVideosEvent(Utils.<ImageButton>castParam(p0, "doClick", 0, "uploadVideosEvent", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.uploadDataButton, "field 'uploadDataButton' and method 'uploadDataEvent'");
        target.uploadDataButton = Utils.castView(view, R.id.uploadDataButton, "field 'uploadDataButton'", ImageButton.class);
        uploadDataButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadDataEvent(Utils.<ImageButton>castParam(p0, "doClick", 0, "uploadDataEvent", 0));
            }
        });
        target.uploadVideoLabel = Utils.findRequiredViewAsType(source, R.id.uploadVideoLabel, "field 'uploadVideoLabel'", TextView.class);
        target.uploadDataLabel = Utils.findRequiredViewAsType(source, R.id.uploadDataLabel, "field 'uploadDataLabel'", TextView.class);
        target.uploadingVideoProgressBar = Utils.findRequiredViewAsType(source, R.id.uploadingVideoProgressBar, "field 'uploadingVideoProgressBar'", ProgressBar.class);
        target.syncInnerProgressBar = Utils.findRequiredViewAsType(source, R.id.syncInnerProgressBar, "field 'syncInnerProgressBar'", ProgressBar.class);
        target.newUploadVideoContainer = Utils.findRequiredViewAsType(source, R.id.newUploadVideoContainer, "field 'newUploadVideoContainer'", LinearLayout.class);
        target.videoUploadContainer = Utils.findRequiredViewAsType(source, R.id.videoUploadContainer, "field 'videoUploadContainer'", LinearLayout.class);
        target.errorLogContainer = Utils.findRequiredViewAsType(source, R.id.errorLogContainer, "field 'errorLogContainer'", LinearLayout.class);

        // The leave button has no field in the dialog; it is looked up only to wire dismissDialog.
        view = Utils.findRequiredView(source, R.id.dialogSyncStudyBtnLeave, "method 'dismissDialog'");
        leaveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Cast to Button because dismissDialog declares a Button parameter, although the
                // dialog ignores the argument.
                target.dismissDialog(Utils.<Button>castParam(p0, "doClick", 0, "dismissDialog", 0));
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind() so the field clearing below still has the dialog
        // reference.
        final T target = this.target;

        super.unbind();

        target.showIpAddressEditText = null;
        target.updateDatabaseButton = null;
        target.uploadVideoButton = null;
        target.uploadDataButton = null;
        target.uploadVideoLabel = null;
        target.uploadDataLabel = null;
        target.uploadingVideoProgressBar = null;
        target.syncInnerProgressBar = null;
        target.newUploadVideoContainer = null;
        target.videoUploadContainer = null;
        target.errorLogContainer = null;

        // Removing the listeners stops a late click from reaching a dialog whose fields are
        // already null.
        updateDatabaseButtonView.setOnClickListener(null);
        uploadVideoButtonView.setOnClickListener(null);
        uploadDataButtonView.setOnClickListener(null);
        leaveButtonView.setOnClickListener(null);

        this.updateDatabaseButtonView = null;
        this.uploadVideoButtonView = null;
        this.uploadDataButtonView = null;
        this.leaveButtonView = null;
    }
}
