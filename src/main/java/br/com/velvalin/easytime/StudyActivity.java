/*
 * Runs a time-study screen. The user defines study elements as buttons in a table, records video
 * or times without the camera, taps element buttons to log events, and saves the study with its
 * elements and timed registries. elementsSelected maps each button tag to its StudyElement and is
 * read when recording starts, when times are recalculated and when the study is saved. Production
 * events go to eventListAdapter and sample-mode events go to sampleEvent. The TimingActions
 * callbacks setStart and setStop move the chronometer, play sounds and call recalculate. The
 * camera preview, sensors and sound pool are built in onCreate and onResume and released in
 * onPause and onDestroy.
 */
package br.com.velvalin.easytime;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StatFs;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import br.com.velvalin.easytime.core.dao.EasyTimeDAO;
import br.com.velvalin.easytime.core.dao.model.MachineModel;
import br.com.velvalin.easytime.core.dao.model.OperationModel;
import br.com.velvalin.easytime.core.dao.model.ProcessModel;
import br.com.velvalin.easytime.core.dao.model.RegistryModel;
import br.com.velvalin.easytime.core.dao.model.SectorModel;
import br.com.velvalin.easytime.core.dao.model.StandardStudyModel;
import br.com.velvalin.easytime.core.dao.model.StudyElementModel;
import br.com.velvalin.easytime.core.dao.model.StudyModel;
import br.com.velvalin.easytime.core.dao.model.TypeStudy;
import br.com.velvalin.easytime.core.exception.InvalidFieldException;
import br.com.velvalin.easytime.service.utils.ApplicationUtils;
import br.com.velvalin.easytime.view.ConfigActivity;
import br.com.velvalin.easytime.view.adapters.EventListAdapter;
import br.com.velvalin.easytime.view.custom.BaseDialog;
import br.com.velvalin.easytime.view.custom.EventItemButton;
import br.com.velvalin.easytime.view.custom.NumberInputDialog;
import br.com.velvalin.easytime.view.custom.StudyItemDialog;
import br.com.velvalin.easytime.view.custom.StudyItemNameOnlyDialog;
import br.com.velvalin.easytime.view.model.CalcResult;
import br.com.velvalin.easytime.view.model.EventItem;
import br.com.velvalin.easytime.view.model.StudyElement;
import br.com.velvalin.easytime.view.opencamera.CameraController.CameraController;
import br.com.velvalin.easytime.view.opencamera.CameraController.CameraControllerManager2;
import br.com.velvalin.easytime.view.opencamera.MyApplicationInterface;
import br.com.velvalin.easytime.view.opencamera.PreferenceKeys;
import br.com.velvalin.easytime.view.opencamera.Preview.Preview;
import br.com.velvalin.easytime.view.opencamera.StorageUtils;
import br.com.velvalin.easytime.view.opencamera.UI.MainUI;
import br.com.velvalin.easytime.view.patterns.ActionView;
import br.com.velvalin.easytime.view.patterns.BaseActivity;
import br.com.velvalin.easytime.view.patterns.DialogActions;
import br.com.velvalin.easytime.view.patterns.State;
import br.com.velvalin.easytime.view.patterns.TimingActions;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Implements TimingActions, so the recording side can reach this screen's timer, file name, status
 * button and user messages through setStart, setStop, resetTimer, cancelAll, resetFields,
 * getFileName, updateStatusView and notifyUser.
 */
public class StudyActivity extends BaseActivity implements TimingActions {

    private ApplicationUtils utils;

    /**
     * setStartButtonStatus switches this button between a play look and a red stop look, depending
     * on whether the preview is recording.
     */
    @BindView(R.id.startRecordingBtn)
    Button btnStartPause;

    @BindView(R.id.chronometer)
    Chronometer chronometer;
    /**
     * Each row holds one EventItemButton whose String tag is the key into elementsSelected;
     * addNewElement appends rows and clearAllElementButtons rebuilds the table.
     */
    @BindView(R.id.table)
    TableLayout table;
    @BindView(R.id.eventsListView)
    ListView eventsListView;
    @BindView(R.id.unusualEventBtn)
    Button unusualBtn;

    /**
     * Built at the end of generateCameraSetupView and used only in onStart and onStop, so onCreate
     * must build it before onStart runs.
     */
    private GoogleApiClient client;

    private Runnable timerTask;
    private Handler timeViewHandler;
    /**
     * Start value last passed to setStart; setUnusualEvent stores it in each sample EventItem it
     * creates.
     */
    private long startRecording;
    /**
     * Chronometer base minus elapsedRealtime at the last pause, set in setStop. It is 0 before any
     * pause and negative afterwards; after 90 s of timing it is -90000. setStart adds it back to
     * the base to resume the count.
     */
    private long stopRecording;
    /**
     * Milliseconds of timing already turned into sample slices; recalculate subtracts it so each
     * stretch of timing is counted once.
     */
    private long sampledRecording;
    /**
     * Result shown by mainUI.setResultTotalTime: the sum of CalcResult totals in production, and
     * net minutes in sample mode.
     */
    private double totalTime;
    private EventListAdapter eventListAdapter;
    TableRow rowOne;
    /**
     * Video file name from generateFileName, or null when video recording is turned off; saveStudy
     * stores it on the study and discardVideo deletes the file it names.
     */
    private String fileName;
    private Map<String, CalcResult> calcResults;
    /**
     * Set when a recording starts and cleared when the study is finished or cancelled; while set,
     * onDestroy deletes the video file so an unsaved recording does not stay on disk.
     */
    private boolean hasVideoFileToDelete;
    private StorageUtils storageUtils;
    private static final String EXTENSION = ".mp4";
    /**
     * Element that recalculate uses to build sample slices; it is the element most recently
     * created or edited in a dialog, or the one on the first button when elements are filled or
     * loaded.
     */
    private StudyElement sampleElement;

    /**
     * setStartButtonStatus copies this button's background colour filter to give the start button
     * back its normal look.
     */
    Button btnFinish;

    private SensorManager mSensorManager = null;
    private Sensor mSensorAccelerometer = null;

