package br.com.velvalin.easytime.view.opencamera;

import android.content.Context;
import android.os.Environment;

import br.com.velvalin.easytime.R;
import br.com.velvalin.easytime.core.dao.model.StudyModel;
import br.com.velvalin.easytime.view.model.StudyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {

    /**
     * A study's video is found where it was saved: on the external storage while that is mounted
     * (missing once it is not), or in the app's internal storage; a study without video has none.
     */
    @Test
    public void studyVideoIsFoundOnTheStorageItWasSavedOn() {
        Context context = RuntimeEnvironment.getApplication();
        StorageUtils storage = new StorageUtils(context);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StudyView external = saved(storage, "a.mp4");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        StudyView internal = saved(storage, "b.mp4");
        String internalFolder = new File(context.getFilesDir(), storage.getSaveLocation()).getPath();
        String externalFolder = new File(Environment.getExternalStorageDirectory(), "DCIM/" + storage.getSaveLocation()).getPath();

        assertEquals(internalFolder + "/b.mp4", location(storage, internal));
        assertEquals(context.getString(R.string.storage_problems), location(storage, external));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(externalFolder + "/a.mp4", location(storage, external));
        assertEquals(internalFolder + "/b.mp4", location(storage, internal));
        assertEquals(context.getString(R.string.video_not_found), location(storage, saved(storage, null)));
    }

    /** Saved as the study screen saves it: the video folder and storage in force. */
    private static StudyView saved(StorageUtils storage, String video) {
        StudyModel study = new StudyModel();
        study.setPath(storage.getVideoDirPath());
        study.setInternal(storage.isInternal());
        study.setVideoFile(video);
        return new StudyView(study);
    }

    /** The video's path, or the message of the error. */
    private static String location(StorageUtils storage, StudyView study) {
        try {
            return storage.getFileLocation(study);
        } catch (FileNotFoundException e) {
            return e.getMessage();
        }
    }
}
