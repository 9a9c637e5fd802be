/*
 * Stand-in for the phone's camera device, which cannot be had here. It reports one camera (id 0)
 * with a few video sizes and a zoom range, and its recording writes a small placeholder file (a
 * few KB, with a header and a trailer of text) at the path it is given, so that a study's video
 * exists to be sized, played and uploaded.
 */
package br.com.velvalin.easytime.view.opencamera.CameraController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class CameraController {

    /** The device has one camera, the back one, with id 0. */
    static final int NUMBER_OF_CAMERAS = 1;
    private static final int PLACEHOLDER_SIZE = 4096;

    private final int cameraId;
    private final CameraFeatures features = new CameraFeatures();
    private int zoom = 0;
    private int displayOrientation = 0;
    private boolean previewRunning = false;
    private boolean released = false;
    private FileOutputStream recording;
    private long recordingStart;

    public static class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static class CameraFeatures {
        public List<Size> video_sizes;
        public boolean is_zoom_supported;
        public int max_zoom;
    }

    public interface ErrorCallback {
        void onError();
    }

    CameraController(int cameraId) throws CameraControllerException {
        if (cameraId < 0 || cameraId >= NUMBER_OF_CAMERAS) {
            throw new CameraControllerException("no camera with id " + cameraId);
        }
        this.cameraId = cameraId;
        features.video_sizes = new ArrayList<>(Arrays.asList(new Size(1920, 1080), new Size(1280, 720),
                new Size(640, 480), new Size(320, 240)));
        features.is_zoom_supported = true;
        features.max_zoom = 10;
    }

    public int getCameraId() {
        return cameraId;
    }

    public CameraFeatures getCameraFeatures() {
        return features;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        if (zoom < 0 || zoom > features.max_zoom) {
            throw new IllegalArgumentException("zoom out of range: " + zoom);
        }
        this.zoom = zoom;
    }

    /**
     * The turn of the screen, in degrees, that the preview and the films follow.
     */
    public void setDisplayOrientation(int degrees) {
        displayOrientation = degrees;
    }

    public void startPreview() {
        checkOpen();
        previewRunning = true;
    }

    public void stopPreview() {
        previewRunning = false;
    }

    /**
     * Stops any recording and frees the camera; it cannot be used after this.
     */
    public void release() {
        stopVideoRecording();
        previewRunning = false;
        released = true;
    }

    /**
     * Starts filming into the file, which is created or replaced; the preview must be running.
     * The placeholder header and its padding are written at once; the trailer comes at
     * stopVideoRecording.
     */
    public void startVideoRecording(File file) throws IOException {
        checkOpen();
        if (!previewRunning || recording != null) {
            throw new IllegalStateException(recording != null ? "already recording" : "preview not started");
        }
        recordingStart = System.currentTimeMillis();
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] data = new byte[PLACEHOLDER_SIZE];
            Arrays.fill(data, (byte) ' ');
            byte[] header = ("placeholder video, camera " + cameraId + ", zoom " + zoom + ", orientation "
                    + displayOrientation + ", started " + recordingStart + "\n").getBytes("UTF-8");
            System.arraycopy(header, 0, data, 0, header.length);
            out.write(data);
        } catch (IOException e) {
            out.close();
            throw e;
        }
        recording = out;
    }

    /**
     * Writes the trailer with the length filmed and closes the file. Does nothing when not
     * recording.
     */
    public void stopVideoRecording() {
        if (recording == null) {
            return;
        }
        try {
            recording.write(("\nlength " + (System.currentTimeMillis() - recordingStart) + " ms\n").getBytes("UTF-8"));
            recording.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        recording = null;
    }

    private void checkOpen() {
        if (released) {
            throw new IllegalStateException("camera released");
        }
    }
}
