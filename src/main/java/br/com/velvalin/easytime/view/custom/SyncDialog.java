/*
 * Shows a non-cancelable dialog that downloads seven data sets from a server, lets the user change
 * the server address and wipe the local database, and edits the video and minutes-per-day
 * settings. EventBus delivers one Notifier per data set to onEvent. onEvent marks that row's icon
 * on the UI thread and calls setDone, which counts down done. When done reaches zero, setDone
 * records whether every step succeeded, persists that flag and unlocks the controls. syncDatabase
 * must run resetDone before starting downloads so the counter, the error count and the rows start
 * fresh.
 */
package br.com.velvalin.easytime.view.custom;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import br.com.velvalin.easytime.R;
import br.com.velvalin.easytime.service.utils.ApplicationUtils;
import br.com.velvalin.easytime.service.utils.Notifier;
import br.com.velvalin.easytime.service.utils.SyncUtils;
import br.com.velvalin.easytime.service.utils.TypeRequest;
import br.com.velvalin.easytime.view.patterns.ActionDataBase;
import br.com.velvalin.easytime.view.patterns.BaseActivity;
import br.com.velvalin.easytime.view.patterns.DialogActions;
import br.com.velvalin.easytime.view.patterns.DialogAsyncTask;
import br.com.velvalin.easytime.view.ui.DatabaseNotifier;

import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

public class SyncDialog extends SyncBaseDialog {

    /**
     * Each view field below is assigned by SyncDialog_ViewBinding in onCreateView and set back to
     * null when it unbinds.
     */
    ImageButton refreshButton;
    Button leaveButton;
    EditText ipEditText;
    ImageButton syncButton;
    View syncLoaderPanel;
    TextView productsMsgTextView;
    ProgressBar userProgress;
    ProgressBar userUnityProgress;
    ProgressBar operationProgress;
    ProgressBar opSectorProgress;
    ProgressBar sectorProgress;
    ProgressBar unityProgress;
    ProgressBar productsProgress;

    /**
     * Status icons, one per data set, paired with the progress bars above. A finished step hides
     * its bar and shows a check or alert icon here.
     */
    ImageView userImageView;
    ImageView userUnityImageView;
    ImageView opImageView;
    ImageView opSectorImageView;
    ImageView sectorImageView;
    ImageView unityImageView;
    ImageView productsImageView;
    NotifierImageView syncErrorsNotifier;
    LinearLayout configPanel;
    Switch recordVideoSwitch;
    EditText timeDayEditText;

    /**
     * Server address captured just before a newly typed one is validated.
     */
    private String oldIP;
    private boolean isDownloading = false;
    private boolean isSync;
    /**
     * Set when a finished sync had at least one failed step. It keeps leaveButton disabled until a
     * later sync ends with no errors.
     */
    private boolean foundError = false;
    // number of download steps still pending
    private int done = 7;
    /**
     * Count of failed steps in the current sync. resetDone resets it, and setDone reads it when
     * done reaches zero.
     */
    private int errors;

