/*
 * Stand-in for the phone's camera device opened through the newer camera interface (API 21 and
 * later). It is the same single camera as CameraController describes; this stand-in never fails
 * once open, so the error callbacks are never called.
 */
package br.com.velvalin.easytime.view.opencamera.CameraController;

import android.content.Context;

public class CameraController2 extends CameraController {

    public CameraController2(Context context, int cameraId, ErrorCallback previewErrorCallback,
                             ErrorCallback cameraErrorCallback) throws CameraControllerException {
        super(cameraId);
    }
}
