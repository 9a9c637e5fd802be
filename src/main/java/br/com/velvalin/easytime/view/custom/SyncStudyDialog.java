/*
 * Runs a non-cancelable sync dialog that shows pending studies and study videos from the local
 * store, uploads them, and triggers a download of the reference lists. Button clicks start a
 * transfer. Progress and results then arrive as Notifier events on the main thread. The counters
 * studiesInQueue, videosInQueue and syncCounter count down until the uploading or downloading flag
 * is cleared. enableDisableButtons re-derives which buttons accept clicks from those flags and the
 * pending lists. The dismiss, upload and sync handlers start nothing while either flag is set, so
 * a single transfer runs at a time.
 */
package br.com.velvalin.easytime.view.custom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import br.com.velvalin.easytime.R;
import br.com.velvalin.easytime.core.dao.model.StudyModel;
import br.com.velvalin.easytime.service.model.Study;
import br.com.velvalin.easytime.service.utils.Notifier;
import br.com.velvalin.easytime.service.utils.SyncUtils;
import br.com.velvalin.easytime.service.utils.TypeRequest;
import br.com.velvalin.easytime.view.model.StudyElement;
import br.com.velvalin.easytime.view.patterns.DialogActions;

import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SyncStudyDialog extends SyncBaseDialog {

    /**
     * Pending items loaded when the view is created; entries are removed by id as the server
     * confirms each one.
     */
    private List<Study> studiesToUpload;
    private List<StudyModel> videosToUpload;

    LinearLayout newUploadVideoContainer;
    LinearLayout videoUploadContainer;
    LinearLayout errorLogContainer;
    ProgressBar uploadingVideoProgressBar;
    ProgressBar syncInnerProgressBar;

    TextView uploadVideoLabel;
    TextView uploadDataLabel;

    EditText showIpAddressEditText;
    ImageButton updateDatabaseButton;
    ImageButton uploadVideoButton;
    ImageButton uploadDataButton;

    private boolean uploading;
    private int syncCounter;
    private boolean downloading;
    private int studiesInQueue = 0;
    private int videosInQueue = 0;
    private boolean foundErrors = false;
    /**
     * Maps a study id to its progress row so an event carrying that id as text in getWho can find
     * the row.
     */
    private Map<Long, View> videoMapView;

    /**
     * Not cancelable, so back or an outside touch cannot close it; dismissDialog is the only way
     * out and refuses while a transfer runs.
     */
    public static SyncStudyDialog create() {
        SyncStudyDialog dialog = new SyncStudyDialog();
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before inflating so onEventMainThread gets Notifier events; the matching
        // unregister is in onDestroyView, and without it the bus would keep delivering to a dead
        // view.
        EventBus.getDefault().register(this);
        View rootView = inflater.inflate(R.layout.sync_study_fragment, container, false);

        // Fills the view fields through SyncStudyDialog_ViewBinding; they are null until this
        // returns.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadVideosAndStudiesInfo();
    }

    private void loadVideosAndStudiesInfo() {
        studiesToUpload = dao.loadJustStudiesPending();
        videosToUpload = dao.getStudiesWithVideoPending();

        for (Study study : studiesToUpload) {
            List<StudyElement> elements = study.getElements();
            // Orders each study's elements by getCharacter in place before upload, so the server
            // receives them in that order.
            elements.sort((o1, o2) -> o1.getCharacter().compareTo(o2.getCharacter()));
            study.setElements(elements);
        }

        uploadDataLabel.setText(studiesToUpload.size() + " " + getString(R.string.items_to_upload));
        uploadVideoLabel.setText(videosToUpload.size() + " " + getString(R.string.videos_to_upload));

        enableDisableButtons();
    }

    private void enableDisableButtons() {
        // Download needs the Wi-Fi and server flags and no transfer running; each upload button
        // also needs at least one pending item of its kind.
        updateDatabaseButton.setClickable(wifiIsOn && serverIsRunning && !isDownloading() && !isUploading());
        uploadVideoButton.setClickable(!isDownloading() && videosToUpload.size() > 0 && !isUploading());
        uploadDataButton.setClickable(!isDownloading() && studiesToUpload.size() > 0 && !isUploading());
        newUploadVideoContainer.setVisibility(isUploading() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadIPAddress() {
        showIpAddressEditText.setText(ipAddress);
    }

    @Override
    void serverStatusExtraAction() {
        enableDisableButtons();
    }

    @Override
    void wiFiStatusExtraAction() {
        //nothing to do
    }

    /**
     * Leaves the dialog open while an upload or a download is still running.
     */
    public void dismissDialog(Button button) {
        if (!isUploading() && !isDownloading()) {
            dismiss();
        }
    }

    public void uploadVideosEvent(ImageButton button) {
        if (!isDownloading() && !isUploading()) {
            startVideoUpload();
        }
    }

    public void uploadDataEvent(ImageButton button) {
        if (!isDownloading() && !isUploading()) {
            startDataUpload();
        }
    }

    public void syncDataEvent(ImageButton button) {
        if (!isUploading() && !isDownloading()) {

            // Setting the flag also shows the inner progress bar through hideShowSyncUI, and it
            // must come before enableDisableButtons so the buttons lock.
            setDownloading(true);
            enableDisableButtons();
            // Clears the last run's error flag and log so the end-of-sync message reflects only
            // this run.
            clearSyncOldValues();
            // One finished (or failed) step each: the eight lists below and the paged products.
            setSyncCounter(9);
            SyncUtils.createSimpleSync(getActivity().getApplicationContext()).startDownloads();
        }
    }

    private void clearSyncOldValues() {
        this.foundErrors = false;
        errorLogContainer.removeAllViews();
    }

    /**
     * Marks the dialog as uploading whatever the window flag is.
     */
    private void setVideoUpload(boolean showUploadWindow) {
        newUploadVideoContainer.setVisibility(showUploadWindow ? View.VISIBLE : View.GONE);
        setUploading(true);
    }

    private void startVideoUpload() {
        videoMapView = new LinkedHashMap<>();
        // One count per video; decreaseVideosQueue clears the uploading flag when this reaches
        // exactly zero.
        videosInQueue = videosToUpload.size();

        if (videosToUpload != null) {
            setVideoUpload(true);
        } else {
            setVideoUpload(false);
        }
        addViewOnStudies(null);

        syncUtils = SyncUtils.createUploadSync(getActivity().getBaseContext());
        syncUtils.syncVideos(videosToUpload.toArray(new StudyModel[videosToUpload.size()]));
    }

    private void addViewOnStudies(View view) {
        if (videosToUpload != null) {
            videoUploadContainer.setVisibility(View.VISIBLE);
            for (StudyModel study : videosToUpload) {
                final LayoutInflater inflater = getActivity().getLayoutInflater();
                final View viewAux = inflater.inflate(R.layout.row_upload, null);
                // Each row is keyed by its study id, so later progress events reach the right row.
                viewAux.setTag(study.getId());
                videoMapView.put(study.getId(), viewAux);
                videoUploadContainer.addView(viewAux);
            }
        }
    }

    private void startDataUpload() {
        // Example: three pending studies give a count of 3, and the third SYNC_STUDY event, failed
        // or not, brings it to 0 and unlocks the buttons.
        studiesInQueue = studiesToUpload.size();

        setUploading(true);
        enableDisableButtons();

        syncUtils = SyncUtils.createUploadSync(getActivity().getBaseContext());
        syncUtils.syncStudies(studiesToUpload.toArray(new Study[studiesToUpload.size()]));
    }

    public void onEventMainThread(Notifier notifier) {
        // Every failed notification is logged first, whatever its request type.
        if (notifier.isError()) {
            addLogError(notifier.getMessageError());
        }

        switch (notifier.getTypeRequest()) {
            case SYNC_STUDY:
                // The last-update time is written for every study or video event, failures
                // included.
                utils.setLastUpdate(new Date(), getActivity().getApplicationContext());
                updateStudyView(notifier);
                return;
            case SYNC_VIDEO:
                utils.setLastUpdate(new Date(), getActivity().getApplicationContext());
                // The row is updated before the queue is counted down, because the count-down may
                // remove the study from videosToUpload.
                videoMapByEvent(notifier);
                updateVideoView(notifier);
                return;
            case USER_SAVED:
            case OPERATION_SECTOR:
            case ITEM_PROCESS:
            case USER_UNITY:
            case SECTOR:
            case OPERATION:
            case UNITY:
            case MACHINE:
            case PRODUCTS:
                processSyncDataResult(notifier);
                return;
            default:
                return;
        }
    }

    private synchronized void processSyncDataResult(Notifier notifier) {
        TypeRequest typeRequest = notifier.getTypeRequest();
        // Example: the counter starts at 9; the eight list results take it to 1, and the PRODUCTS
        // result marked done takes it to 0. Partial PRODUCTS pages and TOTAL_PRODUCTS never count,
        // while any error counts once.
        if (notifier.isError()) {
            setFoundErrors();
            decreaseSyncCounter();
        } else if (typeRequest == TypeRequest.PRODUCTS && notifier.isDone() ||
                typeRequest != TypeRequest.PRODUCTS && typeRequest != TypeRequest.TOTAL_PRODUCTS) {
            decreaseSyncCounter();
        }
    }

    private void decreaseSyncCounter() {
        setSyncCounter(getSyncCounter() - 1);
        // Uses <= 0, so extra results after the end keep the flag cleared instead of going
        // negative-sensitive.
        if (getSyncCounter() <= 0) {
            setDownloading(false);
            enableDisableButtons();
        }
    }

    /**
     * Called on every setDownloading; once downloading is false it toasts either the error message
     * or the done message.
     */
    private void hideShowSyncUI(boolean showUI) {
        syncInnerProgressBar.setVisibility(showUI ? View.VISIBLE : View.GONE);
        if (!isDownloading() && wasFoundErrors()) {
            notifyUser(getString(R.string.errors_found));
        } else if (!isDownloading()) {
            notifyUser(getString(R.string.sync_done_done));
        }
    }

    private boolean wasFoundErrors() {
        return this.foundErrors;
    }

    private void setFoundErrors() {
        this.foundErrors = true;
    }

    private void notifyUser(String text) {
        Toast.makeText(getActivity().getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    private synchronized void updateVideoView(Notifier notifier) {
        // Progress notifications are ignored here, the body's last one too (its total is the file
        // size). Only the server's done result (total 0) or an error counts down the queue.
        if (notifier.isDone() && notifier.getTotal() == 0 || notifier.isError()) {

            decreaseVideosQueue();
            uploadVideoLabel.setText(videosInQueue + " " + getString(R.string.videos_to_upload));

            if (videosToUpload.size() < 1) {
                newUploadVideoContainer.setVisibility(View.GONE);
            }

            if (notifier.isDone()) {
                // getWho carries the study id as decimal text; a failed video stays in the list so
                // a later upload sends it again.
                long studyId = Long.parseLong(notifier.getWho());
                StudyModel studyAux = null;
                for (int i = 0; i < videosToUpload.size(); i++) {
                    if (videosToUpload.get(i).getId() == studyId) {
                        studyAux = videosToUpload.get(i);
                        break;
                    }
                }
                
                if (studyAux != null) {
                    videosToUpload.remove(studyAux);
                }
            }
        }
    }

    private synchronized void videoMapByEvent(Notifier notifier) {
        if (notifier.getWho() != null) {
            // An errored video's row is taken off the screen. Any other event, or an error whose
            // row is missing, goes to updateView, which ignores a null row.
            View view = videoMapView.get(Long.parseLong(notifier.getWho()));
            if (view != null && notifier.isError()) {
                videoUploadContainer.removeView(view);
            } else {
                updateView(view, notifier);
            }
        }
    }

    private synchronized void updateStudyView(Notifier notifier) {
        // Counts down on failures too, so the queue still empties when some studies are rejected;
        // the label and the list change only on success.
        decreaseStudiesQueue();

        if (!notifier.isError()) {
            uploadDataLabel.setText(studiesInQueue + " " + getString(R.string.items_to_upload));

            long studyId = Long.parseLong(notifier.getWho());
            Study studyAux = null;
            for (int i = 0; i < studiesToUpload.size(); i++) {
                if (studiesToUpload.get(i).getId() == studyId) {
                    studyAux = studiesToUpload.get(i);
                    break;
                }
            }

            if (studyAux != null) {
                studiesToUpload.remove(studyAux);
            }
            return;
        }
    }

    private void retryVideosDialog() {
        // Both choices only affect the retry: OK restarts the whole video upload with the current
        // pending list, and cancel does nothing.
        RetryDialog.create(getActivity().getApplicationContext(), new DialogActions() {
            @Override
            public void okAction(Object[] args) {
                startVideoUpload();
            }

            @Override
            public void cancelAction() {

            }
        }).show(getFragmentManager(), "jiban");
    }

    private void retryStudiesDialog() {
        // OK re-runs startDataUpload with whatever studies are still pending.
        RetryDialog.create(getActivity().getApplicationContext(), new DialogActions() {
            @Override
            public void okAction(Object[] args) {
                startDataUpload();
            }

            @Override
            public void cancelAction() {

            }
        }).show(getFragmentManager(), "cirandinha");
    }

    private synchronized void updateView(View view, Notifier notifier) {
        if (view != null) {
            // A done event resets the bar to 0 and shows the done icon instead of leaving it full.
            if (notifier.isDone()) {
                ProgressBar progressBar = view.findViewById(R.id.progressUpload);
                progressBar.setProgress(0);
                view.findViewById(R.id.iconUploadDone).setVisibility(View.VISIBLE);
            } else if (notifier.getTotal() > 0) {
                // Percent of bytes sent, for example progress 512 of total 2048 gives 25; a total
                // of 0 is skipped to avoid dividing by zero.
                int progress = (int) (notifier.getProgress() * 100 / notifier.getTotal());
                ProgressBar progressBar = view.findViewById(R.id.progressUpload);
                progressBar.setProgress(progress);
            }
        }
    }

    private void addLogError(String message) {
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        // Each message gets its own inflated label, appended in arrival order to the log cleared
        // by clearSyncOldValues.
        final TextView label = (TextView) inflater.inflate(R.layout.label, null);
        label.setText(message);
        errorLogContainer.addView(label);
    }

    private synchronized void decreaseStudiesQueue() {
        studiesInQueue--;
        // Only an exact zero ends the upload; the check runs after every single decrement.
        if (studiesInQueue == 0) {
            uploadStatusChange();
        }
    }

    private synchronized void decreaseVideosQueue() {
        videosInQueue--;
        if (videosInQueue == 0) {
            uploadStatusChange();
        }
    }

    /**
     * Lets outside code count a video as finished through the same path.
     */
    public synchronized void publicDecreaseVideosQueue() {
        decreaseVideosQueue();
    }

    /**
     * Clears the uploading flag and re-enables buttons; it does not touch the download state.
     */
    private synchronized void uploadStatusChange() {
        setUploading(false);
        enableDisableButtons();
    }

    /**
     * The flags and counters are read and written under the dialog's lock, like the count-down
     * methods that use them.
     */
    public synchronized boolean isUploading() {
        return uploading;
    }

    public synchronized boolean isDownloading() {
        return downloading;
    }

    public synchronized void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public synchronized void setDownloading(boolean downloading) {
        this.downloading = downloading;
        hideShowSyncUI(downloading);
    }

    public synchronized int getStudiesInQueue() {
        return studiesInQueue;
    }

    public synchronized int getVideosInQueue() {
        return videosInQueue;
    }

    public synchronized void setSyncCounter(int syncCounter) {
        this.syncCounter = syncCounter;
    }

    public synchronized int getSyncCounter() {
        return this.syncCounter;
    }
}
