package br.com.velvalin.easytime.view.opencamera;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Toast;

import br.com.velvalin.easytime.R;
import br.com.velvalin.easytime.view.model.StorageInfo;
import br.com.velvalin.easytime.view.model.StudyView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Where the study videos are kept. They go to the save location folder on the external storage
 * (under its DCIM folder) while that storage is mounted, and to the same folder in the app's
 * internal storage otherwise. A study stores the folder and the internal flag in force when it was
 * saved, so its video is found again even after the storage changes.
 */
public class StorageUtils {

    private static final String SAVE_LOCATION = "EasyTime";

    private final Context context;

    public StorageUtils(Context context) {
        this.context = context;
    }

    public static File getBaseFolder() {
        return new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
    }

    private static boolean isExternalMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The folder name of the videos, relative to the base folder.
     */
    public String getSaveLocation() {
        return SAVE_LOCATION;
    }

    /**
     * Videos are always plain files, since a study keeps its folder as a path; the storage access
     * framework is never used.
     */
    public boolean isUsingSAF() {
        return false;
    }

    /**
     * True when videos now go to the internal storage, because no external storage is mounted.
     */
    public boolean isInternal() {
        return !isExternalMounted();
    }

    /**
     * The folder videos are now saved in. It may not exist yet.
     */
    public File getImageFolder() {
        if (isInternal()) {
            return new File(context.getFilesDir(), getSaveLocation());
        }
        return new File(getBaseFolder(), getSaveLocation());
    }

    public String getVideoDirPath() {
        return getImageFolder().getAbsolutePath();
    }

    /**
     * The full path of a video of that name in the current video folder.
     */
    public String createFileName(String fileName) {
        return getVideoDirPath() + File.separator + fileName;
    }

    /**
     * The path of a study's video, from the folder and flag stored with it. Throws when the study
     * has no video, or when its video is on external storage that is not mounted now.
     */
    public String getFileLocation(StudyView study) throws FileNotFoundException {
        if (study.getVideoFile() == null) {
            throw new FileNotFoundException(context.getString(R.string.video_not_found));
        }
        if (!study.isInternal() && !isExternalMounted()) {
            throw new FileNotFoundException(context.getString(R.string.storage_problems));
        }
        return new File(study.getPath(), study.getVideoFile()).getAbsolutePath();
    }

    /**
     * A missing file counts as deleted.
     */
    public void deleteFile(String path) throws IOException {
        File file = new File(path);
        if (file.exists() && !file.delete()) {
            throw new IOException(context.getString(R.string.storage_problems) + ": " + path);
        }
    }

    /**
     * Tells the user why a video could not be deleted; says nothing when error is null.
     */
    public void showDeleteFileMsg(Exception error) {
        if (error != null) {
            Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The internal storage, then the external one when it is mounted.
     */
    public List<StorageInfo> getStoragesInfo() {
        List<StorageInfo> storages = new ArrayList<>();
        storages.add(getStorageInfo(true, context.getFilesDir()));
        if (isExternalMounted()) {
            storages.add(getStorageInfo(false, Environment.getExternalStorageDirectory()));
        }
        return storages;
    }

    /**
     * The label is the free space in decimal units, e.g. "12.5GB livres". The percent is the part
     * in use, 0 when the storage reports no size.
     */
    private StorageInfo getStorageInfo(boolean internal, File root) {
        StatFs statFs = new StatFs(root.getAbsolutePath());
        long total = statFs.getTotalBytes();
        long available = statFs.getAvailableBytes();
        float percent = total > 0 ? (total - available) * 100f / total : 0f;
        return new StorageInfo(internal, available, formatSize(available) + " livres", percent, root.getAbsolutePath());
    }

    private static String formatSize(long bytes) {
        DecimalFormat df = new DecimalFormat("0.##");
        if (bytes < 1000000000L) {
            return df.format(bytes / 1000000f) + "MB";
        }
        return df.format(bytes / 1000000000f) + "GB";
    }
}
