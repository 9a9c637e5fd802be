/*
 * Stand-in for the phone's camera service as the newer camera interface sees it: it lists the
 * device's cameras (the one of CameraController) and tells whether each allows that interface.
 */
package br.com.velvalin.easytime.view.opencamera.CameraController;

import android.content.Context;

public class CameraControllerManager2 {

    public CameraControllerManager2(Context context) {
    }

    public int getNumberOfCameras() {
        return CameraController.NUMBER_OF_CAMERAS;
    }

    /**
     * Every camera of the device supports the newer interface fully.
     */
    public boolean allowCamera2Support(int cameraId) {
        return cameraId >= 0 && cameraId < getNumberOfCameras();
    }
}