    public SyncDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets EventBus call onEvent and onEventMainThread. onDestroy unregisters, so
        // a destroyed dialog stops receiving events.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // utils must exist before onViewCreated reads the stored sync flag and settings through
        // it.
        utils = new ApplicationUtils();
        View view = inflater.inflate(R.layout.sync_fragment_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restores the persisted sync state, so the sync button shows the done icon if an earlier
        // sync succeeded.
        setSync(utils.isSync(getActivity()));

        updateSyncUI();

        // With no current user (id 0) the settings panel is hidden. Otherwise it is prefilled from
        // the stored minutes per day and the stored video flag.
        if (utils.getCurrentUser(getActivity().getApplicationContext()) == 0) {
            configPanel.setVisibility(View.GONE);
        } else {
            timeDayEditText.setText(String.valueOf(utils.getMinutesDay(getActivity().getApplicationContext())));
            recordVideoSwitch.setChecked(utils.isVideoRecordEnable(getActivity().getApplicationContext()));
        }

        ((BaseActivity) getActivity()).closeKeyboard();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    void wiFiStatusExtraAction() {
        // Re-applies the enabled state of the controls from the current wifiIsOn and
        // serverIsRunning values.
        lockUnlockUI();
    }

    @Override
    void serverStatusExtraAction() {
        ((BaseActivity) getActivity()).closeKeyboard(ipEditText);
        // Same re-check as for Wi-Fi, after the keyboard for the address field is closed.
        lockUnlockUI();
    }

    private void notifyUser(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * EventBus calls onEvent on the posting thread, so the helpers push every view change to the
     * UI thread. Each of the seven request types maps to one row. Any other type changes no row
     * and does not count toward done.
     */
    public void onEvent(Notifier downloadResponse) {
        if (downloadResponse.isError()) {
            // The error is recorded in the notifier under a readable topic name before the row is
            // marked.
            setErrorMessage(getTopic(downloadResponse.getTypeRequest()), downloadResponse.getMessageError());
        }

        switch (downloadResponse.getTypeRequest()) {
            case ITEM_PROCESS:
                updateSyncItemDone(unityImageView, unityProgress, downloadResponse.isError());
                break;
            case USER_UNITY:
                updateSyncItemDone(userUnityImageView, userUnityProgress, downloadResponse.isError());
                break;
            case USER_SAVED:
                updateSyncItemDone(userImageView, userProgress, downloadResponse.isError());
                break;
            case SECTOR:
                updateSyncItemDone(sectorImageView, sectorProgress, downloadResponse.isError());
                break;
            case OPERATION_SECTOR:
                updateSyncItemDone(opSectorImageView, opSectorProgress, downloadResponse.isError());
                break;
            case OPERATION:
                updateSyncItemDone(opImageView, operationProgress, downloadResponse.isError());
                break;
            case PRODUCTS:
                // PRODUCTS may arrive several times with progress and total. Only a notifier that
                // is done or failed counts as a finished step.
                updateSyncItemDone(productsImageView, productsProgress, downloadResponse.isError(), downloadResponse.isDone(), productsMsgTextView, downloadResponse.getProgress(), downloadResponse.getTotal());
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the UI thread. A database wipe clears both the in-memory and the persisted sync
     * flags and switches the sync button back to its not-done icon.
     */
    public void onEventMainThread(DatabaseNotifier databaseNotifier) {
        if (databaseNotifier.action == ActionDataBase.DATA_BASE_CLEANED) {
            setSync(false);
            utils.setSync(false, getActivity().getApplicationContext());
            updateSyncUI();
        }
    }

    /**
     * Maps a request type to the string resource used as the error heading. Unknown types get a
     * generic heading.
     */
    private String getTopic(TypeRequest topic) {
        switch (topic) {
            case ITEM_PROCESS:
                return getString(R.string.process);
            case USER_UNITY:
                return getString(R.string.user_unity);
            case USER_SAVED:
                return getString(R.string.user);
            case SECTOR:
                return getString(R.string.sector);
            case OPERATION_SECTOR:
                return getString(R.string.operation_sector);
            case OPERATION:
                return getString(R.string.operation);
            case PRODUCTS:
                return getString(R.string.product);
            default:
                return getString(R.string.no_category_error);
        }
    }

    private void setErrorMessage(final String from, final String errorMessage) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                syncErrorsNotifier.addMessage(from, errorMessage);
            }
        });
    }

    /**
     * Ignored while a download runs. For a logged-in user (id above 0) it saves the video switch
     * and the minutes field. Text that is not an integer, such as an empty field, is logged and
     * skips only the minutes save, and the dialog still closes.
     */
    public void saveAndClose(Button button) {
        if (!isDownloading()) {
            if (utils.getCurrentUser(getActivity().getApplicationContext()) > 0) {
                utils.saveEnableRecordVideo(recordVideoSwitch.isChecked(), getActivity().getApplicationContext());
                try {
                    utils.saveMinutesDay(Integer.parseInt(String.valueOf(timeDayEditText.getText())), getActivity().getApplicationContext());
                } catch (NumberFormatException n) {
                    Log.e("ERROR_EASY_TIME", n.getMessage());
                }
            }

            dismiss();
        }
    }

