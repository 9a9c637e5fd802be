/*
 * Shows a title and a message with OK and Cancel. On OK it either calls DialogActions.okAction
 * directly or runs work off the main thread while a progress bar shows. The factories store the
 * title, message, actions and optional DialogAsyncTask in fields. ButterKnife binds the views in
 * onCreateView, onViewCreated fills them, and button clicks arrive through the binding class as
 * onCancelAction and onConfirmAction. Every factory makes the dialog non-cancelable, so back and
 * outside taps do not close it; only the buttons do.
 */
package br.com.velvalin.easytime.view.custom;

import android.app.DialogFragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.velvalin.easytime.R;
import br.com.velvalin.easytime.view.patterns.DialogActions;
import br.com.velvalin.easytime.view.patterns.DialogAsyncTask;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class EasyTimeAlertDialog extends DialogFragment {

    // Bound by EasyTimeAlertDialog_ViewBinding
    TextView titleTextView;
    TextView messageTextView;
    ProgressBar customDialogProgress;
    Button cancelButton;
    Button okButton;
    private String message;
    private Unbinder unbinder;
    private String title;
    /**
     * Raw DialogActions. It is null when the dialog is built with only a task, and then Cancel
     * just closes.
     */
    private DialogActions actions;
    /**
     * When true, OK shows the progress bar and runs the work in the background instead of on the
     * main thread.
     */
    private boolean asThread;
    private DialogAsyncTask task;

    public static EasyTimeAlertDialog create(final String title, final String message, DialogActions actions){
        EasyTimeAlertDialog alertDialog = new EasyTimeAlertDialog();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setActions(actions);
        alertDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        alertDialog.setCancelable(false);
        return alertDialog;
    }

    /**
     * Thread mode without a task: OK runs okAction inside a plain AsyncTask.
     */
    public static DialogFragment createWithThreadProcess(String title, String message, DialogActions actions) {
        final EasyTimeAlertDialog dialog = create(title, message, actions);
        dialog.setAsThread(true);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Thread mode with only a task: actions is null, so the task is the only work OK starts.
     */
    public static DialogFragment createWithThreadProcess(final String title, final String message, DialogAsyncTask task) {
        final EasyTimeAlertDialog dialog = create(title, message, null);
        dialog.setAsThread(true);
        dialog.setTask(task);
        dialog.setCancelable(false);
        return dialog;
    }

    public static DialogFragment createWithThreadProcess(String title, String message, DialogAsyncTask task, DialogActions actions) {
        final EasyTimeAlertDialog dialog = create(title, message, actions);
        dialog.setAsThread(true);
        dialog.setTask(task);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system (e.g. on rotation) without its texts, actions and task: closed.
        if (savedInstanceState != null)
            dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.custom_dialog, container, false);
        // Binding fills the view fields and sets the button listeners; the Unbinder is kept so
        // onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Texts set through the factories before show are applied here, after binding has filled
        // the fields.
        messageTextView.setText(message);
        titleTextView.setText(title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(unbinder != null)
            unbinder.unbind();
    }

    public void onCancelAction(Button button){
        if(actions != null)
            actions.cancelAction();
        dismiss();
    }

    public void onConfirmAction(Button button){

        // A task takes priority over actions. Without a task, okAction runs in doInBackground, and
        // dismiss waits for onPostExecute on the main thread.
        if(this.asThread) {
            customDialogProgress.setVisibility(View.VISIBLE);
            // OK stays locked while the work runs, so a second tap can't start it again.
            okButton.setEnabled(false);

           if(task != null){
               // This branch does not dismiss; the task got a reference to this dialog in setTask.
               task.execute();
           } else{
               new AsyncTask<Void, Void, Void>() {

                   @Override
                   protected Void doInBackground(Void... voids) {
                       actions.okAction();
                       return null;
                   }

                   @Override
                   protected void onPostExecute(Void aVoid) {
                       dismiss();
                   }
               }.execute();
           }

        } else{
            // Without thread mode the action runs on the main thread, and the dialog closes right
            // after it.
            actions.okAction();
            dismiss();
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setActions(DialogActions actions) {
        this.actions = actions;
    }

    public void setAsThread(boolean asThread) {
        this.asThread = asThread;
    }

    /**
     * Gives the task a reference back to this dialog.
     */
    public void setTask(DialogAsyncTask task) {
        this.task = task;
        this.task.setDialog(this);
    }

    /**
     * The bound views are non-null only between binding and onDestroyView.
     */
    public ProgressBar getCustomDialogProgress() {
        return customDialogProgress;
    }

    public Button getCancelBtn() {
        return cancelButton;
    }

    public Button getOKBtn() {
        return this.okButton;
    }

    public Button getOkButton() {
        return okButton;
    }

    public void setOkButton(Button okButton) {
        this.okButton = okButton;
    }
}
