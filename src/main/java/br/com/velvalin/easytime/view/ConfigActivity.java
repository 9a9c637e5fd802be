/*
 * Settings screen that asks for camera, audio, location and storage permissions, applies the light
 * config theme and fills the window with a SettingsFragment. It can also hold one camera
 * controller, which loadController creates on demand and finishConfigs frees. Both menu
 * navigations and onDestroy call finishConfigs, so the camera is stopped and released before the
 * screen is left.
 */
package br.com.velvalin.easytime.view;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import br.com.velvalin.easytime.MainActivity;
import br.com.velvalin.easytime.R;
import br.com.velvalin.easytime.StudyActivity;
import br.com.velvalin.easytime.view.fragments.SettingsFragment;
import br.com.velvalin.easytime.view.opencamera.CameraController.CameraController;
import br.com.velvalin.easytime.view.opencamera.CameraController.CameraController1;
import br.com.velvalin.easytime.view.opencamera.CameraController.CameraController2;
import br.com.velvalin.easytime.view.opencamera.CameraController.CameraControllerException;
import br.com.velvalin.easytime.view.patterns.BaseActivity;

public class ConfigActivity extends BaseActivity {

    private CameraController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission request is asynchronous, and onCreate goes on without waiting for the
        // user's answers.
        requestPermissions();
        setTheme(R.style.ConfigThemeLight);
        // Replacing android.R.id.content makes the fragment the whole window content, so no layout
        // file is set.
        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
    }

    @Override
    protected void onDestroy() {
        // However the screen goes (rotation, or the system ending it), the camera is freed.
        finishConfigs();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.config_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.homeMenu: {
                // The camera is released before the next screen starts, so it is not still held by
                // this one.
                finishConfigs();
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
                return true;
            }
            case R.id.studyMenu: {
                finishConfigs();
                startActivity(new Intent(getApplicationContext(), StudyActivity.class));
                finish();
                return true;
            }
        }
        return false;
    }


    /**
     * Does nothing when loadController was never called, its first construction attempt threw, or
     * the controller was already released, because controller is then null.
     */
    private void finishConfigs() {
        if (controller != null) {
            controller.stopPreview();
            controller.release();
            controller = null;
        }
    }

    private void requestPermissions(){

        // All four permissions go in one request with request code 0.
        ActivityCompat.requestPermissions(this, new String[] {
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                },
                0
        );

    }

    /**
     * Creates a controller for camera id 0: the Camera2-based one from API 21, and the legacy one
     * below that. A thrown CameraControllerException is only logged and leaves the field as it
     * was. The result is therefore null unless an earlier controller is still held, so callers
     * must check for null.
     */
    public CameraController loadController(){
        if (Build.VERSION.SDK_INT >= 21)
        {
            try {
                // Both error callbacks react the same way, with a long toast about the camera and
                // a back press that leaves the screen.
                controller = new CameraController2(this, 0, new CameraController.ErrorCallback() {
                    @Override
                    public void onError() {
                        Toast.makeText(getApplicationContext(), getString(R.string.problems_open_camera), Toast.LENGTH_LONG).show();
                        onBackPressed();
                    }
                }, new CameraController.ErrorCallback() {
                    @Override
                    public void onError() {
                        Toast.makeText(getApplicationContext(), getString(R.string.problems_open_camera), Toast.LENGTH_LONG).show();
                        onBackPressed();
                    }
                });
            } catch (CameraControllerException e) {
                e.printStackTrace();
            }
        }
        else
        {
            try {
                // The legacy controller gets no error callback.
                controller = new CameraController1(0, null);
            } catch (CameraControllerException e) {
                e.printStackTrace();
            }
        }

        return controller;
    }

}