    /**
     * Bound to a click on syncButton. A click during a running download does nothing. resetDone
     * must come before startDownloads so the seven-step countdown starts from a clean state.
     */
    void syncDatabase(ImageButton imageButton) {
        if (!isDownloading()) {
            resetDone();
            SyncUtils.createSimpleSync(getActivity()).startDownloads();
        }
    }

    /**
     * Bound to a long press on syncButton. Before any successful sync it returns false and leaves
     * the press unconsumed. Otherwise it asks for confirmation, wipes the database in the
     * background on approval and returns true.
     */
    boolean sinkDatabase(ImageButton imageButton) {
        if (!isSync()) {
            return false;
        }

        EasyTimeAlertDialog
                .createWithThreadProcess(getString(R.string.reset_db_title), getString(R.string.reset_db_msg),
                        new DialogAsyncTask() {
                            @Override
                            protected Object doInBackground(Object[] params) {
                                dao.sinkThatDB();
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);
                            }
                        }).show(getFragmentManager(), "chubaquera");
        return true;
    }

    /**
     * Bound to refreshButton. It re-checks the typed address after first remembering the stored
     * one.
     */
    void revalidateServerIP(ImageButton refreshButton) {
        oldIP = ipAddress;
        validateIP(ipEditText.getText().toString());
    }

    boolean validateIPListener(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (textView.getText().length() >= 11) {
                oldIP = ipAddress;
                validateIP(textView.getText().toString());
                this.refreshButton.setVisibility(View.VISIBLE);
            } else {
                textView.setError(getString(R.string.invalid_ip));
                this.refreshButton.setVisibility(View.GONE);
            }
            return true;
        }
        return false;
    }

    protected void validateIP(final String address) {
        String typedIPAddress = address.replace("http://", "").replace("https://", "");
        String ipAddress2beValidated = ipAddress != null ? ipAddress.replace("http://", "").replace("https://", "") : ipAddress;
        // A changed address, compared ignoring case, needs a confirmed database wipe first, and
        // validation continues only after the wipe finishes in onPostExecute. With no stored
        // address, or the same address, validation goes straight on.
        if (ipAddress != null && !ipAddress2beValidated.equalsIgnoreCase(typedIPAddress.trim())) {
            EasyTimeAlertDialog.createWithThreadProcess(getString(R.string.reset_db_title), getString(R.string.change_ip_reset_db_msg), new DialogAsyncTask() {
                        @Override
                        protected Object doInBackground(Object[] params) {
                            dao.sinkThatDB();
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Object o) {
                            super.onPostExecute(o);
                            followWithValidation(address);
                        }


                    }, new DialogActions() {
                        @Override
                        public void cancelAction() {
                            // Cancel restores oldIP, which validateIPListener and
                            // revalidateServerIP set.
                            ipEditText.setText(oldIP);
                        }

                        @Override
                        public void okAction(Object[] objects) {

                        }
                    }
            ).show(getFragmentManager(), "chubaquera");
        } else {
            followWithValidation(address);
        }
    }

    @Override
    protected void loadIPAddress() {
        // Fills the address field from the stored address and shows the refresh button.
        ipEditText.setText(ipAddress);
        refreshButton.setVisibility(View.VISIBLE);
    }

    /**
     * Called once per finished step, and a negative argument counts the step as failed. From 7,
     * six successes and one failure bring done to 0 with errors at 1. Then isSync becomes false,
     * foundError becomes true and leaveButton stays disabled.
     */
    public synchronized void setDone(int i) {
        if (i < 0) {
            errors++;
        }

        done--;
        if (done == 0) {
            setSync(errors == 0);
            foundError = errors > 0;
            setIsDownloading(false);
            ipEditText.setEnabled(true);
            lockUnlockUI();
            updateSyncUI();
            // The result is persisted so onViewCreated can restore it the next time the dialog
            // opens.
            utils.setSync(isSync(), getActivity().getApplicationContext());
        }
    }

    /**
     * Progress variant used for products. A finished or failed notifier completes the row and
     * clears the message. Otherwise the status string has # replaced by progress and * by total,
     * e.g. 40 and 200.
     */
    private void updateSyncItemDone(final ImageView imageView, final ProgressBar progressBar, final boolean error, final boolean done, final TextView msgTextView, final long progress, final long total) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (done || error) {
                    updateSyncItemDone(imageView, progressBar, error);
                    msgTextView.setText("");
                } else {
                    String status = getString(R.string.download_status_msg);
                    msgTextView.setText(status.replace("#", "" + progress).replace("*", "" + total));
                }
                ApplicationUtils.freeMemory();
            }
        });
    }

    /**
     * Skips the update when the dialog is no longer attached to an activity. The icon change and
     * setDone run together on the UI thread, so the final unlock in setDone also touches views
     * from that thread.
     */
    private synchronized void updateSyncItemDone(ImageView imageView, ProgressBar progress, boolean error) {
        if (getActivity() != null)
            getActivity().runOnUiThread(() -> {
                if (error) {
                    setDone(-1);
                    imageView.setImageResource(R.drawable.ic_alert_error);
                } else {
                    setDone(1);
                    imageView.setImageResource(R.drawable.ic_navigation_check);
                }

                imageView.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
            });
    }

    /**
     * Turns every row back to a visible progress bar with a hidden icon, and clears the products
     * count.
     */
    private void resetSyncUI() {
        unityImageView.setVisibility(View.GONE);
        unityProgress.setVisibility(View.VISIBLE);
        userUnityImageView.setVisibility(View.GONE);
        userUnityProgress.setVisibility(View.VISIBLE);
        userImageView.setVisibility(View.GONE);
        userProgress.setVisibility(View.VISIBLE);
        sectorImageView.setVisibility(View.GONE);
        sectorProgress.setVisibility(View.VISIBLE);
        opSectorImageView.setVisibility(View.GONE);
        opSectorProgress.setVisibility(View.VISIBLE);
        opImageView.setVisibility(View.GONE);
        operationProgress.setVisibility(View.VISIBLE);
        productsImageView.setVisibility(View.GONE);
        productsProgress.setVisibility(View.VISIBLE);
        productsMsgTextView.setText("");
    }

    private void updateSyncUI() {
        // The icon shows whether the last sync finished with no failed steps.
        if (isSync()) syncButton.setImageResource(R.drawable.sync_btn_icon_done);
        else syncButton.setImageResource(R.drawable.sync_btn_icon);
    }

    /**
     * leaveButton needs Wi-Fi, a running server, no active download and no failed step from the
     * last sync. syncButton needs the same conditions except the error one.
     */
    private void lockUnlockUI() {
        ipEditText.setEnabled(!isDownloading());
        leaveButton.setEnabled(!isDownloading() && wifiIsOn && serverIsRunning && !foundError);
        syncButton.setEnabled(wifiIsOn && serverIsRunning && !isDownloading());
    }

    private void resetDone() {
        // On the first sync the row panel is only made visible. On a later sync its rows still
        // show the previous icons, so they are reset.
        if (syncLoaderPanel.getVisibility() != View.VISIBLE) {
            syncLoaderPanel.setVisibility(View.VISIBLE);
        } else {
            resetSyncUI();
        }

        setIsDownloading(true);
        syncErrorsNotifier.prepare();
        setSync(false);
        done = 7;
        errors = 0;
    }

    /**
     * The isSync and isDownloading accessors are synchronized on the dialog, the same lock that
     * setDone uses.
     */
    public synchronized boolean isSync() {
        return isSync;
    }

    public synchronized void setSync(boolean isSync) {
        this.isSync = isSync;
    }

    public synchronized void setIsDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public synchronized boolean isDownloading() {
        return isDownloading;
    }

    /**
     * Factory that makes the dialog non-cancelable, so the back key does not dismiss it, and gives
     * it no title bar.
     */
    public static SyncDialog create() {
        SyncDialog syncDialog = new SyncDialog();
        syncDialog.setCancelable(false);
        syncDialog.setStyle(STYLE_NO_TITLE, 0);
        return syncDialog;
    }
}
