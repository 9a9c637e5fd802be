/*
 * Stand-in for the phone's camera device opened through the older camera interface (before API
 * 21). It is the same single camera as CameraController describes; this stand-in never fails once
 * open, so the error callback is never called.
 */
package br.com.velvalin.easytime.view.opencamera.CameraController;

public class CameraController1 extends CameraController {

    public CameraController1(int cameraId, ErrorCallback cameraErrorCallback) throws CameraControllerException {
        super(cameraId);
    }
}
