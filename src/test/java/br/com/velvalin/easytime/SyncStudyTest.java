/*
 * Exercises SyncStudyActivity after a synced login. It covers listing pending studies, showing a
 * study's times beside its video, deleting, uploading one row or every pending study from the
 * dialog, and downloading the reference data. Each test gets a SyncServer on a fresh
 * TemporaryFolder. Tests then log in through login() and build studies straight into the database
 * with study(), which also writes each video's bytes to the folder the study records. Results are
 * read back from the screen's views, from the database through stored(), and from what the server
 * received through getStudies and its video folder. Two tests instead point the app at a loopback
 * fakeServer whose Answer lets them change the upload reply between clicks.
 */
package br.com.velvalin.easytime;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import br.com.velvalin.easytime.core.dao.model.RegistryModel;
import br.com.velvalin.easytime.core.dao.model.StudyElementModel;
import br.com.velvalin.easytime.core.dao.model.StudyModel;
import br.com.velvalin.easytime.core.dao.model.StudyModel_Table;
import br.com.velvalin.easytime.core.dao.model.TypeStudy;
import br.com.velvalin.easytime.server.SyncServer;
import br.com.velvalin.easytime.service.utils.ApplicationUtils;
import br.com.velvalin.easytime.view.SyncStudyActivity;
import br.com.velvalin.easytime.view.fragments.VideoPlayerFragment;
import br.com.velvalin.easytime.view.opencamera.StorageUtils;
import br.com.velvalin.easytime.view.patterns.ActionDataBase;
import br.com.velvalin.easytime.view.ui.DatabaseNotifier;

