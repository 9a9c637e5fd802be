package br.com.velvalin.easytime.view.opencamera.Preview;

import android.content.Context;
import android.hardware.SensorEvent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import br.com.velvalin.easytime.R;
import br.com.velvalin.easytime.view.opencamera.CameraController.CameraController;
import br.com.velvalin.easytime.view.opencamera.CameraController.CameraController1;
import br.com.velvalin.easytime.view.opencamera.CameraController.CameraController2;
import br.com.velvalin.easytime.view.opencamera.CameraController.CameraControllerException;
import br.com.velvalin.easytime.view.opencamera.MyApplicationInterface;
import br.com.velvalin.easytime.view.patterns.State;
import br.com.velvalin.easytime.view.patterns.TimingActions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The camera of the study screen and the recording state the study runs on. Each start films one
 * part of the study's video (the file named by TimingActions.getFileName()) and calls setStart; a
 * pause stops the part, joins it to the parts before and calls setStop, after which the screen
 * calls setRecording(false). With video recording off, the same timing runs without the camera.
 */
public class Preview {

    private static final int CAMERA_ID = 0;

    /**
     * When true, the next part replaces the video instead of being joined to it; it goes back to
     * false once that part starts. cancelVideoRecording sets it; the study screen clears it when a
     * new video begins.
     */
    public boolean block_video_merge = false;

    private final MyApplicationInterface applicationInterface;
    private final TimingActions timingActions;
    private CameraController cameraController;
    private boolean recording = false;
    private long startRecording = 0;
    private State state = State.STOPPED;
    private File videoFile;
    private File partFile;

    public Preview(MyApplicationInterface applicationInterface, ViewGroup parent) {
        this.applicationInterface = applicationInterface;
        this.timingActions = applicationInterface.getTimingActions();
    }

    /**
     * Opens the camera and starts its preview.
     */
    public void onResume() throws FileNotFoundException {
        if (cameraController != null) {
            return;
        }
        CameraController.ErrorCallback errorCallback = new CameraController.ErrorCallback() {
            @Override
            public void onError() {
                applicationInterface.onCameraError();
            }
        };
        try {
            if (applicationInterface.useCamera2()) {
                cameraController = new CameraController2(applicationInterface.getContext(), CAMERA_ID, errorCallback, errorCallback);
            } else {
                cameraController = new CameraController1(CAMERA_ID, errorCallback);
            }
        } catch (CameraControllerException e) {
            e.printStackTrace();
            applicationInterface.onCameraError();
            return;
        }
        setCameraDisplayOrientation();
        cameraController.startPreview();
        applicationInterface.cameraSetup();
    }

    /**
     * Releases the camera. A part being filmed is stopped first, as by a pause.
     */
    public void onPause() throws FileNotFoundException {
        if (recording && partFile != null) {
            pause();
        }
        if (cameraController != null) {
            cameraController.stopPreview();
            cameraController.release();
            cameraController = null;
        }
    }

    /**
     * Starts filming a part, or, while recording, pauses. A part after the first one is filmed
     * beside the video and joined to it at the pause, unless block_video_merge is set.
     */
    public void startRecordingPressed() {
        if (recording) {
            pause();
            return;
        }
        if (cameraController == null) {
            applicationInterface.onCameraError();
            return;
        }
        try {
            File file = applicationInterface.createOutputVideoFile();
            File part = file.exists() && !block_video_merge ? new File(file.getPath() + ".part") : file;
            cameraController.startVideoRecording(part);
            videoFile = file;
            partFile = part;
            block_video_merge = false;
        } catch (IOException e) {
            e.printStackTrace();
            notifyStorageProblem();
            return;
        }
        start();
    }

    /**
     * The same start and pause, timed without the camera.
     */
    public void startRecordingWithoutCam() {
        if (recording) {
            pause();
        } else {
            start();
        }
    }

    /**
     * Ends the study's video: a running part is stopped as by a pause, and the start time goes back
     * to 0, so the next start begins another study.
     */
    public void stopRecordingPressed() throws FileNotFoundException {
        if (recording) {
            pause();
        }
        startRecording = 0;
        videoFile = null;
        state = State.STOPPED;
    }

