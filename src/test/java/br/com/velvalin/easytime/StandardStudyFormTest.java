/*
 * Drives the standard study form through a Host that is logged in against a SyncServer, then reads
 * the saved study back from EasyTimeDAO's pending studies. JUnit builds a new instance for each
 * test method, so the constructor starts a fresh server for every test, and the @After method
 * stops it. Picks rely on StudyTest's pick and text helpers, which wait for the screen's
 * background loads before opening a list.
 */
package br.com.velvalin.easytime;

import android.media.MediaPlayer;

import br.com.velvalin.easytime.core.dao.EasyTimeDAO;
import br.com.velvalin.easytime.core.dao.model.StudyModel;
import br.com.velvalin.easytime.server.SyncServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static br.com.velvalin.easytime.StudyTest.pick;
import static br.com.velvalin.easytime.StudyTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StandardStudyFormTest {

    private final SyncServer server = new SyncServer();

    /**
     * Starting the server here rather than in a test method means each test's server is already up
     * before Host.loggedIn needs it. If start throws, the test fails before any step runs.
     */
    public StandardStudyFormTest() throws Exception {
        server.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The form's picks and fields are saved as a STANDARDIZE study; back on the menu it is counted
     * and the form's sound player is freed.
     */
    @Test
    public void formIsSavedAsStandardizeStudy() throws Exception {
        Host host = Host.loggedIn(server);
        List<MediaPlayer> players = new ArrayList<>();
        // The listener is set before the form opens, so players.get(0) at the END check is the
        // first player the form creates.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        host.click("standardStudyDashboardButton");
        pick(host, "productAutoTextView", 0);
        pick(host, "sectorAutoTextView", 1);
        pick(host, "processAutoTextView", 1);
        pick(host, "operationAutoTextView", 0);
        pick(host, "machineAutoTextView", 2);
        host.type("additionalEditText", "Lateral");
        host.type("operatorEditText", "Ana");
        host.type("obsEditText", "Manhã");
        host.type("versionEditText", "2");
        host.click("finishBtn");
        // The toast and the dashboard counter are joined so that one assert checks the "Estudo
        // salvo" message and a count of 1 together.
        assertEquals("Estudo salvo 1", host.toast() + " " + text(host, "studiesDashboardTextView"));
        host.find("studyDashboardButton");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        StudyModel study = new EasyTimeDAO().getPendingStudiesModel().get(0);
        // The expected string lists, in order: the type; the ids of the product, sector, process,
        // operation and machine rows picked above; then the four typed fields.
        assertEquals("STANDARDIZE 1 2 2 2 2 Lateral Ana Manhã 2", study.getType() + " " + study.getIdProduct() + " "
                + study.getIdSector() + " " + study.getIdProcess() + " " + study.getIdOperation() + " "
                + study.getIdMachine() + " " + study.getComplement() + " " + study.getOperator() + " "
                + study.getObservation() + " " + study.getVersion());
    }

    /** Discard empties the fields and drops the picks, so save and new then saves a blank study. */
    @Test
    public void discardClearsTheForm() throws Exception {
        Host host = Host.loggedIn(server);
        host.click("standardStudyDashboardButton");
        pick(host, "sectorAutoTextView", 1);
        host.type("operatorEditText", "Ana");
        host.click("cancelBtn");
        // After discard, both fields read empty, so the joined string is just the separating
        // space.
        assertEquals(" ", text(host, "sectorAutoTextView") + " " + text(host, "operatorEditText"));
        host.click("newBtn");
        StudyModel study = new EasyTimeDAO().getPendingStudiesModel().get(0);
        // "1 0 " reads as: one study counted, sector id 0 because the pick was dropped, and an
        // empty operator.
        assertEquals("1 0 ", text(host, "studiesDashboardTextView") + " " + study.getIdSector() + " " + study.getOperator());
        host.find("finishBtn");

        // A pick list the system restores without its rows (rotation) is closed.
        StudyTest.openList(host, "sectorAutoTextView");
        // Recreating the activity stands in for a rotation, and settle(300) gives the restored
        // screen time to run before the dialog is checked.
        host.current().recreate();
        host.settle(300);
        assertNull(host.dialog());
    }
}
