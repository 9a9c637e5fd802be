/*
 * Runs background work tied to an EasyTimeAlertDialog. setDialog must be called before the task
 * runs, because both dialog buttons are disabled when it starts. When it finishes, the buttons are
 * enabled again, the dialog's progress bar is hidden and the dialog is dismissed.
 */
package br.com.velvalin.easytime.view.patterns;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import br.com.velvalin.easytime.view.custom.EasyTimeAlertDialog;

public abstract class DialogAsyncTask extends AsyncTask {

    private ProgressBar progressBar;
    private EasyTimeAlertDialog dialog;

    public void setDialog(EasyTimeAlertDialog dialog) {
        // The progress bar comes from the dialog, so a dialog without one leaves it null; the
        // post-execute check allows for that.
        this.progressBar = dialog.getCustomDialogProgress();
        this.dialog = dialog;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog.getCancelBtn().setEnabled(false);
        dialog.getOKBtn().setEnabled(false);
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        dialog.getCancelBtn().setEnabled(true);
        dialog.getOKBtn().setEnabled(true);

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
