/*
 * Stand-in for the error the phone's camera device gives when a camera cannot be opened, here a
 * camera id the device does not have.
 */
package br.com.velvalin.easytime.view.opencamera.CameraController;

public class CameraControllerException extends Exception {

    public CameraControllerException(String message) {
        super(message);
    }
}
