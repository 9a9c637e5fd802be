/*
 * Drives the login screen and its sync dialog under Robolectric. Most tests run against a
 * SyncServer started on a free port for each test; tests that need chosen statuses use a loopback
 * HttpServer built by fakeServer. Tests launch the app through Host, then use the shared helpers
 * openDialog and download to open the dialog, type the server address and press sync. They read
 * the outcome from the dialog's views, from ApplicationUtils settings, and from the DBFlow tables
 * through count and product. The download helpers return only after the sync button is enabled and
 * every icon in ROWS is visible, so asserts after them see a finished run.
 */
package br.com.velvalin.easytime;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import br.com.velvalin.easytime.core.dao.EasyTimeDAO;
import br.com.velvalin.easytime.core.dao.model.ItineraryOperationModel;
import br.com.velvalin.easytime.core.dao.model.ProductModel;
import br.com.velvalin.easytime.core.dao.model.ProductModel_Table;
import br.com.velvalin.easytime.core.dao.model.StandardStudyModel;
import br.com.velvalin.easytime.core.dao.model.UserModel;
import br.com.velvalin.easytime.server.SyncServer;
import br.com.velvalin.easytime.service.model.ItineraryOperation;
import br.com.velvalin.easytime.service.model.Unity;
import br.com.velvalin.easytime.service.model.User;
import br.com.velvalin.easytime.service.patterns.ServiceActions;
import br.com.velvalin.easytime.service.utils.ApplicationUtils;
import br.com.velvalin.easytime.service.utils.SyncUtils;
import br.com.velvalin.easytime.service.utils.TypeRequest;
import br.com.velvalin.easytime.view.adapters.UnityAdapter;
import br.com.velvalin.easytime.view.custom.NotifierImageView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.sun.net.httpserver.HttpServer;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Download through the login screen's sync dialog against the server stand-in, and login.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncLoginTest {

    /**
     * Ids of the dialog's seven status icons, one per download step; download(Host) treats the run
     * as over once all seven are visible, so failed steps count as ended too.
     */
    private static final String[] ROWS = {"userDataStatusIcon", "userUnityDataStatusIcon", "unityDataStatusIcon",
            "sectorDataStatusIcon", "opSectorDataStatusIcon", "opDataStatusIcon", "productsDataStatusIcon"};

    /**
     * JUnit builds a new instance for each test method, so every test gets its own SyncServer,
     * started in startServer and stopped in stopServer.
     */
    private final SyncServer server;
    /**
     * Reads and sets the app settings the asserts check, such as the current user, the unity, the
     * sync flag and the minutes per day.
     */
    private final ApplicationUtils utils = new ApplicationUtils();

    public SyncLoginTest() throws Exception {
        server = new SyncServer();
    }

    @Before
    public void startServer() throws Exception {
        // Started with 0, and tests read the port back from getPort when typing the address rather
        // than assuming a fixed one.
        server.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void syncDownloadsTheListsAndASyncedUserLogsIn() throws Exception {
        Host host = Host.launch();
        // The login below needs the users this sync stores; aFailedStepIsReportedAndCounted shows
        // the login fields stay locked when a step fails.
        host.sync(server);
        host.login("admin", "1234");

        assertTrue(host.current() instanceof MainActivity);
        assertEquals(1, utils.getCurrentUser(host.current()));
        assertEquals(1, utils.getUnity(host.current()));
        // Polled rather than asserted at once, since these tables may still be filling after
        // MainActivity is shown and a plain assert could see a partial count.
        host.waitFor(() -> count(ProductModel.class) == 2005 && count(ItineraryOperationModel.class) == 5
                && count(StandardStudyModel.class) == 5, 10000);
        assertEquals(3, count(UserModel.class));
        assertEquals("Matriz", new EasyTimeDAO().getUnity(1).getName());
    }

    @Test
    public void pagingStopsAtTheTotal() throws Exception {
        Host host = Host.launch();
        List<Integer> pages = new ArrayList<>();
        // With 0, 2 and 5 as the last arguments, the sizes expected below are those of five rows
        // read two at a time: 2, then 2, then 1, then one empty page, four callbacks in all.
        new SyncUtils(host.current(), "http://127.0.0.1:" + server.getPort()).getItineraryOperations(
                new ServiceActions<List<ItineraryOperation>>() {
                    @Override
                    public void processResponse(List<ItineraryOperation> rows) {
                        pages.add(rows.size());
                    }
                }, 0, 2, 5);
        host.waitFor(() -> pages.size() == 4, 10000);
        // The extra pause after the fourth page gives a fifth page time to arrive, so the equality
        // below would catch paging that never stops.
        host.settle(500);

        assertEquals(Arrays.asList(2, 2, 1, 0), pages);
    }

    @Test
    public void aFailedStepIsReportedAndCounted() throws Exception {
        // IdUsuario is a number in the user data elsewhere (see downloaded), so serving text under
        // GetUsuario makes the user step fail; that step is the single message keyed by the user
        // label below. OK stays disabled, the sync flag stays false and the login fields stay
        // locked.
        JsonObject broken = new JsonObject();
        broken.addProperty("IdUsuario", "sem número");
        server.put("GetUsuario", broken);
        Host host = Host.launch();
        openDialog(host);
        download(host);

        NotifierImageView warning = (NotifierImageView) host.find("syncErrorsNotifier");
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals(1, warning.getMessagesList().size());
        assertEquals(host.current().getString(R.string.user), warning.getMessagesList().get(0).getKey());
        assertFalse(host.find("dialogSyncButtonOK").isEnabled());
        assertFalse(utils.isSync(host.current()));
        assertFalse(host.find("usernameLoginEditText").isEnabled());

        // Tapping the notifier opens the errors list, whose adapter holds the same one entry as
        // the notifier's messages.
        host.click("syncErrorsNotifier");
        assertEquals(1, ((ListView) host.find("errorsListView")).getAdapter().getCount());
    }

    /** A unity search swaps the shown rows on the main thread, with its results, not before. */
    @Test
    public void unitySearchKeepsTheShownRowsUntilItsResultsArrive() throws Exception {
        // Gson reads the unquoted keys and single-quoted strings because fromJson on a String
        // parses leniently.
        List<Unity> unities = Arrays.asList(new Gson().fromJson("[{IdUnidade:1,Nome:'Matriz'},{IdUnidade:2,Nome:'Filial Sul'}]", Unity[].class));
        UnityAdapter adapter = new UnityAdapter(unities, LayoutInflater.from(RuntimeEnvironment.getApplication()), null);
        // Robolectric runs a search at once; its worker thread's half leaves the shown rows alone.
        ReflectionHelpers.callInstanceMethod(adapter.getFilter(), "performFiltering", ClassParameter.from(CharSequence.class, "sul"));
        assertEquals(2, adapter.getCount());
        adapter.getFilter().filter("sul");
        // Only 'Filial Sul' contains the query. It has a capital S against the query 'sul', so the
        // match ignores case, and 2 rows become 1.
        assertEquals(1, adapter.getCount());
    }

    @Test
    public void withoutTheServerTimeTheStepsStillDownload() throws Exception {
        // fakeServer(500, 200) answers 500 only for the clock call and 200 for everything else,
        // products included, so the server time is the one thing missing.
        HttpServer fake = fakeServer(500, 200);
        try {
            Host host = Host.launch();
            download(host, fake);

            // A missing server time is not a step error: the warning stays hidden and the sync
            // flag is set, but no last-update time is stored for the users type.
            assertEquals(View.GONE, host.find("syncErrorsNotifier").getVisibility());
            assertTrue(utils.isSync(host.current()));
            assertNull(new EasyTimeDAO().getLastUpdateByTypeSTR(TypeRequest.USER_SAVED));
        } finally {
            fake.stop(0);
        }
    }

    @Test
    public void aProductPageWithAnErrorStatusIsTheStepsError() throws Exception {
        // Here the clock answers 200 and each GetModelo page answers 500, so products is the only
        // failing step. Its message carries the status text and code of that 500 answer.
        HttpServer fake = fakeServer(200, 500);
        try {
            Host host = Host.launch();
            download(host, fake);

            NotifierImageView warning = (NotifierImageView) host.find("syncErrorsNotifier");
            assertEquals(1, warning.getMessagesList().size());
            assertEquals(host.current().getString(R.string.product), warning.getMessagesList().get(0).getKey());
            assertEquals("Internal Server Error Status: 500", warning.getMessagesList().get(0).getValue());
        } finally {
            fake.stop(0);
        }
    }

    @Test
    public void loginRefusesAWrongPasswordAndAsksForEmptyFields() throws Exception {
        // Starts from a stored admin with the sync flag set, so the login fields are usable
        // without a download.
        downloaded();
        Host host = Host.launch();

        host.login("admin", "4321");
        assertTrue(host.current() instanceof LoginActivity);
        assertEquals(host.current().getString(R.string.invalid_credentials), host.toast());

        // Each empty field gets the required error on its own field, username first and then
        // password, and the screen stays on LoginActivity.
        host.login("", "1234");
        assertEquals(host.current().getString(R.string.required), ((EditText) host.find("usernameLoginEditText")).getError().toString());
        host.login("admin", "");
        assertEquals(host.current().getString(R.string.required), ((EditText) host.find("passwordLoginEditText")).getError().toString());
        assertTrue(host.current() instanceof LoginActivity);
    }

    /** A login screen that closes (after a login, a rotation) leaves the event bus. */
    @Test
    public void aClosedLoginScreenNoLongerTakesEvents() {
        // setup() takes the activity through create, start and resume before it is destroyed, so
        // the check covers a screen that was fully shown.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.destroy();
        assertFalse(EventBus.getDefault().isRegistered(login.get()));
    }

    @Test
    public void aSecondSyncAsksOnlyForNewerRows() throws Exception {
        Host host = Host.launch();
        host.sync(server);
        host.waitFor(() -> count(ProductModel.class) == 2005, 10000);
        // Deleting product 1 locally while the server offers a new product 3000 tells the two
        // behaviours apart. A full re-download would bring 1 back; fetching only newer rows adds
        // 3000 alone.
        SQLite.delete().from(ProductModel.class).where(ProductModel_Table.id.eq(1L)).execute();
        JsonObject added = new JsonObject();
        added.addProperty("IdModelo", 3000);
        added.addProperty("Referencia", "N1");
        added.addProperty("Nome", "Modelo novo");
        server.put("GetModelo", added);

        // Reopens the dialog without typing the address, relying on the one kept from the first
        // sync.
        host.click("configImageViewLogin");
        host.waitFor(() -> host.find("syncDatabaseButton").isEnabled(), 10000);
        download(host);

        assertEquals(View.GONE, host.find("syncErrorsNotifier").getVisibility());
        host.waitFor(() -> product(3000) != null, 10000);
        assertNull(product(1));
        // The total stays at 2005 because one product was deleted and one was gained: 2005 - 1 +
        // 1.
        assertEquals(2005, count(ProductModel.class));
    }

    @Test
    public void longPressOnSyncWipesTheDatabaseAndLocksLogin() throws Exception {
        downloaded();
        Host host = Host.launch();
        // downloaded() set the sync flag, so the login fields start enabled; the long press below
        // should lock them.
        assertTrue(host.find("usernameLoginEditText").isEnabled());
        openDialog(host);

        // A long press on sync, not a tap, asks to wipe the database. OK confirms it, and the
        // username field turning disabled marks the wipe as done.
        host.longClick("syncDatabaseButton");
        host.click("dialogButtonOK");
        host.waitFor(() -> !host.find("usernameLoginEditText").isEnabled(), 10000);

        assertFalse(utils.isSync(host.current()));
        assertEquals(0, count(UserModel.class));
    }

    @Test
    public void aNewServerAddressAsksToWipeTheDatabaseThenIsSaved() throws Exception {
        downloaded();
        Host host = Host.launch();
        openDialog(host);
        // Refresh asks too, and its cancel puts the current address back.
        host.type("ipAddressEditText", "127.0.0.1:1/");
        host.click("refreshButton");
        host.click("dialogButtonCancel");
        // The field is back to the SyncServer address typed by openDialog, without the trailing
        // slash typed just before.
        assertEquals("127.0.0.1:" + server.getPort(), ((TextView) host.find("ipAddressEditText")).getText().toString());

        // Same host and port plus a trailing slash, so the text differs from the saved address and
        // done asks to wipe; OK confirms.
        host.type("ipAddressEditText", "127.0.0.1:" + server.getPort() + "/");
        host.done("ipAddressEditText");
        host.click("dialogButtonOK");
        // The new address counts as saved once the stored value ends with the slash. The empty
        // user table then shows the database was wiped as well.
        host.waitFor(() -> ApplicationUtils.getIpAddress(host.current()).endsWith("/"), 10000);

        assertEquals(0, count(UserModel.class));
    }

    @Test
    public void leaveSavesMinutesPerDayAndRecordVideo() throws Exception {
        // a user who signed in before starts the app again
        utils.setUser(1, RuntimeEnvironment.getApplication());
        Host host = Host.launch();
        // With a current user set, the dialog shows the config panel holding the minutes per day
        // and the video switch.
        openDialog(host);
        assertEquals(View.VISIBLE, host.find("configPanel").getVisibility());

        host.type("timeDayEditText", "480");
        // One click flips the switch, and the assert below expects video recording to be off after
        // it.
        host.click("recordVideoSwitch");
        // OK stores both settings and closes the dialog, hence no dialog remains.
        host.click("dialogSyncButtonOK");
        assertNull(host.dialog());
        assertEquals(480, utils.getMinutesDay(host.current()));
        assertFalse(utils.isVideoRecordEnable(host.current()));

        // Reopening the dialog shows the stored values rather than the defaults.
        host.click("configImageViewLogin");
        assertEquals("480", ((TextView) host.find("timeDayEditText")).getText().toString());
        assertFalse(((Switch) host.find("recordVideoSwitch")).isChecked());
    }

    /** What a finished download leaves: admin (password 1234) stored and login unlocked. */
    private void downloaded() {
        // Senha holds ApplicationUtils.encryptPassword("1234") rather than the plain text, and
        // Gson's lenient parse accepts the single-quoted JSON.
        new EasyTimeDAO().saverUsers(new Gson().fromJson("[{IdUsuario:1,Nome:'Ana',Login:'admin',Senha:'"
                + ApplicationUtils.encryptPassword("1234") + "',IdUnidade:1}]", User[].class));
        // Sets the sync flag by hand; the first assert of
        // longPressOnSyncWipesTheDatabaseAndLocksLogin shows the login fields are enabled on
        // launch after this.
        utils.setSync(true, RuntimeEnvironment.getApplication());
    }

    private void openDialog(Host host) throws Exception {
        host.click("configImageViewLogin");
        host.type("ipAddressEditText", "127.0.0.1:" + server.getPort());
        host.done("ipAddressEditText");
        // Callers tap syncDatabaseButton right after this helper, so the button's enabled state is
        // awaited first.
        host.waitFor(() -> host.find("syncDatabaseButton").isEnabled(), 10000);
    }

    /**
     * A server that answers its clock and the product pages with the given statuses, each count
     * with 1 and every other list empty.
     */
    private static HttpServer fakeServer(int timeStatus, int productsStatus) throws Exception {
        // Port 0 lets the system pick a free port, which download(Host, HttpServer) reads back
        // through getAddress; backlog 0 takes the system default.
        HttpServer fake = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        fake.createContext("/api/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // For fakeServer(200, 500), a path ending in GetModelo gets 500 and still the body [],
            // since it matches none of the body cases.
            int status = path.endsWith("GetDataHora") ? timeStatus : path.endsWith("GetModelo") ? productsStatus : 200;
            byte[] body = (path.endsWith("/Get") ? "\"online\"" : path.endsWith("GetDataHora")
                    ? "{\"Dia\":1,\"Mes\":2,\"Ano\":2024,\"Hora\":8}" : path.endsWith("Count") ? "1" : "[]")
                    .getBytes(StandardCharsets.UTF_8);
            // Every body here has at least two bytes, so a fixed length is sent; a length of 0
            // would mean a chunked body instead.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        fake.start();
        return fake;
    }

    /** Points the sync dialog at the given server and downloads. */
    private static void download(Host host, HttpServer server) throws Exception {
        host.click("configImageViewLogin");
        host.type("ipAddressEditText", "127.0.0.1:" + server.getAddress().getPort());
        host.done("ipAddressEditText");
        host.waitFor(() -> host.find("syncDatabaseButton").isEnabled(), 10000);
        download(host);
    }

    /** Taps sync and waits until every row of the dialog shows its result. */
    private static void download(Host host) throws Exception {
        host.click("syncDatabaseButton");
        // Waits on the icons rather than on a success signal, so a run with failed steps returns
        // too; 30000 allows for the whole run.
        host.waitFor(() -> Arrays.stream(ROWS).allMatch(row -> host.find(row).getVisibility() == View.VISIBLE), 30000);
    }

    private static long count(Class<?> table) {
        return SQLite.select().from(table).count();
    }

    private static ProductModel product(long id) {
        // querySingle gives null when no row has that id, which the tests use to check both
        // deletions and arrivals.
        return SQLite.select().from(ProductModel.class).where(ProductModel_Table.id.eq(id)).querySingle();
    }
}