    /**
     * Cancels the study's video: a running part is dropped and the timing cancelled, the start time
     * goes back to 0 and the next part starts the video anew. With deleteFile the video filmed so
     * far is deleted too.
     */
    public void cancelVideoRecording(boolean deleteFile) {
        boolean wasRecording = recording;
        if (partFile != null) {
            if (cameraController != null) {
                cameraController.stopVideoRecording();
            }
            if (!partFile.equals(videoFile)) {
                partFile.delete();
            }
            partFile = null;
        }
        if (deleteFile && videoFile != null) {
            videoFile.delete();
        }
        recording = false;
        startRecording = 0;
        state = State.STOPPED;
        block_video_merge = true;
        if (wasRecording) {
            timingActions.cancelAll();
        }
    }

    private void start() {
        recording = true;
        state = State.RECORDING;
        startRecording = System.currentTimeMillis();
        timingActions.setStart(startRecording);
    }

    private void pause() {
        if (partFile != null) {
            if (cameraController != null) {
                cameraController.stopVideoRecording();
            }
            joinPart();
        }
        state = State.PAUSED;
        timingActions.setStop(System.currentTimeMillis());
    }

    /**
     * Appends the part just filmed to the video and deletes it. The first part is the video itself.
     */
    private void joinPart() {
        File part = partFile;
        partFile = null;
        if (part.equals(videoFile)) {
            return;
        }
        try (FileInputStream in = new FileInputStream(part); FileOutputStream out = new FileOutputStream(videoFile, true)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            notifyStorageProblem();
        }
        part.delete();
    }

    private void notifyStorageProblem() {
        timingActions.notifyUser(applicationInterface.getContext().getString(R.string.storage_problems), TimingActions.MessageType.VIDEO_MSG);
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * The screen sets it to false once setStop has done its work.
     */
    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    /**
     * When the running part started (System.currentTimeMillis()), or 0 when no study is recorded.
     */
    public long getStartRecording() {
        return startRecording;
    }

    public void setState(State state) {
        this.state = state;
    }

    public CameraController getCameraController() {
        return cameraController;
    }

    public boolean usingCamera2API() {
        return cameraController instanceof CameraController2;
    }

    /**
     * Null while the camera is closed.
     */
    public List<CameraController.Size> getSupportedVideoSizes() {
        return cameraController != null ? cameraController.getCameraFeatures().video_sizes : null;
    }

    public boolean supportsZoom() {
        return cameraController != null && cameraController.getCameraFeatures().is_zoom_supported;
    }

    public int getMaxZoom() {
        return cameraController.getCameraFeatures().max_zoom;
    }

    /**
     * Levels outside 0..getMaxZoom() are clamped.
     */
    public void zoomTo(int level) {
        if (supportsZoom()) {
            cameraController.setZoom(Math.max(0, Math.min(level, getMaxZoom())));
        }
    }

    /**
     * Tells the camera how far the screen is turned (Surface.ROTATION_0 to ROTATION_270, 90 degrees
     * a step).
     */
    public void setCameraDisplayOrientation() {
        if (cameraController != null) {
            WindowManager windowManager = (WindowManager) applicationInterface.getContext().getSystemService(Context.WINDOW_SERVICE);
            cameraController.setDisplayOrientation(windowManager.getDefaultDisplay().getRotation() * 90);
        }
    }

    /**
     * Video is filmed with continuous focus, so a focus request has nothing to wait for.
     */
    public boolean isFocusWaiting() {
        return false;
    }

    public void requestAutoFocus() {
    }

    /**
     * Exposure brackets are a still-photo feature; the study screen films video only.
     */
    public boolean supportsExpoBracketing() {
        return false;
    }

    /**
     * No level or compass is drawn over the preview, so the readings are not kept.
     */
    public void onAccelerometerSensorChanged(SensorEvent event) {
    }

    public void onMagneticSensorChanged(SensorEvent event) {
    }

    /**
     * Nothing outlives the activity: the camera is released and a running part ends at onPause.
     */
    public void onSaveInstanceState(Bundle state) {
    }
}