    private MainUI mainUI = null;
    private MyApplicationInterface applicationInterface = null;
    private Preview preview = null;
    private OrientationEventListener orientationEventListener = null;
    /**
     * Set from the device memory class in generateCameraSetupView and read through
     * supportsAutoStabilise.
     */
    private boolean supports_auto_stabilise = false;
    /**
     * Set from the memory class, then cleared by cameraSetup when the camera uses the Camera2 API
     * or already lists a size of at least 3840x2160.
     */
    private boolean supports_force_video_4k = false;
    /**
     * True only when initCamera2Support finds Lollipop or later and every camera allows Camera2.
     */
    private boolean supports_camera2 = false;
    private boolean screenIsLocked = false;
    /**
     * onDestroy recycles every bitmap in this map and then clears it.
     */
    private Map<Integer, Bitmap> preloaded_bitmap_resources = new Hashtable<>();
    private SoundPool soundPool = null;
    /**
     * Maps raw resource ids to SoundPool sample ids; it is rebuilt on each onResume because ids
     * from a released pool cannot be used again.
     */
    private SparseIntArray soundIDs = null;
    /**
     * onKeyUp clears these flags; in onKeyDown the "volume_focus" setting toggles recording only
     * when both are set.
     */
    private boolean keydownVolumeUp = false;
    private boolean keydownVolumeDown = false;
    private static final String TAG = "StudyActivity";
    /**
     * Set by validateAndSave before it stops the recording. While set, setStop skips the pause
     * sound and recalculate skips adding a sample slice; studyValidationAndReset, recalculate and
     * a failed validation clear it.
     */
    private boolean finishingStudy = false;
    /**
     * Replaced by a new map, not cleared, in clearComponents and clearAllElementButtons, so
     * anything that kept a reference to the old map still sees the old elements.
     */
    private HashMap<String, StudyElement> elementsSelected = new HashMap<String, StudyElement>();
    /**
     * Sample-mode timeline: unusual start and end markers from setUnusualEvent and slices from
     * recalculate. saveStudy writes one registry for each entry.
     */
    private List<EventItem> sampleEvent = new ArrayList<>();
    /**
     * startRecording refuses to start a camera recording while this is false and shows a no-memory
     * message instead.
     */
    private boolean availableStorage = true;
    /**
     * Values for confirmLeaveStudy that choose where to go after the video is discarded:
     * ConfigActivity for CONFIG, MainActivity for MAIN_SCREEN.
     */
    private static final int CONFIG = 1;
    private static final int MAIN_SCREEN = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the @BindView fields in
        // it.
        setContentView(R.layout.study_activity);
        storageUtils = new StorageUtils(getApplicationContext());
        utils = new ApplicationUtils();
        ButterKnife.bind(this);
        // mainUI is built after binding, and before the adapter and camera setup, because the
        // later steps and lockUnlockUI call into it.
        mainUI = new MainUI(this, utils);
        mainUI.loadLastStudyIfExists();
        eventListAdapter = new EventListAdapter(this);
        eventsListView.setAdapter(eventListAdapter);
        // generateFileName needs utils, which is created above, to tell whether video recording is
        // on.
        generateFileName();
        // This must run before lockUnlockUI, which calls preview.isRecording, and before onStart
        // and onResume, which use the client, sensors and preview built here.
        generateCameraSetupView(savedInstanceState);
        lockUnlockUI();
    }

    @Override
    protected void onDestroy() {

        // applicationInterface stays null if onCreate failed before generateCameraSetupView, so
        // the null check avoids a crash on teardown.
        if(applicationInterface != null){
            applicationInterface.onDestroy();
        }

        for (Map.Entry<Integer, Bitmap> entry : preloaded_bitmap_resources.entrySet()) {
            entry.getValue().recycle();
        }

        preloaded_bitmap_resources.clear();

        // A recording that was started but never saved is deleted here; finishStudy and the cancel
        // dialog clear the flag so saved or already discarded files are left alone.
        if (hasVideoFileToDelete) {
            discardVideo();
        }

        if (mainUI != null) {
            mainUI.release();
        }

        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {

        super.onSaveInstanceState(state);
        if(preview != null){
            preview.onSaveInstanceState(state);
        }

        if(applicationInterface != null){
            applicationInterface.onSaveInstanceState(state);
        }
    }

    public StudyActivity() {

    }

    /**
     * Builds the camera side: capability flags from memory limits, the application interface,
     * Camera2 support, window flags, sensors, the Preview inside R.id.preview, an orientation
     * listener and the indexing client. applicationInterface must exist before the Preview, which
     * is built from it.
     */
    private void generateCameraSetupView(Bundle savedInstanceState) {

        ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        {
            // A large-heap memory class of at least 128 MB turns on auto-stabilise support; a
            // class of 96 MB leaves it off.
            int memory_class = activityManager.getLargeMemoryClass();
            if (memory_class >= 128) {
                supports_auto_stabilise = true;
            }
        }
        {
            int memory_class = activityManager.getMemoryClass();
            // 4K forcing is allowed with a normal memory class of at least 128 MB, or a large-heap
            // class of at least 512 MB; 64 and 512 qualify, 64 and 256 do not.
            if (memory_class >= 128 || activityManager.getLargeMemoryClass() >= 512) {
                supports_force_video_4k = true;
            }
        }

        applicationInterface = new MyApplicationInterface(this, savedInstanceState, this);
        initCamera2Support();

        setWindowFlagsForCamera();

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        // Devices without an accelerometer leave mSensorAccelerometer null, and onResume registers
        // the listener with that null sensor.
        if (mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
            mSensorAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        preview = new Preview(applicationInterface, (ViewGroup) this.findViewById(R.id.preview));

        // Enabled in onResume and disabled in onPause; each angle is passed straight to mainUI.
        orientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                mainUI.onOrientationChanged(orientation);
            }
        };

        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

    }

    /**
     * The loop stops at the first camera that refuses Camera2, because supports_camera2 is part of
     * the loop condition. With two cameras where the second refuses, the result is false after two
     * checks. Before Lollipop, or with no cameras, it stays false.
     */
    private void initCamera2Support() {

        supports_camera2 = false;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CameraControllerManager2 manager2 = new CameraControllerManager2(this);
            supports_camera2 = true;
            if (manager2.getNumberOfCameras() == 0) {
                supports_camera2 = false;
            }
            for (int i = 0; i < manager2.getNumberOfCameras() && supports_camera2; i++) {
                if (!manager2.allowCamera2Support(i)) {
                    supports_camera2 = false;
                }
            }

        }

    }

    /**
     * Key handling: the two media keys act according to the volume-keys preference, the menu key
     * opens settings, and the camera and focus keys toggle recording or request focus. Other keys
     * go to the default handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_STOP: {
                // The preference defaults to "volume_take_photo", which makes these keys toggle
                // recording.
                String volume_keys = PreferenceManager.getDefaultSharedPreferences(this).getString(PreferenceKeys.getVolumeKeysPreferenceKey(), "volume_take_photo");
                boolean mediaKey = (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_STOP);
                if (mediaKey) {
                    // For any other setting these keys are passed on to the default handler unless
                    // a wired headset is plugged in; with a headset they fall through to the
                    // checks below.
                    if (!volume_keys.equals("volume_take_photo")) {
                        AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
                        if (audio != null && audio.isWiredHeadsetOn()) {
                            // with a wired headset the key is handled below
                        } else {
                            return super.onKeyDown(keyCode, event);
                        }
                    }
                }
                // startRecording toggles, so the same key press starts a recording or stops the
                // one running.
                if (volume_keys.equals("volume_take_photo")) {
                    try {
                        startRecording();
                        return true;
                    } catch (FileNotFoundException e) {
                        throw new RuntimeException(e);
                    }
                } else if (volume_keys.equals("volume_focus")) {
                    // With "volume_focus", holding both volume keys toggles recording. Otherwise
                    // only the first event of a press, where the down time equals the event time,
                    // asks for autofocus, and only when no focus is already pending.
                    if (keydownVolumeUp && keydownVolumeDown) {
                        try {
                            startRecording();
                        } catch (FileNotFoundException e) {
                            throw new RuntimeException(e);
                        }
                    } else if (event.getDownTime() == event.getEventTime() && !preview.isFocusWaiting()) {
                        preview.requestAutoFocus();
                    }
                    return true;
                } else if (volume_keys.equals("volume_auto_stabilise")) {
                    return true; // do nothing
                } else if (volume_keys.equals("volume_really_nothing")) {
                    return true; // do nothing, but still intercept the key press
                }
                // A setting value not matched above leaves the switch, and the key goes to the
                // default handler at the end.
                break;
            }

            case KeyEvent.KEYCODE_MENU:
                // openSettings finishes this activity, so the menu key leaves the study screen.
                openSettings();
                return true;

            case KeyEvent.KEYCODE_CAMERA:
            case KeyEvent.KEYCODE_FOCUS:
                // Only the first event of a camera key press (repeat count 0) toggles recording;
                // held-key repeats and the focus key fall through to the autofocus request.
                if (keyCode == KeyEvent.KEYCODE_CAMERA) {
                    if (event.getRepeatCount() == 0) {
                        try {
                            startRecording();
                            return true;
                        } catch (FileNotFoundException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
                if (event.getDownTime() == event.getEventTime() && !preview.isFocusWaiting()) {
                    Log.d(TAG, "request focus due to focus key");
                    preview.requestAutoFocus();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // These flags are cleared on key up so that a released key no longer counts toward the
        // both-keys check in onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            keydownVolumeUp = false;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            keydownVolumeDown = false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // set up sensors
        mSensorManager.registerListener(accelerometerListener, mSensorAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);

        orientationEventListener.enable();

        // Lollipop and later build the pool with AudioAttributes; older versions use the
        // deprecated stream-type constructor.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createNewSoundPool();
        } else {
            createOldSoundPool();
        }

        // onPause released the previous pool, so the id map is rebuilt and every sound is loaded
        // again into the new pool.
        soundIDs = new SparseIntArray();
        loadAllSoundFiles();

        mainUI.loadAdapters();

        try {
            // The preview resumes last, after sensors, sounds and adapters are ready.
            preview.onResume();
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Loads the four beeps used by playSound, playStartPauseSound and setUnusualEventOnClick;
     * loadSound does nothing while soundPool is null.
     */
    protected void loadAllSoundFiles() {

        loadSound(R.raw.beep);
        loadSound(R.raw.beep6);
        loadSound(R.raw.beep_hi);
        loadSound(R.raw.beep_unusual);
    }

    @Override
    protected void onPause() {
        // Pending image saves finish before the activity pauses and the preview is paused below.
        this.waitUntilImageQueueEmpty();
        super.onPause();
        mSensorManager.unregisterListener(accelerometerListener);
        // Each listener is unregistered, and then orientation updates stop, before the camera
        // preview pauses.
        mSensorManager.unregisterListener(magneticListener);
        orientationEventListener.disable();

        applicationInterface.clearLastImages();
        try {
            preview.onPause();
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }
        soundPool.release();
        // After release the pool is nulled, so loadSound and playSound do nothing until onResume
        // builds a new pool.
        soundPool = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The preview's display orientation is updated before the default handling of the new
        // configuration.
        this.preview.setCameraDisplayOrientation();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Blocks the calling thread until the image saver reports that it is done.
     */
    public void waitUntilImageQueueEmpty() {

        applicationInterface.getImageSaver().waitUntilDone();
    }

    /**
     * Takes a View so it can serve as a click handler; the view is not used.
     */
    public void clickStartRecording(View button) {

        setStartRecording();
    }

    /**
     * Toggles recording only when at least one element is defined and mainUI validates the study
     * model. Any exception from validation or recording is shown as a toast, and nothing changes.
     * Because startRecording toggles, this same method also stops a recording.
     */
    private void setStartRecording() {
        try {
            if (elementsSelected.size() > 0) {
                mainUI.validateAndLoadStudyModel();
                if (mainUI.shouldRecord()) {
                    startRecording();
                }
                // Runs after the toggle, so the buttons match the new recording state whether or
                // not shouldRecord allowed a toggle.
                mainUI.enableDisableButtonsOnRecording(!preview.isRecording());
            } else {
                notifyUser(getString(R.string.you_must_inform_elements));
            }
        } catch (Exception e) {
            notifyUser(e.getMessage());
        }
    }

    /**
     * Click handler that puts a default element on the first button for sample mode; see
     * addDefaultElementOnSample.
     */
    public void clickRadioSample(View button) {
        addDefaultElementOnSample();
    }

    private void removeHandler() {

        if (timeViewHandler != null && timeViewHandler != null) {
            timeViewHandler.removeCallbacks(timerTask);
            chronometer.stop();
            timeViewHandler = null;
            timerTask = null;
        }
    }

    private void loadHandler() {

        final Handler handler = new Handler();
        this.timeViewHandler = handler;
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();

        this.timerTask = new Runnable() {
            @Override
            public void run() {
                timeViewHandler.postDelayed(timerTask, 1000);
            }
        };

        handler.post(this.timerTask);
    }

    private void openSettings() {
        // The settings screen replaces this one because finish follows startActivity.
        Intent intent = new Intent(this, ConfigActivity.class);
        startActivity(intent);
        this.finish();
    }

    public void setBrightnessForCamera(boolean force_max) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        WindowManager.LayoutParams layout = getWindow().getAttributes();

        // full brightness when forced or when the max brightness preference is on, system default otherwise
        if (!force_max && !sharedPreferences.getBoolean(PreferenceKeys.getMaxBrightnessPreferenceKey(), true)) {
            // -1 asks the window to use the system brightness instead of an override; 1.0 is full
            // brightness.
            layout.screenBrightness = -1.0f;
        } else {
            layout.screenBrightness = 1.0f;
        }
        getWindow().setAttributes(layout);
    }

    /**
     * Sets the requested orientation, and adds or clears keep-screen-on and show-when-locked from
     * preferences; both preferences default to on.
     */
    public void setWindowFlagsForCamera() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // portrait when the device is in landscape but taller than wide, landscape otherwise
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        // Sizes are in dp: 1080 px by 1920 px at density 3 gives a width of 360 and a height of
        // 640, so a landscape configuration with those numbers asks for portrait.
        float devicedensity = displaymetrics.heightPixels / displaymetrics.density;
        float devicedensitywidth = displaymetrics.widthPixels / displaymetrics.density;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && devicedensity > devicedensitywidth) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if (sharedPreferences.getBoolean(PreferenceKeys.getKeepDisplayOnPreferenceKey(), true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        if (sharedPreferences.getBoolean(PreferenceKeys.getShowWhenLockedPreferenceKey(), true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
    }

    /**
     * Only sets the flag; unlockScreen clears it and removes the touch listener from R.id.locker.
     */
    public void lockScreen() {

        screenIsLocked = true;
    }

    public void unlockScreen() {

        findViewById(R.id.locker).setOnTouchListener(null);
        screenIsLocked = false;
    }

    /**
     * Runs once camera capabilities are known: it clears 4K forcing where it does not apply and
     * wires the zoom seek bar to the preview, or hides the bar when zoom is unsupported.
     */
    public void cameraSetup() {
        if (this.supportsForceVideo4K() && preview.usingCamera2API()) {
            disableForceVideo4K();
        }
        if (this.supportsForceVideo4K() && preview.getSupportedVideoSizes() != null) {
            // Any supported size of at least 3840 wide and 2160 high clears the flag; a
            // 1920x1080-only list keeps it.
            for (CameraController.Size size : preview.getSupportedVideoSizes()) {
                if (size.width >= 3840 && size.height >= 2160) {
                    disableForceVideo4K();
                }
            }
        }
        SeekBar zoomSeekBar = (SeekBar) findViewById(R.id.zoom_seekbar);
        if (this.preview.supportsZoom()) {
            // The listener is removed before setMax and setProgress, so setting the current zoom
            // here does not call zoomTo.
            zoomSeekBar.setOnSeekBarChangeListener(null);
            zoomSeekBar.setMax(preview.getMaxZoom());
            zoomSeekBar.setProgress(preview.getCameraController().getZoom());
            zoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    preview.zoomTo(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        } else {
            zoomSeekBar.setVisibility(View.GONE);
        }
    }

    public boolean supportsAutoStabilise() {

        return this.supports_auto_stabilise;
    }

    public boolean supportsExpoBracketing() {

        if (preview.supportsExpoBracketing()) {
            return true;
        }

        return false;
    }

    public boolean supportsForceVideo4K() {

        return this.supports_force_video_4k;
    }

    public boolean supportsCamera2() {

        return this.supports_camera2;
    }

    /**
     * Once cleared, supportsForceVideo4K returns false for the rest of this activity's life.
     */
    public void disableForceVideo4K() {

        supports_force_video_4k = false;
    }

    /**
     * Free space of the image folder in MB. With 1,000,000 free blocks of 4096 bytes,
     * 4,096,000,000 / 1,048,576 gives 3906 after integer division. A missing folder, or a failure
     * of StatFs, moves to the fallback below; -1 means the size could not be read.
     */
    public long freeMemory() { // return free memory in MB
        try {
            File folder = applicationInterface.getStorageUtils().getImageFolder();
            if (folder == null)
                throw new IllegalArgumentException();
            StatFs statFs = new StatFs(folder.getAbsolutePath());
            // long to avoid overflow
            long blocks = statFs.getAvailableBlocks();
            long size = statFs.getBlockSize();
            long free = (blocks * size) / 1048576;
            return free;
        } catch (IllegalArgumentException e) {
            // this can happen if folder doesn't exist, or don't have read/write permission
            try {
                // A SAF location, or a save location that is an absolute path, cannot be measured
                // through the base folder, so it returns -1 at once.
                if (applicationInterface.getStorageUtils().isUsingSAF() || applicationInterface.getStorageUtils().getSaveLocation().startsWith("/")) {
                    // free memory can't be read for this location
                    return -1;
                }
                // Otherwise it measures the base folder; if that also fails, the method returns
                // -1.
                File folder = StorageUtils.getBaseFolder(); // try the base folder instead
                StatFs statFs = new StatFs(folder.getAbsolutePath());
                // long to avoid overflow
                long blocks = statFs.getAvailableBlocks();
                long size = statFs.getBlockSize();
                long free = (blocks * size) / 1048576;
                return free;
            } catch (IllegalArgumentException e2) {
                // just in case
            }
            return -1;
        }
    }

    public Preview getPreview() {
        return this.preview;
    }

    public MyApplicationInterface getApplicationInterface() {
        return this.applicationInterface;
    }

    /**
     * Returns the StorageUtils held by applicationInterface, which is a separate object from the
     * storageUtils field built in onCreate.
     */
    public StorageUtils getStorageUtils() {
        return this.applicationInterface.getStorageUtils();
    }

    /**
     * Keys the map by raw resource id so playSound can find the pool id; loading is skipped while
     * the pool is released.
     */
    public void loadSound(int resource_id) {
        if (soundPool != null) {
            Log.d(TAG, "loading sound resource: " + resource_id);
            int soundId = soundPool.load(this, resource_id, 1);
            Log.d(TAG, "    loaded sound: " + soundId);
            soundIDs.put(resource_id, soundId);
        }
    }

    /**
     * A resource that has no pool id yet is only logged. Playback uses full volume on both
     * channels, no loop and normal rate.
     */
    public void playSound(int resource_id) {
        if (soundPool != null) {
            if (soundIDs.indexOfKey(resource_id) < 0) {
                Log.d(TAG, "resource not loaded: " + resource_id);
            } else {
                int soundId = soundIDs.get(resource_id);
                Log.d(TAG, "play sound: " + soundId);
                soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // App Indexing API
        client.connect();
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Study Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://br.com.velvalin.easytimev3/http/host/path")
        );
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    @Override
    public void onStop() {
        super.onStop();

        // App Indexing API
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Study Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://br.com.velvalin.easytimev3/http/host/path")
        );
        AppIndex.AppIndexApi.end(client, viewAction);
        client.disconnect();
    }

    /**
     * Forwards each reading to the preview; it is registered in onResume and unregistered in
     * onPause.
     */
    private final SensorEventListener accelerometerListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            preview.onAccelerometerSensorChanged(event);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Forwards magnetic readings to the preview; onPause unregisters it.
     */
    private final SensorEventListener magneticListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            preview.onMagneticSensorChanged(event);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Request codes passed to requestPermissions; showRequestPermissionRationale maps each one to
     * its permission and message.
     */
    private final int MY_PERMISSIONS_REQUEST_CAMERA = 0;
    private final int MY_PERMISSIONS_REQUEST_STORAGE = 1;
    private final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 2;
    private final int MY_PERMISSIONS_REQUEST_LOCATION = 3;

    /**
     * Shows an explanation dialog for one request code and asks for the permission once the dialog
     * closes. Before Android M it only logs an error; an unknown code logs and shows nothing.
     */
    private void showRequestPermissionRationale(final int permission_code) {
        Log.d(TAG, "showRequestPermissionRational: " + permission_code);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.e(TAG, "shouldn't be requesting permissions for pre-Android M!");
            return;
        }
        boolean ok = false;
        String [] permissions = null;
        int message_id = 0;
        if( permission_code == MY_PERMISSIONS_REQUEST_CAMERA ) {
            Log.d(TAG, "display rationale for camera permission");
            ok = true;
            permissions = new String[] { Manifest.permission.CAMERA };
            message_id = R.string.permission_rationale_camera;
        }
        else if( permission_code == MY_PERMISSIONS_REQUEST_STORAGE ) {
            Log.d(TAG, "display rationale for storage permission");
            ok = true;
            permissions = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE };
            message_id = R.string.permission_rationale_storage;
        }
        else if( permission_code == MY_PERMISSIONS_REQUEST_RECORD_AUDIO ) {
            Log.d(TAG, "display rationale for record audio permission");
            ok = true;
            permissions = new String[] { Manifest.permission.RECORD_AUDIO };
            message_id = R.string.permission_rationale_record_audio;
        }
        else if( permission_code == MY_PERMISSIONS_REQUEST_LOCATION ) {
            Log.d(TAG, "display rationale for location permission");
            ok = true;
            // The location code asks for both fine and coarse location in a single request.
            permissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
            message_id = R.string.permission_rationale_location;
        }
        else {
            Log.e(TAG, "showRequestPermissionRational unknown permission_code: " + permission_code);
        }
        // The request goes out in the dismiss listener, so it fires however the dialog is closed,
        // whether by OK, back or an outside tap.
        if( ok ) {
            final String [] permissions_f = permissions;
            new AlertDialog.Builder(this)
                    .setTitle(R.string.permission_rationale_title)
                    .setMessage(message_id)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        public void onDismiss(DialogInterface dialog) {
                            Log.d(TAG, "requesting permission...");
                            ActivityCompat.requestPermissions(StudyActivity.this, permissions_f, permission_code);
                        }
                    }).show();
        }
    }

    /**
     * Asks for the camera permission, first showing the rationale dialog when the platform says
     * one is needed; it does nothing before Android M.
     */
    public void requestCameraPermission() {
        if( Build.VERSION.SDK_INT < Build.VERSION_CODES.M ) {
            // we shouldn't ever be requesting permissions for pre-Android M!
            return;
        }
        if( ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) ) {
            // Show an explanation to the user *asynchronously* -- don't block
            // this thread waiting for the user's response! After the user
            // sees the explanation, try again to request the permission.
            showRequestPermissionRationale(MY_PERMISSIONS_REQUEST_CAMERA); // n.b., execution continues after this, without waiting for user to repsond to rationale
        }
        else {
            // No explanation needed, we can request the permission.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
        }
    }

    /**
     * Same flow as requestCameraPermission for write access to external storage.
     */
    public void requestStoragePermission() {
        if( Build.VERSION.SDK_INT < Build.VERSION_CODES.M ) {
            return;
        }
        if( ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ) {
            showRequestPermissionRationale(MY_PERMISSIONS_REQUEST_STORAGE); // n.b., execution continues after this, without waiting for user to repsond to rationale
        }
        else {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_STORAGE);
        }
    }

    /**
     * Same flow as requestCameraPermission for audio recording.
     */
    public void requestRecordAudioPermission() {
        if( Build.VERSION.SDK_INT < Build.VERSION_CODES.M ) {
            return;
        }
        if( ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO) ) {
            showRequestPermissionRationale(MY_PERMISSIONS_REQUEST_RECORD_AUDIO); // n.b., execution continues after this, without waiting for user to repsond to rationale
        }
        else {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.RECORD_AUDIO}, MY_PERMISSIONS_REQUEST_RECORD_AUDIO);
        }
    }

    /**
     * Confirms leaving the study. On OK the current video file is deleted and then ConfigActivity
     * or MainActivity replaces this screen. A type other than CONFIG or MAIN_SCREEN only deletes
     * the file; cancel changes nothing.
     */
    private void confirmLeaveStudy(final int type) {
        BaseDialog base = BaseDialog.createConfirmationDialog(getString(R.string.discard_study), getString(R.string.discard_study_title));
        base.setDialogActions(new DialogActions<String>() {
            @Override
            public void okAction(String... data) {
                discardVideo();

                switch (type) {
                    case CONFIG:
                        loadConfigActivity();
                        break;
                    case MAIN_SCREEN:
                        loadMainActivity();
                        break;
                }
            }

            @Override
            public void cancelAction() {
                return;
            }
        });
        base.show(getFragmentManager(), "picolino");
    }


    /**
     * Takes a string resource id and shows it as a long toast.
     */
    public void showNotify(int res) {
        String msg = this.getApplicationContext().getString(res);
        Toast.makeText(this.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Toggles recording. With video on, a running recording is stopped; a new one starts only when
     * storage is available, and it marks the file for deletion until the study is saved. With
     * video off, timing runs without the camera. Controls are unlocked afterwards in every case.
     */
    private void startRecording() throws FileNotFoundException {

        if (utils.recordVideoEnable(getApplicationContext())) {

            if (this.preview.isRecording()) {
                this.preview.startRecordingPressed();
            } else if (availableStorage) {
                hasVideoFileToDelete = true;
                this.preview.startRecordingPressed();
            } else {
                this.showNotify(R.string.preference_no_memory_available);
            }
        } else {
            // Only a new run, not one that is stopping, marks the file for deletion.
            if (!this.preview.isRecording()) {
                hasVideoFileToDelete = true;
            }

            this.preview.startRecordingWithoutCam();
        }

        unlockUI();
    }

    public MainUI getMainUI() {

        return mainUI;
    }

    /**
     * With elements defined, the user must confirm before the video is discarded and the main
     * screen opens; with none, the main screen opens at once.
     */
    public void cancelAndGoMainScreen(View view) {
        if (elementsSelected.size() > 0) {
            confirmLeaveStudy(MAIN_SCREEN);
        } else {
            loadMainActivity();
        }
    }

    /**
     * Picks the default letter for a tag from its position in the key list of elementsSelected; an
     * unknown tag uses the next position. Positions 0 to 22 give 'A' to 'W'. From 23 the base
     * moves to 'B', so 23 gives 'Y', and from 54 to 'C', so 54 gives 'y'. 'X', which createUnusual
     * assigns, and 'x' are therefore never returned. Position 59 and above give '~'. HashMap key
     * order is not insertion order, so the letter of an existing tag may differ from the order in
     * which it was added.
     */
    public char getItemDefaultCharacter(String tag) {
        List<String> keys = new ArrayList<>(elementsSelected.keySet());
        int count = keys.indexOf(tag);
        if (count < 0) {
            count = elementsSelected.size();
        }

        char childChar;
        if (count <= 22) {
            childChar = 'A';
            childChar += count;
        } else if (count <= 53) {
            childChar = 'B';
            childChar += count;
        } else if (count <= 59) {
            childChar = 'C';
            childChar += count;
        } else {
            // > 59
            childChar = '~';
        }

        return childChar;
    }

    /**
     * Zeroing stopRecording makes the next setStart count from zero and skip the resume sound;
     * sampledRecording restarts the sample slices.
     */
    private void resetChronometer() {
        stopRecording = 0;
        startRecording = 0;
        sampledRecording = 0;
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.stop();
    }

    /**
     * Empties the event list, tells mainUI to reset its view and drops every element.
     */
    private void clearComponents() {
        eventListAdapter.clear();

        mainUI.notifyElement(null, ActionView.RESET_VIEW);
        elementsSelected = new HashMap<String, StudyElement>();
    }

    /**
     * Clears timing and gives the next recording a new file name; elements and events stay.
     */
    @Override
    public void cancelAll() {
        resetChronometer();
        resetFields();
    }

    @Override
    public void resetFields() {
        generateFileName();
    }

    @Override
    public void resetTimer() {
        resetChronometer();
    }

    /**
     * Starts or resumes the chronometer. On a first start stopRecording is 0, so the base is now
     * and the count starts from zero. After a pause of 90 s it is -90000, so the start-pause sound
     * plays and the base set at the end is now minus 90000, which resumes the display at 1:30.
     */
    @Override
    public void setStart(long start) {
        if (stopRecording > 0) {
            chronometer.setBase(SystemClock.elapsedRealtime() + stopRecording);
        } else {
            chronometer.setBase(SystemClock.elapsedRealtime());
            if (stopRecording < 0) {
                playStartPauseSound();
            }
        }
        startRecording = start;
        chronometer.start();
        // lockUnlockUI reads preview.isRecording, so the controls follow whatever state the
        // preview reports at this point.
        lockUnlockUI();
        chronometer.setBase(SystemClock.elapsedRealtime() + stopRecording);
    }

    /**
     * The stop argument is not used. The elapsed time is taken from the chronometer base instead:
     * base minus now is the negative running time, which setStart later adds back.
     */
    @Override
    public void setStop(long stop) {
        stopRecording = chronometer.getBase() - SystemClock.elapsedRealtime();
        chronometer.stop();
        // An open interruption is closed before preview.setRecording(false), because
        // setUnusualEvent only acts while the preview reports recording.
        if (mainUI.hasUnusual()) {
            setUnusualEvent();
        }
        this.preview.setRecording(false);
        // When a study is being finished, the pause beep is skipped.
        if (!finishingStudy) {
            playStartPauseSound();
        }
        // Recalculation runs after the recording flag is cleared and after any closing unusual
        // event has been added, so totals include that event.
        recalculate();
        lockUnlockUI();
    }

    @Override
    public void checkVideoStatus(String parentPath, boolean isInternal) {

    }

    /**
     * The message type is ignored; every message is a long toast.
     */
    @Override
    public void notifyUser(String message, MessageType type) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void updateStatusView(boolean running) {

        setStartButtonStatus(running);
    }

    /**
     * Running: stop icon and text, with the background tinted red using PorterDuff ADD. Stopped:
     * play icon and text, with the tint copied from btnFinish's background.
     */
    private void setStartButtonStatus(boolean running) {
        if (running) {

            btnStartPause.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_stop_circle_outline_white_36dp, 0, 0, 0);
            btnStartPause.setContentDescription(getResources().getString(R.string.stop_video));
            btnStartPause.setText(getString(R.string.stop_video));

            btnStartPause.getBackground().setColorFilter(getColor(android.R.color.holo_red_dark), PorterDuff.Mode.ADD);
        } else {
            btnStartPause.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_av_play_circle_outline, 0, 0, 0);
            btnStartPause.setContentDescription(getResources().getString(R.string.start_video));
            btnStartPause.setText(getString(R.string.play));

            btnStartPause.getBackground().setColorFilter(btnFinish.getBackground().getColorFilter());
        }
    }

    /**
     * Plays the unusual-event beep before recording the event, so the sound plays even when the
     * event is refused because nothing is recording.
     */
    public void setUnusualEventOnClick(View view) {
        playSound(R.raw.beep_unusual);
        setUnusualEvent();
    }

    /**
     * Only acts while recording; otherwise it shows a toast. Production adds a single UNUSUAL_END
     * item to the event list. Sample mode toggles: the first call adds an UNUSUAL_INIT to
     * sampleEvent and relabels the button, and the second adds an UNUSUAL_END to both lists and
     * restores the label. recalculate subtracts the time between each pair.
     */
    public void setUnusualEvent() {
        if (this.preview.isRecording()) {
            // The state is set to RECORDING before the event is logged, whichever mode is active.
            this.preview.setState(State.RECORDING);
            if (mainUI.isProduction()) {
                eventListAdapter.addItem(System.currentTimeMillis(), getString(R.string.unusual_event),
                        EventItem.UNUSUAL_END, preview.getStartRecording(), null, stopRecording);

            } else if (mainUI.isSample()) {

                if (!mainUI.hasUnusual()) {
                    mainUI.setHasUnusual(true);
                    sampleEvent.add(new EventItem(getString(R.string.unusual_event), System.currentTimeMillis(),
                            startRecording, EventItem.UNUSUAL_INIT, EventItem.SAMPLE));
                    unusualBtn.setText(R.string.stop_video);
                } else {
                    mainUI.setHasUnusual(false);
                    sampleEvent.add(new EventItem(getString(R.string.unusual_event), System.currentTimeMillis(),
                            startRecording, EventItem.UNUSUAL_END, EventItem.SAMPLE));
                    eventListAdapter.addItem(System.currentTimeMillis(), getString(R.string.unusual_event),
                            EventItem.UNUSUAL_END, preview.getStartRecording(), EventItem.SAMPLE, stopRecording);
                    unusualBtn.setText(getString(R.string.unusual));
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.must_be_recording), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Click handler; resetting is refused while recording and asks for confirmation first.
     */
    public void clickResetRecording(View btnPlay) {
        resetStudyEvents();
    }

    /**
     * Three cases for a button with an element: recording with a start time logs a production
     * event, beeps and bumps the button counter; recording without a start time only shows a
     * warning; not recording opens the edit dialog. A button without an element opens the
     * new-element dialog.
     */
    public void elementClicked(View view) {
        StudyElement element = elementsSelected.get((String) view.getTag());
        if (element != null) {
            // se possui um start na camera e está gravando
            if (this.preview.getStartRecording() > 0 && this.preview.isRecording()) {
                // Only production logs a tap as an event; in sample mode a tap while recording
                // does nothing.
                if (mainUI.isProduction()) {
                    long now = System.currentTimeMillis();
                    eventListAdapter.addItem(element.getDescription(), now, preview.getStartRecording(),
                            element.getTag(), stopRecording);
                    playSound();
                    if (view instanceof EventItemButton) {
                        ((EventItemButton) view).updateCounterAndSetText(element.getDescription());
                    }
                }
            } else if (this.preview.isRecording()) {
                Toast.makeText(getApplicationContext(), getString(R.string.you_must_start_record), Toast.LENGTH_LONG).show();
            } else {
                openElementDialog(view, element);
            }
        } else {
            openElementDialog(view);
        }
    }

    /**
     * A long press is used only while recording on a button that has an element; it opens the
     * name-only dialog. Returning false otherwise lets the press go on to normal handling.
     */
    public boolean elementLongClick(View view) {
        boolean isLongClick = false;
        StudyElement element = elementsSelected.get((String) view.getTag());
        if (this.preview.isRecording() && element != null) {
            createNameOnlyDialog(view, element, getString(R.string.edit_item_study_title));
            isLongClick = true;
        }
        return isLongClick;
    }

    /**
     * Appends a row holding the given button, or a new one. A new button copies the layout params
     * of R.id.firstElement and gets the tag "tag" + (rows + 1); with 3 rows it is "tag4". Every
     * button gets the element style, click and long-click handlers, and the add-element text.
     */
    public void addNewElement(EventItemButton button) {
        TableRow row = new TableRow(this);
        TableLayout.LayoutParams trLayoutParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        row.setLayoutParams(trLayoutParams);
        Theme theme = getTheme();
        // The indices read below follow this array: 0 background, 1 text colour, 2 text alignment.
        TypedArray array = theme.obtainStyledAttributes(R.style.element_button_style,
                new int[]{android.R.attr.background, android.R.attr.textColor, android.R.attr.textAlignment});

        if (button == null) {
            EventItemButton firstItem = (EventItemButton) findViewById(R.id.firstElement);
            ViewGroup.LayoutParams defParams = firstItem.getLayoutParams();
            button = new EventItemButton(this);
            int count = table.getChildCount() + 1;
            button.setLayoutParams(defParams);
            button.setTag("tag" + count);
            // The first button is made long-clickable here, once, when the first extra button is
            // added.
            if (!firstItem.isLongClickable()) {
                firstItem.setLongClickable(true);
                firstItem.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return elementLongClick(v);
                    }
                });
            }
        }
        int align = array.getInt(2, View.TEXT_ALIGNMENT_CENTER);
        int textColor = array.getColor(1, Color.GRAY);
        Drawable bg = array.getDrawable(0);

        button.setTextColor(textColor);
        button.setBackground(bg);
        button.setTextAlignment(align);
        // The TypedArray is recycled after its three values have been read and before the button
        // is set up further.
        array.recycle();
        button.setClickable(true);
        button.setLongClickable(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                elementClicked(v);
            }
        });
        button.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return elementLongClick(v);
            }
        });
        button.setText(R.string.add_element);
        button.setScaleY(0.95f);
        button.setHeight(45);
        row.addView(button);
        table.addView(row);
    }

    /**
     * Rebuilds the table with a single fresh first button. The copy keeps the old button's id and
     * tag, so later findViewById(R.id.firstElement) calls and elementsSelected lookups still match
     * it. Elements are dropped as well.
     */
    public void clearAllElementButtons() {
        EventItemButton btnFirst = (EventItemButton) findViewById(R.id.firstElement);
        EventItemButton firstItem = new EventItemButton(this);
        firstItem.setLayoutParams(btnFirst.getLayoutParams());
        firstItem.setBackground(btnFirst.getBackground());
        firstItem.setText(btnFirst.getText());
        firstItem.setTag(btnFirst.getTag());
        firstItem.setId(btnFirst.getId());

        elementsSelected = new HashMap<String, StudyElement>();
        table.removeAllViewsInLayout();
        table.removeAllViews();
        addNewElement(firstItem);
    }

    /**
     * Only when the first button has no element and nothing is recording: it creates a default
     * sample element with character "A", frequencies from ApplicationUtils, zero effort, skill and
     * tolerance, and makes it sampleElement.
     */
    private void addDefaultElementOnSample() {
        View view = findViewById(R.id.firstElement);
        StudyElement element = elementsSelected.get((String) view.getTag());
        if (element == null && !this.preview.isRecording()) { // Se nao existe e nao está gravando
            mainUI.notifyElement((String) view.getTag(), ActionView.UPDATE_VIEW);
            int[] freqs = new ApplicationUtils().getFrequency(getApplicationContext());
            StudyElement newElement = new StudyElement();
            newElement.setDescription(getString(R.string.sample_element_default_name));
            newElement.setCharacter("A");
            newElement.setEffort("D (0.000)");
            newElement.setEffortValue(0f);
            newElement.setFrequencyA(freqs[0]);
            newElement.setFrequencyB(freqs[1]);
            newElement.setSkill("D (0.000)");
            newElement.setSkillValue(0f);
            newElement.setTolerance(0f);
            newElement.setTag((String) view.getTag());

            ((EventItemButton) view).setText(newElement.getDescription());
            elementsSelected.put((String) view.getTag(), newElement);

            this.sampleElement = newElement;
        }
    }

    /**
     * Asks for a standard study number and loads its header and elements from EasyTimeDAO. An
     * unknown number or an empty result keeps the dialog open and shows a toast.
     */
    public void loadStandardStudy(final View view) {
        NumberInputDialog dialog = new NumberInputDialog();
        dialog.setMessage(getString(R.string.load_standard_study_input_number));
        dialog.setListener(new NumberInputDialog.OnNumberInputDialogListener() {
            @Override
            public void onNumberInputDialogPositiveClick(DialogFragment dialog, int number) {
                EasyTimeDAO dao = new EasyTimeDAO();
                List<StandardStudyModel> standardStudyData = dao.getStandardStudyDataAndElements(number);
                if (standardStudyData != null && standardStudyData.size() != 0) {
                    loadStandardStudyDataAndElements(standardStudyData, view);
                    dialog.dismiss();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.load_standard_study_not_found, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onNumberInputDialogNegativeClick(DialogFragment dialog) {

            }
        });
        dialog.show(getFragmentManager(), "NumberInputDialog");
    }

    /**
     * Fills the header from the first record and creates one element for each record. The button
     * is read from row i right after a row is added, so with the table starting at one row, record
     * 0 lands on the first button and the table ends with one extra blank row. Rows that already
     * have an element are skipped.
     */
    public void loadStandardStudyDataAndElements(List<StandardStudyModel> standardStudyData, View view) {
        for (int i = 0, j = standardStudyData.size(); i < j; i++) {
            // Cabeçalho
            if (i == 0) {
                EasyTimeDAO dao = new EasyTimeDAO();
                SectorModel sector = dao.getSectorModel(standardStudyData.get(i).getSector());
                ProcessModel process = dao.getProcessModel(standardStudyData.get(i).getProcess());
                OperationModel op = dao.getOperationModel(standardStudyData.get(i).getOperation());
                MachineModel machine = dao.getMachineModel(standardStudyData.get(i).getMachine());
                String[] infos = new String[]{standardStudyData.get(i).getComplement(), standardStudyData.get(i).getOperator(), standardStudyData.get(i).getVersion()};
                mainUI.loadStandardStudyHeader(sector, process, op, machine, infos);
            }

            addNewElement(null);
            TableRow auxRow = (TableRow) table.getChildAt(i);
            EventItemButton auxBtn = (EventItemButton) auxRow.getChildAt(0);

            StudyElement element = elementsSelected.get((String) auxBtn.getTag());
            if (element == null) { // Se nao existe
                mainUI.notifyElement((String) auxBtn.getTag(), ActionView.UPDATE_VIEW);

                StudyElement newElement = new StudyElement();

                // The letter is chosen before the element is put in the map, so a new tag takes
                // the next free position.
                char childChar = getItemDefaultCharacter((String) auxBtn.getTag());

                newElement.setDescription(standardStudyData.get(i).getElementDescription());
                newElement.setCharacter(String.valueOf(childChar));
                // Numerator and denominator are cast to int, so any fraction is dropped.
                newElement.setFrequencyA((int) standardStudyData.get(i).getElementFrequencyNumerator());
                newElement.setFrequencyB((int) standardStudyData.get(i).getElementFrequencyDenominator());
                newElement.setEffort("D (0.000)");
                newElement.setSkill("D (0.000)");
                newElement.setEffortValue(0f);
                newElement.setSkillValue(0f);
                newElement.setTolerance(0f);
                newElement.setTag((String) auxBtn.getTag());

                auxBtn.setText(newElement.getDescription());
                elementsSelected.put((String) auxBtn.getTag(), newElement);

                // Only the first button's element becomes sampleElement.
                if (auxBtn.getId() == R.id.firstElement) {
                    sampleElement = newElement;
                }
            }

        }
        forceCloseKeyboard(view);
    }

    /**
     * Asks how many elements to create, capped at 50. The first row already exists, so number - 1
     * rows are added: 5 adds 4, while 0 or 1 add none. fillElementValues then fills every empty
     * row.
     */
    public void fillElements(final View vw) {
        NumberInputDialog dialog = new NumberInputDialog();
        dialog.setMessage(getString(R.string.input_element_number_to_add));
        dialog.setListener(new NumberInputDialog.OnNumberInputDialogListener() {
            @Override
            public void onNumberInputDialogPositiveClick(DialogFragment dialog, int number) {
                if (number > 50) {
                    number = 50;
                }
                for (int i = 1, j = number; i < j; i++) { // já existe um, então devemos preencher uma menos que a quantidade
                    addNewElement(null);
                }
                fillElementValues(vw);
                dialog.dismiss();
            }

            @Override
            public void onNumberInputDialogNegativeClick(DialogFragment dialog) {

            }
        });
        dialog.show(getFragmentManager(), "NumberInputDialog");
    }

    /**
     * Gives every row without an element a default one named element_default_name plus its letter,
     * with frequencies from ApplicationUtils. It then appends one blank row for adding more, and
     * hides the keyboard.
     */
    public void fillElementValues(View vw) {
        int size = table.getChildCount();
        for (int i = 0, j = size; i < j; i++) {
            TableRow auxRow = (TableRow) table.getChildAt(i);
            EventItemButton auxBtn = (EventItemButton) auxRow.getChildAt(0);

            StudyElement element = elementsSelected.get((String) auxBtn.getTag());
            if (element == null) { // Se nao existe
                mainUI.notifyElement((String) auxBtn.getTag(), ActionView.UPDATE_VIEW);
                int[] freqs = new ApplicationUtils().getFrequency(getApplicationContext());
                StudyElement newElement = new StudyElement();

                char childChar = getItemDefaultCharacter((String) auxBtn.getTag());

                newElement.setDescription(getString(R.string.element_default_name) + " " + childChar);
                newElement.setCharacter(String.valueOf(childChar));
                newElement.setFrequencyA(freqs[0]);
                newElement.setFrequencyB(freqs[1]);
                newElement.setEffort("D (0.000)");
                newElement.setSkill("D (0.000)");
                newElement.setEffortValue(0f);
                newElement.setSkillValue(0f);
                newElement.setTolerance(0f);
                newElement.setTag((String) auxBtn.getTag());

                auxBtn.setText(newElement.getDescription());
                elementsSelected.put((String) auxBtn.getTag(), newElement);
                if (auxBtn.getId() == R.id.firstElement) {
                    sampleElement = newElement;
                }
            }
        }
        addNewElement(null);
        forceCloseKeyboard(vw);
    }

    /**
     * Hides the keyboard of the view's window, whether or not it is open.
     */
    public void forceCloseKeyboard(View vw) {
        InputMethodManager inputMethodManager = (InputMethodManager) vw.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(vw.getWindowToken(), 0);
        }

    }

    /**
     * Opens the full dialog with the edit title for an existing element.
     */
    private void openElementDialog(View view, StudyElement element) {
        String title = getString(R.string.edit_item_study_title);
        createDialog(view, element, title);
    }

    /**
     * Opens the full dialog with the new-item title and no element.
     */
    private void openElementDialog(View view) {
        String title = getString(R.string.new_item_study_title);
        createDialog(view, null, title);
    }

    /**
     * On OK, the button shows the new description, and the element replaces the old one for that
     * tag while keeping the old character. Totals are recalculated, and the element becomes
     * sampleElement. When the edited button is the last row, that is its tag is "tag" + row count,
     * a blank row is added, so with 3 rows editing "tag3" adds "tag4".
     */
    private void createDialog(final View view, final StudyElement element, String title) {
        StudyItemDialog base = StudyItemDialog.createDialog(element, title);
        base.setDialogActions(new DialogActions<StudyElement>() {
            @Override
            public void okAction(StudyElement... data) {
                mainUI.notifyElement((String) view.getTag(), ActionView.UPDATE_VIEW);
                Button btn = (Button) view;
                btn.setText(data[0].getDescription());

                StudyElement old = elementsSelected.get((String) view.getTag());
                if (old != null) {
                    if (old.getCharacter() != null) {
                        data[0].setCharacter(old.getCharacter());
                    }
                }
                elementsSelected.put((String) view.getTag(), data[0]);
                recalculate();
                sampleElement = data[0];

                // acionando os botões para adicionar elemento
                String viewTag = "tag" + table.getChildCount();
                if (viewTag.equals(view.getTag())) {
                    StudyActivity.this.addNewElement(null);
                }
            }

            @Override
            public void cancelAction() {

            }
        });
        // The dialog is given the tag's default letter and the tag itself before it is shown.
        base.setDefaultName(this, getItemDefaultCharacter((String) view.getTag()));
        base.setElementTag((String) view.getTag());
        base.show(getFragmentManager(), "trampolim");
    }

    /**
     * Name-only edit used during recording. On OK it replaces the element, recalculates, makes it
     * sampleElement and renames the matching events already in the list.
     */
    private void createNameOnlyDialog(final View view, StudyElement element, String title) {
        StudyItemNameOnlyDialog base = StudyItemNameOnlyDialog.createDialog(element, title);
        base.setDialogActions(new DialogActions<StudyElement>() {
            @Override
            public void okAction(StudyElement... data) {
                mainUI.notifyElement((String) view.getTag(), ActionView.UPDATE_VIEW);
                Button btn = (Button) view;
                btn.setText(data[0].getDescription());

                // Unlike createDialog, the old character is not copied here; the dialog's element
                // is stored as it comes.
                elementsSelected.put((String) view.getTag(), data[0]);
                recalculate();
                sampleElement = data[0];
                refreshChangedElement(data[0]);
            }

            @Override
            public void cancelAction() {

            }
        });
        base.show(getFragmentManager(), "trampolim");
    }

    /**
     * Updates the description of event items whose tag matches the element, then refreshes the
     * list view.
     */
    private void refreshChangedElement(StudyElement element) {
        for (EventItem item : eventListAdapter.getItems()) {
            if (item.getTag() == element.getTag()) {
                item.setDescription(element.getDescription());
            }
        }
        eventListAdapter.notifyDataSetChanged();
    }

    /**
     * Blocks or unblocks controls from the recording state and from whether events or elements
     * exist, and updates the start button to match.
     */
    private synchronized void lockUnlockUI() {
        mainUI.blockControls(preview.isRecording(), hasItemToReset());
        setStartButtonStatus(preview.isRecording());
    }

    /**
     * Enables every control at once; startRecording calls it after each toggle.
     */
    private synchronized void unlockUI() {
        mainUI.enableControls();
    }

    public void playSound() {

        playSound(R.raw.beep);
    }

    public void playStartPauseSound() {

        playSound(R.raw.beep_hi);
    }

    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void createNewSoundPool() {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        // The Builder leaves the maximum number of streams at its default.
        soundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .build();
    }

    @SuppressWarnings("deprecation")
    protected void createOldSoundPool() {
        // Up to 5 sounds at once on the music stream; the last argument is the sample-rate
        // quality.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
    }

    /**
     * Clears the events and the per-element event lists but keeps the elements, so the next study
     * can reuse the same buttons; the counters are reset and the per-element results are dropped.
     */
    private void clearComponentsState() {
        eventListAdapter.clear();
        resetStudyButKeepElements();
        mainUI.notifyElement(null, ActionView.RESET_COUNTER);
        calcResults = new HashMap<String, CalcResult>();

    }

    /**
     * Name is "VID_" plus the current time in milliseconds; at 1000 ms it would be "VID_1000.mp4".
     * With video off the name is null.
     */
    private void generateFileName() {

        Calendar calendar = Calendar.getInstance();
        String timestamp = calendar.getTimeInMillis() + "";
        String name = "VID_" + timestamp;
        if (utils.recordVideoEnable(getApplicationContext())) {
            fileName = name + EXTENSION;
        } else {
            fileName = null;
        }
    }

    /**
     * Resolves the current file name through applicationInterface and deletes the file if it
     * exists. An IOException is printed and ends the method.
     */
    private void discardVideo() {

        File file = null;
        try {
            file = applicationInterface.loadVideoFile(fileName);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (file != null && file.exists()) {
            file.delete();
        }
    }


    private boolean hasVideoFile() {
        boolean exists = false;
        try {
            String name = storageUtils.createFileName(fileName);
            File file = new File(name);
            if (file.exists()) {
                exists = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exists;
    }

    private void loadConfigActivity() {
        Intent intent = new Intent(this.getApplicationContext(), ConfigActivity.class);
        startActivity(intent);

        finish();
    }

    /**
     * MainActivity replaces this screen because finish follows startActivity.
     */
    private void loadMainActivity() {
        Intent intent = new Intent(this.getApplicationContext(), MainActivity.class);
        startActivity(intent);

        finish();
    }

    /**
     * Saves the current study and starts a new one. While recording, this happens without a dialog
     * through NewStudyReallyFast; otherwise after a confirmation. block_video_merge is cleared
     * first either way.
     */
    public void newStudy(final View view) {

        this.preview.block_video_merge = false;
        if (this.preview.isRecording()) { // Se está gravando, uso o metodo rapido
            NewStudyReallyFast(view);
        } else {
            try {
                BaseDialog base = BaseDialog.createConfirmationDialog(getString(R.string.finish_and_save_study), getString(R.string.finish_study));
                base.setDialogActions(new DialogActions<String>() {
                    @Override
                    public void okAction(String... data) {
                        if (preview.isRecording()) {
                            setStartRecording();
                        }
                        studyValidationAndReset();
                    }

                    @Override
                    public void cancelAction() {

                    }
                });
                base.show(getFragmentManager(), "tirupila");
            } catch (Exception e) {
                notifyUser(e.getMessage());
            }

        }
    }

    /**
     * Stops the recording, saves and resets, then starts recording again. The first exception
     * aborts the remaining steps and is shown as a toast.
     */
    public void NewStudyReallyFast(View view) {
        try {
            setStartRecording(); // Para a gravação
            studyValidationAndReset(); // Salva o estudo e reseta o estado
            setStartRecording(); // Começa a gravar novamente
        } catch (Exception e) {
            notifyUser(e.getMessage());
        }
    }

    /**
     * Only a successful save clears the results, the sample events, the per-study state, the file
     * name and the timer, and then refreshes the controls. finishingStudy is cleared in either
     * case.
     */
    private void studyValidationAndReset() {
        boolean success = validateAndSave();
        if (success) {
            mainUI.setResultTotalTime(0);
            sampleEvent.clear();
            clearComponentsState();
            generateFileName();
            resetTimerValues();
            lockUnlockUI();
        }
        finishingStudy = false;
    }

    /**
     * Saves and, on success, returns to the main screen.
     */
    public void finishStudy(View view) {
        validateAndFinish();
    }

    /**
     * Ignored while recording.
     */
    public void cancelStudy(View view) {
        if (!preview.isRecording()) {
            cancelCurrentStudy();
        }
    }

    /**
     * Stamps user, unit, video file and creation date, saves the study, and then saves its
     * elements and registries. relations maps a description to its saved element model, so each
     * description is saved once and every registry points at it.
     */
    private void saveStudy(StudyModel study) {

        study.setIdUser(utils.getCurrentUser(getApplicationContext()));
        study.setIdUnity(utils.getUnity(getApplicationContext()));
        study.setVideoFile(getFileName());
        study.setCreated(new Date());
        study.save();

        Map<String, StudyElementModel> relations = new HashMap<>();
        // Production saves the elements in the order their events first appear. An event whose tag
        // has no element is saved as an unusual element. The registry sequence counts 0, 1, 2 in
        // list order.
        if (study.getType() == TypeStudy.PRODUCTION) {

            int i = 0;
            for (EventItem item : eventListAdapter.getItems()) {
                if (relations.get(item.getDescription()) == null) {
                    StudyElement element = elementsSelected.get(item.getTag());
                    if (element == null) { // um evento desconhecido por exemplo
                        createUnusual(relations, study, item.getDescription());
                    } else {
                        StudyElementModel elementModel = new StudyElementModel(element);
                        elementModel.associateStudy(study);
                        elementModel.save();
                        relations.put(elementModel.getDescription(), elementModel);
                    }
                }

                // salvando em log
                RegistryModel registry = new RegistryModel(item.getTime(), i++, relations.get(item.getDescription()));
                registry.save();
            }
        } else if (study.getType() == TypeStudy.SAMPLE) {

            // Sample mode saves every selected element, then one registry per sampleEvent entry
            // with that entry's own sequence; a description not among the elements becomes an
            // unusual element.
            Collection<StudyElement> elements = elementsSelected.values();

            for (StudyElement element : elements) { // salva os elementos
                StudyElementModel elementModel = new StudyElementModel(element);
                elementModel.associateStudy(study);
                elementModel.save();
                relations.put(elementModel.getDescription(), elementModel);
            }

            for (EventItem event : sampleEvent) { // salva os registros
                if (relations.get(event.getDescription()) == null) {
                    createUnusual(relations, study, event.getDescription());
                }
                RegistryModel regis = new RegistryModel(event.getTime(), event.getSequence(), relations.get(event.getDescription()));
                regis.save();
            }
        }
        notifyUser(getString(R.string.event_saved_success), MessageType.OK_MSG);
    }

    // criando impropria
    private void createUnusual(Map<String, StudyElementModel> relations, StudyModel study, String description) {
        // Unusual elements get character "X", which getItemDefaultCharacter never returns.
        StudyElementModel elementModel = new StudyElementModel();
        elementModel.setCharacter("X"); // vamos usar este character como padrão para impropria
        elementModel.setDescription(description);
        elementModel.associateStudy(study);
        elementModel.save();
        relations.put(description, elementModel);
    }

    private void finishStudy() {
        // The saved video is kept, so onDestroy must not delete it.
        hasVideoFileToDelete = false;
        loadMainActivity();
    }

    private void resetTimerValues() {
        resetChronometer();
        mainUI.setResultTotalTime(0);
    }

    /**
     * Saves and leaves for the main screen only on success; validation errors have already been
     * shown by validateAndSave.
     */
    private void validateAndFinish() {

        boolean success = validateAndSave();
        if (success) {
            notifyUser(getString(R.string.study_saved_msg));
            finishStudy();
        }
    }

    /**
     * Fails without saving when the preview never recorded, that is getStartRecording is 0 or
     * less. Otherwise it validates the study, stores the path and the storage type, marks
     * finishingStudy, stops the recording, saves, and makes a new file name. A validation error is
     * shown and clears finishingStudy.
     */
    private boolean validateAndSave() {
        boolean success = true;
        try {
            if (preview.getStartRecording() > 0) {
                StudyModel study = mainUI.validateAndLoadStudyModel();
                study.setPath(storageUtils.getVideoDirPath());
                study.setInternal(storageUtils.isInternal());
                mainUI.saveCurrentStudyFields();
                // Set before stopping, so setStop and recalculate, if they run while it is set,
                // skip the pause sound and the sample slice.
                finishingStudy = true;
                preview.stopRecordingPressed();
                saveStudy(study);
                generateFileName();
            } else {
                // Começo de gravação não foi realizado
                success = false;
            }
        } catch (InvalidFieldException e) {
            notifyUser(e.getMessage(), MessageType.ERROR_MSG);
            success = false;
            finishingStudy = false;
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }
        return success;
    }

    private void cancelCurrentStudy() {

        // The recording is cancelled before anything is asked, so it stops even if the user then
        // declines to clear the study.
        preview.cancelVideoRecording(false);
        if (hasItemToReset()) {
            BaseDialog base = BaseDialog.createConfirmationDialog(getString(R.string.cancel_current_study), getString(R.string.cancel_study_title));
            base.setDialogActions(new DialogActions<String>() {
                @Override
                public void okAction(String... data) {
                    if (preview.isRecording()) {
                        Toast.makeText(getApplicationContext(), "TRUE", Toast.LENGTH_LONG).show();
                        setStartRecording();
                    }

                    // On OK, every part of the study is dropped: buttons, elements, events, the
                    // video file, timing and sample events, and then the controls are refreshed.
                    setStartButtonStatus(false);
                    clearAllElementButtons();
                    clearComponents();
                    discardVideo();
                    generateFileName();
                    resetTimerValues();
                    hasVideoFileToDelete = false;

                    sampleEvent.clear();
                    lockUnlockUI();
                    preview.block_video_merge = false;

                }

                @Override
                public void cancelAction() {

                }
            });
            base.show(getFragmentManager(), "picachu");
        }
    }

    /**
     * True when there is at least one event or one element.
     */
    private boolean hasItemToReset() {
        return eventListAdapter.getItems().size() > 0 || elementsSelected.values().size() > 0;
    }

    /**
     * Drops the events and the timing but keeps the elements.
     */
    private void resetStudyEventsTake() {

        eventListAdapter.clear();
        sampleEvent.clear();
        resetChronometer();
        mainUI.setResultTotalTime(0);
    }

    /**
     * Only when not recording and when events exist; it asks before clearing. With no events it
     * shows a message instead.
     */
    private void resetStudyEvents() {
        if (!preview.isRecording()) {
            if (eventListAdapter.getItems().size() > 0) {
                BaseDialog base = BaseDialog.createConfirmationDialog(getString(R.string.reset_study_confirmation), getString(R.string.reset_study_title));
                base.setDialogActions(new DialogActions<String>() {
                    @Override
                    public void okAction(String... data) {
                        resetStudyEventsTake();
                    }

                    @Override
                    public void cancelAction() {

                    }
                });
                base.show(getFragmentManager(), "trampolim");
            } else {
                notifyUser(getString(R.string.no_values_to_reset), MessageType.OTHER_MSG);
            }
        } // end if isRecording()
    }

    @Override
    public String getFileName() {

        return this.fileName;
    }

    /**
     * Rebuilds totals and shows them; with no events outside sample mode it only clears
     * calcResults. Production groups events by tag into CalcResults built from the element's
     * frequencies, skill, effort and tolerance, and sums their totals. Sample mode adds the newest
     * slice, then nets out interruptions.
     */
    private void recalculate() {
        calcResults = new HashMap<String, CalcResult>();
        if (!eventListAdapter.getItems().isEmpty() || mainUI.isSample()) {
            CalcResult calcResult;
            if (mainUI.isProduction()) {
                for (EventItem item : eventListAdapter.getItems()) {
                    // Events without a tag, such as production unusual events, are left out of the
                    // totals.
                    if (item.getTag() != null) {
                        if (calcResults.containsKey(item.getTag())) {
                            calcResult = calcResults.get(item.getTag());
                        } else {
                            StudyElement element = elementsSelected.get(item.getTag());
                            calcResult = new CalcResult(element.getFrequencyA(), element.getFrequencyB(),
                                    element.getSkillValue(), element.getEffortValue(), element.getTolerance());
                            calcResults.put(item.getTag(), calcResult);
                        }

                        calcResult.addTime(item.getTime());
                    }
                }
                totalTime = 0;
                for (Map.Entry<String, CalcResult> entry : calcResults.entrySet()) {
                    totalTime += entry.getValue().getTotal();
                }
            } else if (mainUI.isSample()) {
                // Calculando o tempo do sample
                if (!finishingStudy) { // Somente ao parar a gravação, não ao finalizar o estudo

                    // These locals shadow the fields of the same name. The difference is the
                    // chronometer's time at the last pause less the time already counted, so each
                    // part is added once. For example, 90000 ms / 1000 / 60 gives 1.5 minutes.
                    double stopRecording = -this.stopRecording;
                    double startRecording = sampledRecording;
                    // Two pauses at 60 s and 90 s give slices of 60000 ms (1.0 minute) and 30000
                    // ms (0.5 minute); sampledRecording moves to 60000 and then to 90000.
                    sampledRecording = -this.stopRecording;
                    double time = new BigDecimal(stopRecording - startRecording).doubleValue();
                    time = time / 1000 / 60;
                    sampleEvent.add(new EventItem(sampleElement, time));
                    double totalTimeNonStopping = 0f; // 0 -> Sample
                    double stoppingTime = 0f; // 23 -> Event com interrupção
                    double stoppingTotal = 0f; // 222 -> Event de fim da interrupção
                    // Each UNUSUAL_INIT records a time, and the next UNUSUAL_END adds its own time
                    // minus that one to stoppingTotal. The net is the slice total less the
                    // interruptions, and a negative net is clamped to 0.
                    for (int i = 0; i < sampleEvent.size(); i++) {
                        EventItem item = sampleEvent.get(i);
                        switch (item.getType()) {
                            case EventItem.NORMAL: // Sample
                                totalTimeNonStopping += item.getTime();
                                break;
                            case EventItem.UNUSUAL_INIT: // Event com parada
                                stoppingTime = item.getTime();
                                break;
                            case EventItem.UNUSUAL_END: // Event pós parada
                                stoppingTotal += item.getTime() - stoppingTime;
                                break;
                        }
                    }

                    totalTime = totalTimeNonStopping - stoppingTotal;
                    if (totalTime < 0) {
                        totalTime = 0;
                    }
                }
                if (mainUI.isSample()) {
                    // The list is replaced by a single item holding totalTime for sampleElement.
                    sampleEvent.clear();
                    EventItem item = new EventItem(sampleElement, totalTime);
                    sampleEvent.add(item);
                }
                // Cleared here as well, so a save that stopped through setStop does not leave the
                // flag set for later pauses.
                finishingStudy = false;
            }
            mainUI.setResultTotalTime(totalTime);
        }
    }

    /**
     * Empties each element's event list and zeroes totalTime, while the elements themselves stay.
     */
    private void resetStudyButKeepElements() {

        for (Map.Entry<String, StudyElement> entry : elementsSelected.entrySet()) {
            StudyElement element = entry.getValue();
            element.getEventItems().clear();
        }
        totalTime = 0;
    }

}
