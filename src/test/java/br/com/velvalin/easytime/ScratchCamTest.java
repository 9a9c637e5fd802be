package br.com.velvalin.easytime;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.VideoView;

import br.com.velvalin.easytime.core.dao.model.StudyModel;
import br.com.velvalin.easytime.view.ConfigActivity;
import br.com.velvalin.easytime.view.fragments.MenuFragment;
import br.com.velvalin.easytime.view.fragments.SettingsFragment;
import br.com.velvalin.easytime.view.fragments.VideoPlayerFragment;
import br.com.velvalin.easytime.view.model.StorageInfo;
import br.com.velvalin.easytime.view.model.StudyView;
import br.com.velvalin.easytime.view.opencamera.PreferenceKeys;
import br.com.velvalin.easytime.view.opencamera.StorageUtils;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScratchCamTest {

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsMenuAndStudy() throws Exception {
        Phone.setUp();
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        idle();
        SettingsFragment f = (SettingsFragment) config.getFragmentManager().findFragmentById(android.R.id.content);
        String key = PreferenceKeys.getVideoQualityPreferenceKey(0);
        ListPreference lp = (ListPreference) f.findPreference(key);
        System.out.println("entries " + Arrays.toString(lp.getEntries()));
        System.out.println("values " + Arrays.toString(lp.getEntryValues()));
        String v = lp.getEntryValues()[1].toString();
        lp.setValue(v);
        assertEquals(v, PreferenceManager.getDefaultSharedPreferences(config).getString(key, ""));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        MenuFragment menu = (MenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        menu.openStudy(null);
        String next = shadowOf(main).getNextStartedActivity().getComponent().getClassName();
        System.out.println("menu opens " + next);
        assertEquals(StudyActivity.class.getName(), next);

        StudyActivity study = Robolectric.buildActivity(StudyActivity.class).setup().get();
        idle();
        ((RadioButton) study.findViewById(R.id.sampleRadioButton)).setChecked(true);
        study.clickRadioSample(null);
        study.clickStartRecording(null);
        idle();
        assertTrue(study.getPreview().isRecording());
        assertTrue(study.getPreview().getStartRecording() > 0);
        File video = new File(study.getStorageUtils().createFileName(study.getFileName()));
        System.out.println("video " + video + " " + video.length());
        assertTrue(video.exists());
        Thread.sleep(50);
        study.clickStartRecording(null);
        idle();
        assertFalse(study.getPreview().isRecording());
        long one = video.length();
        study.clickStartRecording(null);
        assertTrue(study.getPreview().isRecording());
        Thread.sleep(50);
        study.clickStartRecording(null);
        assertFalse(study.getPreview().isRecording());
        System.out.println("after two parts " + one + " -> " + video.length() + " part left " + new File(video + ".part").exists());
        assertTrue(video.length() > one);
        System.out.println(new String(java.nio.file.Files.readAllBytes(video.toPath())).replaceAll(" {5,}", " ..."));
        study.finishStudy(null);
        idle();
        List<StudyModel> studies = new br.com.velvalin.easytime.core.dao.EasyTimeDAO().getPendingStudiesModel();
        StudyModel saved = studies.get(studies.size() - 1);
        String location = new StorageUtils(study).getFileLocation(new StudyView(saved));
        System.out.println("saved study path " + saved.getPath() + " internal " + saved.isInternal() + " file " + saved.getVideoFile() + " -> " + location);
        assertEquals(video.getAbsolutePath(), location);
        assertEquals(0, study.getPreview().getStartRecording());

        // zoom bar
        study.getPreview().zoomTo(4);
        assertEquals(4, study.getPreview().getCameraController().getZoom());

        // player
        VideoPlayerFragment.createPlayer(location).show(config.getFragmentManager(), "p");
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        VideoView vv = d.findViewById(R.id.fragPlayerVideoView);
        shadowOf(vv).getOnPreparedListener().onPrepared(null);
        System.out.println("path " + shadowOf(vv).getVideoPath() + " playing " + vv.isPlaying());
        d.findViewById(R.id.playPauseFragButton).performClick();
        System.out.println("after play/pause playing " + vv.isPlaying());
        d.findViewById(R.id.maximizeFragVideoButton).performClick();
        idle();
        System.out.println("dialog showing " + d.isShowing());
        assertFalse(d.isShowing());

        // app indexing start/stop
        Robolectric.buildActivity(StudyActivity.class).setup().pause().stop().destroy();
    }

    @Test
    public void withoutCamAndStorage() throws Exception {
        Phone.setUp();
        android.app.Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("preference_record_video", false).commit();
        StudyActivity study = Robolectric.buildActivity(StudyActivity.class).setup().get();
        ((RadioButton) study.findViewById(R.id.sampleRadioButton)).setChecked(true);
        study.clickRadioSample(null);
        study.clickStartRecording(null);
        assertTrue(study.getPreview().isRecording());
        assertNull(study.getFileName());
        study.clickStartRecording(null);
        assertFalse(study.getPreview().isRecording());

        StorageUtils s = new StorageUtils(app);
        ShadowStatFs.registerStats(app.getFilesDir(), 1000, 400, 300);
        System.out.println("unmounted: internal " + s.isInternal() + " " + s.getVideoDirPath());
        for (StorageInfo i : s.getStoragesInfo()) System.out.println(i.isInternal() + " " + i.getStorage() + " " + i.getPercent() + " " + i.getPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2000000, 500000, 500000);
        System.out.println("mounted: internal " + s.isInternal() + " " + s.getVideoDirPath());
        for (StorageInfo i : s.getStoragesInfo()) System.out.println(i.isInternal() + " " + i.getStorage() + " " + i.getPercent() + " " + i.getPath());
        StudyView ext = new StudyView();
        ext.setPath("/x/DCIM/EasyTime");
        ext.setInternal(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("dashboard " + ((TextView) main.findViewById(R.id.internalStorageTextView)).getText() + " "
                + ((TextView) main.findViewById(R.id.internalStoragePercentTextView)).getText() + " | "
                + ((TextView) main.findViewById(R.id.externalStorageTextView)).getText() + " "
                + ((TextView) main.findViewById(R.id.externalStoragePercentTextView)).getText());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
    }
}
