package br.com.velvalin.easytime.view.opencamera;

import android.content.Context;
import android.os.Bundle;

import br.com.velvalin.easytime.R;
import br.com.velvalin.easytime.StudyActivity;
import br.com.velvalin.easytime.view.patterns.TimingActions;

import java.io.File;
import java.io.IOException;

/**
 * What the camera preview needs from the study screen: its context, the timing callbacks, the
 * video folder and the name of the study's video.
 */
public class MyApplicationInterface {

    private final StudyActivity activity;
    private final TimingActions timingActions;
    private final StorageUtils storageUtils;
    private final ImageSaver imageSaver = new ImageSaver();

    public MyApplicationInterface(StudyActivity activity, Bundle savedInstanceState, TimingActions timingActions) {
        this.activity = activity;
        this.timingActions = timingActions;
        this.storageUtils = new StorageUtils(activity);
    }

    public Context getContext() {
        return activity;
    }

    public TimingActions getTimingActions() {
        return timingActions;
    }

    public StorageUtils getStorageUtils() {
        return storageUtils;
    }

    public ImageSaver getImageSaver() {
        return imageSaver;
    }

    public boolean useCamera2() {
        return activity.supportsCamera2();
    }

    /**
     * Called once the camera is open, so the screen can set its zoom bar and video options.
     */
    public void cameraSetup() {
        activity.cameraSetup();
    }

    public void onCameraError() {
        timingActions.notifyUser(activity.getString(R.string.problems_open_camera), TimingActions.MessageType.ERROR_MSG);
    }

    /**
     * The study's video file, named by the screen, in the current video folder, which is created
     * when missing.
     */
    public File createOutputVideoFile() throws IOException {
        File folder = storageUtils.getImageFolder();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException(activity.getString(R.string.storage_problems));
        }
        return new File(folder, timingActions.getFileName());
    }

    /**
     * The video of that name in the current video folder, or null when there is no name (video
     * recording is off).
     */
    public File loadVideoFile(String fileName) throws IOException {
        if (fileName == null) {
            return null;
        }
        return new File(storageUtils.createFileName(fileName));
    }

    /**
     * The study screen films video only and keeps no still images or thumbnails, so there is
     * nothing to clear, save or release in the three methods below.
     */
    public void clearLastImages() {
    }

    public void onSaveInstanceState(Bundle state) {
    }

    public void onDestroy() {
    }

    /**
     * Saves still images in the background. No still image is taken on the study screen, so no
     * save is ever pending and waitUntilDone returns at once.
     */
    public static class ImageSaver {

        public void waitUntilDone() {
        }
    }
}
