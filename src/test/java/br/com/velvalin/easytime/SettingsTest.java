package br.com.velvalin.easytime;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import br.com.velvalin.easytime.server.SyncServer;
import br.com.velvalin.easytime.service.utils.ApplicationUtils;
import br.com.velvalin.easytime.view.ConfigActivity;
import br.com.velvalin.easytime.view.custom.EasyTimeEditTextPreference;
import br.com.velvalin.easytime.view.fragments.SettingsFragment;
import br.com.velvalin.easytime.view.opencamera.CameraController.CameraController;
import br.com.velvalin.easytime.view.opencamera.PreferenceKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The study refuses to open before a video quality is set; its dialog leads to the settings,
     * whose list comes from the camera's video sizes and the phone's camcorder profiles; the
     * choice is stored under camera 0's key, then the study opens from the dashboard and from the
     * settings menu.
     */
    @Test
    public void qualityChosenInSettingsLetsTheStudyOpen() throws Exception {
        SyncServer server = new SyncServer();
        server.start(0);
        try {
            Host host = Host.loggedIn(server);
            host.click("studyDashboardButton");
            assertEquals(host.current().getString(R.string.need_set_record_size),
                    ((TextView) host.find("messageTextView")).getText().toString());
            CountDownLatch busy = new CountDownLatch(1); // OK is locked while its work waits
            AsyncTask.execute(() -> StudyTest.await(busy));
            host.click("dialogButtonOK");
            boolean locked = !host.find("dialogButtonOK").isEnabled();
            busy.countDown();
            host.waitForTasks();
            assertTrue(locked);
            host.waitFor(() -> host.current() instanceof ConfigActivity, 10000);
            host.item("android:list", 1);
            ListView qualities = (ListView) host.find("android:select_dialog_listview");
            List<String> labels = new ArrayList<>();
            for (int i = 0; i < qualities.getCount(); i++) {
                labels.add(qualities.getItemAtPosition(i).toString());
            }
            assertEquals(Arrays.asList("Highest: Full HD 1920x1080 (16:9, 2.07MP)", "HD 1280x720 (16:9, 0.92MP)",
                    "VGA 640x480 (4:3, 0.31MP)", "QVGA 320x240 (4:3, 0.08MP)"), labels);
            host.item("android:select_dialog_listview", 2);
            assertEquals("0_r640x480", PreferenceManager.getDefaultSharedPreferences(host.current())
                    .getString(PreferenceKeys.getVideoQualityPreferenceKey(0), null));

            host.menu("homeMenu");
            host.click("studyDashboardButton");
            assertTrue(host.current() instanceof StudyActivity);
            host.current().finish(); // leaves the study
            host.click("configsDashboardButton");
            host.menu("studyMenu");
            assertTrue(host.current() instanceof StudyActivity);
        } finally {
            server.stop();
        }
    }

    /**
     * The typed minutes of a day must be an integer, and the frequency keeps only its
     * "numerator/denominator" part, as the study parses both; a rejected entry reopens the dialog.
     */
    @Test
    public void typedSettingsAreCheckedBeforeStored() {
        ConfigActivity settings = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        PreferenceFragment screen = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        ListView list = (ListView) settings.findViewById(android.R.id.list);
        String[][] cases = {{"preference_min_day", "1.5", "480", "15", "15"},
                {"preference_frequency", "12", "2/1", "a 3/4 b", "3/4"}};
        for (String[] c : cases) {
            EasyTimeEditTextPreference preference = (EasyTimeEditTextPreference) screen.findPreference(c[0]);
            for (int i = 0; i < list.getCount(); i++) {
                if (list.getItemAtPosition(i) == preference) {
                    list.performItemClick(null, i, 0);
                }
            }
            for (int typed = 1; typed < 5; typed += 2) {
                preference.getEditText().setText(c[typed]);
                ((AlertDialog) preference.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(c[typed + 1], PreferenceManager.getDefaultSharedPreferences(settings).getString(c[0], null));
                assertEquals(typed == 1, preference.getDialog() != null && preference.getDialog().isShowing());
            }
        }
        // a frequency too large to read gives the default 2/1
        PreferenceManager.getDefaultSharedPreferences(settings).edit().putString("preference_frequency", "99999999999/1").commit();
        assertArrayEquals(new int[]{2, 1}, new ApplicationUtils().getFrequency(settings));
    }

    /**
     * The camera the settings hold is freed when the screen goes; a camera that fails to open
     * leaves the quality list empty.
     */
    @Test
    public void cameraIsFreedWithTheScreenAndMayFailToOpen() throws Exception {
        Phone.setUp();
        ActivityController<ConfigActivity> screen = Robolectric.buildActivity(ConfigActivity.class).setup();
        Field held = ConfigActivity.class.getDeclaredField("controller");
        held.setAccessible(true);
        CameraController camera = (CameraController) held.get(screen.get());
        screen.pause().stop().destroy();
        assertThrows(IllegalStateException.class, camera::startPreview);

        ConfigActivity settings = Robolectric.buildActivity(NoCamera.class).setup().get();
        PreferenceFragment preferences = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        assertNull(((ListPreference) preferences.findPreference("preference_video_quality")).getEntries());
    }

    /** A phone whose camera does not open. */
    public static class NoCamera extends ConfigActivity {
        @Override
        public CameraController loadController() {
            return null;
        }
    }

    /** Cancel closes the dialog and stores nothing, whatever the field holds. */
    @Test
    public void cancelLeavesATypedSettingUnsaved() {
        ConfigActivity settings = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        PreferenceFragment screen = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        ListView list = (ListView) settings.findViewById(android.R.id.list);
        EasyTimeEditTextPreference preference = (EasyTimeEditTextPreference) screen.findPreference("preference_min_day");
        for (String typed : new String[]{"", "1.5"}) {
            for (int i = 0; i < list.getCount(); i++) {
                if (list.getItemAtPosition(i) == preference) {
                    list.performItemClick(null, i, 0);
                }
            }
            preference.getEditText().setText(typed);
            ((AlertDialog) preference.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(preference.getDialog() != null && preference.getDialog().isShowing());
            assertEquals("480", PreferenceManager.getDefaultSharedPreferences(settings).getString("preference_min_day", null));
        }
    }

    /** A quality is a profile id, with "_r<width>x<height>" when a camera size overrides its size. */
    @Test
    public void qualityLabelsReadTheSizeOverride() {
        Phone.setUp();
        SettingsFragment settings = new SettingsFragment();
        assertEquals("1440x1080 (4:3, 1.56MP)", settings.getCamcorderProfileDescription("5_r1440x1080"));
        // an id that does not parse gives the highest quality; a bad override keeps the profile's size
        assertEquals("Highest: Full HD 1920x1080 (16:9, 2.07MP)", settings.getCamcorderProfileDescription("x"));
        assertEquals("SD 720x480 (3:2, 0.35MP)", settings.getCamcorderProfileDescription("4_r640xa"));
    }
}