import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.sun.net.httpserver.HttpServer;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sync screen against the server stand-in: the pending studies and their details with the
 * video, delete, upload of a row and of all pending studies, the reference-data download, and
 * the rules an upload is accepted by.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncStudyTest {

    /**
     * A fresh folder for each test, handed to the SyncServer in startServer, which keeps each
     * test's uploaded files apart.
     */
    @Rule
    public final TemporaryFolder storage = new TemporaryFolder();

    private SyncServer server;
    /**
     * Only login() sets this, so helpers such as list() and log() need login() to have run first.
     */
    private Host host;

    @Before
    public void startServer() throws Exception {
        // Built here and not in a field initializer, because the rule's folder exists only once
        // the rule has wrapped the test, which happens before @Before runs.
        server = new SyncServer(storage.getRoot());
        server.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Synced and logged in, with 480 minutes a day. */
    private void login() throws Exception {
        host = Host.loggedIn(server);
        // 480 minutes a day feeds the row counts. A study totalling 2.0 (0.5 + 1.5) shows 30 per
        // hour (60 / 2.0) and 240 per day (480 / 2.0).
        new ApplicationUtils().saveMinutesDay(480, host.current());
    }

    /**
     * Saves a study as StudyActivity does, one element a time (A, B, ...), and its video of that
     * many random bytes in the folder StorageUtils gives (no file when negative). A standardised
     * study has no video.
     */
    private static StudyModel study(TypeStudy type, int videoSize, double... times) throws Exception {
        // The path and internal flag come from this StorageUtils, so the video written below sits
        // where the study says its file is.
        StorageUtils storage = new StorageUtils(RuntimeEnvironment.getApplication());
        StudyModel study = new StudyModel();
        study.setType(type);
        // These are the product, sector and operation ids whose names the list row is checked for:
        // 'Modelo 3', 'Costura' and 'Costurar lateral'.
        study.setIdProduct(3);
        study.setIdSector(2);
        study.setIdOperation(2);
        study.setIdUser(1);
        study.setIdUnity(1);
        study.setPath(storage.getVideoDirPath());
        study.setInternal(storage.isInternal());
        if (type != TypeStudy.STANDARDIZE) {
            // nanoTime keeps the names of several studies made in one test apart.
            study.setVideoFile("estudo" + System.nanoTime() + ".mp4");
        }
        study.setCreated(new Date());
        study.save();
        for (int i = 0; i < times.length; i++) {
            // Letters follow the element index, so element 1 is B; this is why the detail check
            // expects 'Elemento B' in the second column.
            String letter = String.valueOf((char) ('A' + i));
            StudyElementModel element = new StudyElementModel(0, "Elemento " + letter, letter, 1, 1, 0, 0, 0);
            element.associateStudy(study);
            element.save();
            // Each element gets a single registry carrying its time from times.
            new RegistryModel(times[i], i, element).save();
        }
        // A standardised study never gets a video name, so it must be built with a negative size;
        // video() has no file name to build for it.
        if (videoSize >= 0) {
            byte[] bytes = new byte[videoSize];
            // Seeding with the size means the same size always gives the same bytes, though tests
            // still compare against the file as read back.
            new Random(videoSize).nextBytes(bytes);
            // The video folder may not exist yet in fresh storage, so it is created before the
            // write.
            Files.createDirectories(video(study).getParentFile().toPath());
            Files.write(video(study).toPath(), bytes);
        }
        return study;
    }

    private static File video(StudyModel study) {
        return new File(study.getPath(), study.getVideoFile());
    }

    private static StudyModel stored(StudyModel study) {
        // Reads the row from the database again, so changes made by the screen show up; the result
        // is null once the study is deleted.
        return SQLite.select().from(StudyModel.class).where(StudyModel_Table.id.eq(study.getId())).querySingle();
    }

    private ListView list() {
        return (ListView) host.find("studiesListView");
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The dialog's error log, a line a message. */
    private List<String> log() {
        ViewGroup log = (ViewGroup) host.find("errorLogContainer");
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < log.getChildCount(); i++) {
            lines.add(((TextView) log.getChildAt(i)).getText().toString());
        }
        return lines;
    }

    /** The body a fake server answers a call with, by the call's path. */
    private interface Answer {
        /**
         * May throw InterruptedException so an answer can wait on a latch; fakeServer's handler
         * rethrows it as an IOException.
         */
        String body(String path) throws InterruptedException;
    }

    /** A server on loopback that answers every call under /api/ with 200 and the answer's body. */
    private static HttpServer fakeServer(Answer answer) throws IOException {
        HttpServer fake = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        fake.createContext("/api/", exchange -> {
            // The request body is read to the end before any reply, so an upload is fully received
            // first.
            exchange.getRequestBody().readAllBytes();
            byte[] body;
            try {
                body = answer.body(exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // The status is always 200, so whether an upload is accepted depends only on what the
            // body says.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        fake.start();
        return fake;
    }

    @Test
    public void listShowsPendingStudiesAndTappingOnePlaysItsVideoNextToItsTimes() throws Exception {
        login();
        StudyModel production = study(TypeStudy.PRODUCTION, 1000, 0.5, 1.5);
        study(TypeStudy.STANDARDIZE, -1);
        host.click("syncDashboardButton");

        View row = list().getChildAt(0);
        // Shown day first, and it is today's date because the study was created just now.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), text(row, R.id.studyDateTextView));
        assertEquals("Modelo 3", text(row, R.id.studyProdTextView));
        assertEquals("Costura", text(row, R.id.studySectorTextView));
        assertEquals("Costurar lateral", text(row, R.id.studyOperationTextView));
        // 2.0 is the sum of the study's two times, 0.5 + 1.5.
        assertEquals("2.0", text(row, R.id.studyTimeTextView));
        assertEquals("30", text(row, R.id.studyHourTextView));
        assertEquals("240", text(row, R.id.studyDayTextView));
        // The standardised study has no time, so no counts either (not the row above's).
        assertEquals("0", text(list().getChildAt(1), R.id.studyHourTextView));

        // Tapping row 0 opens its details: one column per element, each headed by the element's
        // name.
        host.item("studiesListView", 0);
        ViewGroup columns = (ViewGroup) host.find("containerStudy");
        assertEquals(2, columns.getChildCount());
        assertEquals("Elemento B", text(columns.getChildAt(1), R.id.headerEventItem));
        // Element B's time 1.5 is listed as '1,5', with a comma for the decimals.
        assertEquals("1,5", ((ListView) columns.getChildAt(1).findViewById(R.id.listEventItem)).getAdapter().getItem(0));
        VideoView player = (VideoView) host.find("videoPlayer");
        assertEquals(video(production).getAbsolutePath(), shadowOf(player).getVideoPath());
        // The shadow player never prepares by itself, so the test calls onPrepared. Playback
        // starts there, and the play-pause button stops it.
        shadowOf(player).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertTrue(player.isPlaying());
        host.click("playPauseButton");
        assertFalse(player.isPlaying());

        host.click("maximizeVideoButton");
        // The full-screen player is found by the tag under which the screen adds its fragment.
        VideoPlayerFragment full = (VideoPlayerFragment) host.current().getFragmentManager().findFragmentByTag("picachu");
        assertEquals(video(production).getAbsolutePath(), shadowOf((VideoView) host.find("fragPlayerVideoView")).getVideoPath());
        // Pressing the fragment's own maximize button removes the fragment again.
        host.click("maximizeFragVideoButton");
        assertFalse(full.isAdded());

        host.item("studiesListView", 1);
        // Row 1 is the standardised study, which has no events: it shows a toast instead of
        // columns, and row 0's columns are cleared.
        assertEquals("Estudo padrão sem eventos para mostrar", host.toast());
        assertEquals(0, columns.getChildCount());
        assertEquals(0, columns.getWidth()); // the columns gone are drawn no more
    }

    /** A study notice before the list has loaded, and leaving while it loads, are borne. */
    @Test
    public void noticeAndLeavingWhileTheListLoadsAreBorne() throws Exception {
        CountDownLatch busy = new CountDownLatch(1);
        // AsyncTask.execute(Runnable) uses the serial default executor, so any AsyncTask the
        // screen queues starts only after busy is counted down.
        AsyncTask.execute(() -> StudyTest.await(busy));
        ActivityController<SyncStudyActivity> screen = Robolectric.buildActivity(SyncStudyActivity.class).setup();
        // A study notice is posted while the list load is still held back.
        EventBus.getDefault().post(new DatabaseNotifier(ActionDataBase.UPDATE_DONE, "STUDY"));
        // The screen then runs its whole teardown before the held task is released.
        screen.pause().stop().destroy();
        busy.countDown();
        new Host().waitForTasks();
        // Event is the tag EventBus logs under, so no error from delivering the notice was logged.
        assertTrue(ShadowLog.getLogsForTag("Event").stream().noneMatch(log -> log.type == Log.ERROR));
    }

    @Test
    public void longPressDeletesAnUnsyncedStudyAndItsVideoButNotASyncedOne() throws Exception {
        login();
        StudyModel unsynced = study(TypeStudy.PRODUCTION, 1000, 0.5);
        StudyModel synced = study(TypeStudy.SAMPLE, 1000, 0.5);
        // Marked as sent, so its long press is refused with a toast and no dialog.
        synced.setSyncData(true);
        synced.save();
        host.click("syncDashboardButton");

        host.longItem("studiesListView", 1);
        assertEquals("Os dados deste estudo já foram enviados", host.toast());
        assertNull(host.dialog());

        // Row 0 is the unsynced study. Confirming deletes its row and its video but leaves the
        // sent study's video in place.
        host.longItem("studiesListView", 0);
        host.click("dialogButtonOK");
        assertNull(stored(unsynced));
        assertFalse(video(unsynced).exists());
        assertTrue(video(synced).exists());
        assertEquals(1, list().getAdapter().getCount());
    }

    /** A confirmation the system restores without its action, as on rotation, is closed. */
    @Test
    public void aRecreatedScreenClosesTheConfirmationItCannotAnswer() throws Exception {
        login();
        study(TypeStudy.PRODUCTION, 1000, 0.5);
        host.click("syncDashboardButton");
        host.longItem("studiesListView", 0);
        // recreate rebuilds the activity while the delete confirmation is open, and settle lets
        // the new screen start before the check.
        host.current().recreate();
        host.settle(300);
        assertNull(host.dialog());
    }

    @Test
    public void rowButtonUploadsTheStudyAndItsVideoAndTheStudyLeavesTheList() throws Exception {
        login();
        StudyModel pending = study(TypeStudy.PRODUCTION, 50000, 0.5, 1.5);
        byte[] sent = Files.readAllBytes(video(pending).toPath());
        host.click("syncDashboardButton");

        // The row's status icon starts the upload of that one study alone.
        list().getChildAt(0).findViewById(R.id.studyStatusImageView).performClick();
        // The upload is done when the server holds the study and the study is gone from the local
        // table.
        host.waitFor(() -> server.getStudies().size() == 1 && stored(pending) == null, 10000);

        // The uploaded JSON carries the local id, the video name and each element's registries;
        // element 1 (B) has 1.5 as its first time.
        JsonObject study = server.getStudies().get(0);
        assertEquals(pending.getId(), study.get("IdEstudo").getAsLong());
        assertEquals(pending.getVideoFile(), study.get("NomeVideo").getAsString());
        assertEquals(1.5, study.getAsJsonArray("Elementos").get(1).getAsJsonObject()
                .getAsJsonArray("Registros").get(0).getAsJsonObject().get("Tempo").getAsDouble(), 0);
        File stored = new File(server.getVideoFolder(), pending.getVideoFile());
        assertEquals(50000, stored.length());
        assertArrayEquals(sent, Files.readAllBytes(stored.toPath()));
        // The local video file is removed after upload, and once the screen refreshes the list is
        // empty.
        assertFalse(video(pending).exists());
        host.settle(300);
        assertEquals(0, list().getAdapter().getCount());
    }

    @Test
    public void dialogUploadsAllDataThenAllVideosAndDownloadsTheReferenceDataOnce() throws Exception {
        login();
        StudyModel production = study(TypeStudy.PRODUCTION, 3000, 0.5);
        StudyModel sample = study(TypeStudy.SAMPLE, 4000, 0.25);
        host.click("syncDashboardButton");
        // The menu entry opens the upload dialog whose buttons the rest of the test uses.
        host.menu("uploadDataMenu");

        // Data goes first: both studies are marked as sent and reach the server, but they stay
        // listed while their videos are pending.
        host.click("uploadDataButton");
        host.waitFor(() -> stored(sample).isSyncData() && stored(production).isSyncData(), 10000);
        assertEquals(2, server.getStudies().size());
        assertEquals(2, list().getAdapter().getCount());

        // Videos go next: each study leaves the database once its video is up, and the dialog's
        // count drops to 0.
        host.click("uploadVideoButton");
        host.waitFor(() -> stored(production) == null && stored(sample) == null, 10000);
        host.settle(300);
        assertEquals("0 vídeo(s) para enviar", text(host.dialog().getWindow().getDecorView(), R.id.uploadVideoLabel));
        ViewGroup rows = (ViewGroup) host.find("videoUploadContainer"); // a row a video, each done
        assertEquals(2, rows.getChildCount());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.iconUploadDone).getVisibility());
        assertEquals(4000, new File(server.getVideoFolder(), sample.getVideoFile()).length());
        assertEquals(0, list().getAdapter().getCount());

        // One message when every step of the download has ended, not one a step.
        int toasts = ShadowToast.shownToastCount();
        host.click("updateDatabaseButton");
        host.waitFor(() -> ShadowToast.shownToastCount() > toasts, 10000);
        host.settle(1000);
        // The one-second settle would have let a second toast appear, so toasts + 1 shows only one
        // followed.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Sincronização concluída", host.toast());
        // With no server each of the eleven steps fails once and is listed once; the products
        // count among the steps the message waits for.
        server.stop();
        host.click("updateDatabaseButton");
        host.waitFor(() -> ShadowToast.shownToastCount() > toasts + 1, 10000);
        host.settle(1000);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("Sincronização concluída com erros", host.toast());
        assertEquals(11, log().size());
        // Started again so the server is running when stopServer is called after the test.
        server.start(0);
    }

    @Test
    public void uploadIsAcceptedOnlyWithResultOneAndASizeWithin8000BytesAndAMissingVideoIsReported() throws Exception {
        // A one-element array, so the handler lambda reads whatever reply the test sets between
        // clicks.
        String[] answer = {"\"online\""};
        HttpServer fake = fakeServer(path -> answer[0]);
        try {
            login();
            StudyModel pending = study(TypeStudy.PRODUCTION, 10000, 0.5);
            StudyModel withoutFile = study(TypeStudy.PRODUCTION, -1, 0.5);
            withoutFile.setSyncData(true);
            withoutFile.save();
            // Set after login, so login runs against the SyncServer and the uploads go to fake.
            new ApplicationUtils().saveIpAddress("127.0.0.1:" + fake.getAddress().getPort(), host.current());
            host.click("syncDashboardButton");
            host.menu("uploadDataMenu");

            // result 0 refuses the data: its message is logged and the study stays unsent.
            answer[0] = "{\"result\": 0, \"message\": \"Recusado\"}";
            host.click("uploadDataButton");
            host.waitFor(() -> log().size() == 1, 10000);
            assertEquals("Recusado", log().get(0));
            assertFalse(stored(pending).isSyncData());
            answer[0] = "{\"result\": 1}";
            host.click("uploadDataButton");
            host.waitFor(() -> stored(pending).isSyncData(), 10000);

            // Each run also reports the video whose file is missing.
            answer[0] = "{\"result\": 1, \"fileSizeOnServerDisk\": 18001}";
            host.click("uploadVideoButton");
            host.waitFor(() -> log().size() == 3, 10000);
            assertTrue(log().contains("Falha ao enviar o vídeo"));
            // The size matches now, but result 0 refuses it: the log goes from 3 to 5 lines and
            // the video stays unsent.
            answer[0] = "{\"result\": 0, \"fileSizeOnServerDisk\": 10000}";
            host.click("uploadVideoButton");
            host.waitFor(() -> log().size() == 5, 10000);
            assertFalse(stored(pending).isSyncVideo());
            // 2000 against 10000 is exactly 8000 apart, so with result 1 it is accepted. The study
            // is deleted and only the missing-file line is added, taking the log from 5 to 6.
            answer[0] = "{\"result\": 1, \"fileSizeOnServerDisk\": 2000}";
            host.click("uploadVideoButton");
            host.waitFor(() -> stored(pending) == null, 10000);
            assertEquals(6, log().size());
        } finally {
            fake.stop(0);
        }
    }

    @Test
    public void storageGoneWhenAVideoUploadFailsIsReportedOnceForThatStudy() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        HttpServer fake = fakeServer(path -> {
            boolean video = path.endsWith("PostVideoFile");
            // the video's answer waits until the storage is gone
            answer.await(video ? 10 : 0, TimeUnit.SECONDS);
            // Only paths ending in PostVideoFile get result 0; every other call answers the string
            // online.
            return video ? "{\"result\": 0}" : "\"online\"";
        });
        try {
            login();
            StudyModel pending = study(TypeStudy.PRODUCTION, 1000, 0.5);
            pending.setSyncData(true);
            pending.save();
            new ApplicationUtils().saveIpAddress("127.0.0.1:" + fake.getAddress().getPort(), host.current());
            host.click("syncDashboardButton");
            host.menu("uploadDataMenu");

            host.click("uploadVideoButton");
            // Storage is unmounted while the video's reply is held, then the reply is released as
            // a refusal.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
            answer.countDown();
            host.waitFor(() -> log().size() == 1, 10000);
            host.settle(300);
            // The storage message is the log's one line, with no second line for the refused
            // upload, and the pending count reads 0 after it.
            assertEquals(Arrays.asList(host.current().getString(R.string.storage_problems)), log());
            assertEquals("0 vídeo(s) para enviar", text(host.dialog().getWindow().getDecorView(), R.id.uploadVideoLabel));
        } finally {
            fake.stop(0);
        }
    }
}
