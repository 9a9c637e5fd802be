/*
 * Drives the app through Host under Robolectric and reads the dashboard back as one line: the
 * seven figure views joined by spaces, taken after the server check ends. Storage figures come
 * from StorageUtils and the stats the test registers; the server is a SyncServer the test starts
 * and stops. The second test checks that a destroyed dashboard leaves the event bus.
 */
package br.com.velvalin.easytime;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import br.com.velvalin.easytime.core.dao.model.StudyModel;
import br.com.velvalin.easytime.core.dao.model.TypeStudy;
import br.com.velvalin.easytime.server.SyncServer;
import br.com.velvalin.easytime.service.utils.ApplicationUtils;
import br.com.velvalin.easytime.view.opencamera.StorageUtils;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * A pending study saved as the study screen saves it, with its video, is counted and sized;
     * both storages show their free space and percent used (above 85% in the low-storage colour);
     * the server shows on, and not found once it stops.
     */
    @Test
    public void dashboardShowsPendingStudiesStorageAndServer() throws Exception {
        SyncServer server = new SyncServer();
        server.start(0);
        try {
            Host host = Host.launch();
            host.sync(server);
            StorageUtils storage = new StorageUtils(host.current());
            StudyModel study = new StudyModel();
            study.setType(TypeStudy.PRODUCTION);
            // Path and internal flag come from StorageUtils as the study screen stores them, since
            // getFileLocation later rebuilds the video path from these two alone.
            study.setPath(storage.getVideoDirPath());
            study.setInternal(storage.isInternal());
            study.setVideoFile("estudo.mp4");
            study.setCreated(new Date());
            study.save();
            // The folder may not exist yet, so it is made before the file; setLength sizes the
            // video to 2,500,000 bytes without writing content, which formatSize shows as 2500000
            // / 1000000 = 2.5MB.
            new File(study.getPath()).mkdirs();
            try (RandomAccessFile video = new RandomAccessFile(new File(study.getPath(), "estudo.mp4"), "rw")) {
                video.setLength(2500000);
            }
            host.login("admin", "1234");
            assertEquals("1 (2.5MB) 4.19MB livres (75%) 67.11MB livres (75%) Servidor conectado", figures(host));

            server.stop();
            // 100 blocks with 10 free and 10 available make the internal storage (100 - 10) * 100
            // / 100 = 90% used, and those 10 blocks show as 0.04MB.
            ShadowStatFs.registerStats(host.current().getFilesDir(), 100, 10, 10);
            // Changing user and logging in again rebuilds the dashboard, so it reads the new
            // storage stats and finds the stopped server.
            host.menu("chaneUserMenu");
            host.login("admin", "1234");
            assertEquals("1 (2.5MB) 0.04MB livres (90%) 67.11MB livres (75%) Servidor não encontrado", figures(host));
            assertEquals(ContextCompat.getColor(host.current(), R.color.colorLowStorage),
                    ((TextView) host.find("internalStoragePercentTextView")).getCurrentTextColor());

            // The study's warning, restored by the system without its action (rotation), is closed.
            host.click("studyDashboardButton");
            // recreate rebuilds the activity as a configuration change does, and settle runs the
            // looper so any restored dialog is on screen before the check.
            host.current().recreate();
            host.settle(300);
            assertNull(host.dialog());
        } finally {
            server.stop();
        }
    }

    /** A dashboard that closes (change user, logout, a rotation) leaves the event bus. */
    @Test
    public void aClosedDashboardNoLongerTakesEvents() {
        // An address is saved so the dashboard can start without the sync step; no server is
        // started for this test.
        new ApplicationUtils().saveIpAddress("127.0.0.1:1", RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> dashboard = Robolectric.buildActivity(MainActivity.class).setup();
        dashboard.destroy();
        assertFalse(EventBus.getDefault().isRegistered(dashboard.get()));
    }

    private static String figures(Host host) throws Exception {
        String checking = host.current().getString(R.string.checking);
        // The status view shows the checking text until the server answers or fails, so the other
        // figures are read only after it changes, waiting up to 10 seconds.
        host.waitFor(() -> !text(host, "serverStatusDashboardTextView").equals(checking), 10000);
        StringBuilder shown = new StringBuilder();
        for (String id : new String[]{"studiesDashboardTextView", "studiesFileSizesDashboardTextView",
                "internalStorageTextView", "internalStoragePercentTextView", "externalStorageTextView",
                "externalStoragePercentTextView", "serverStatusDashboardTextView"}) {
            shown.append(shown.length() > 0 ? " " : "").append(text(host, id));
        }
        return shown.toString();
    }

    private static String text(Host host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }
}
