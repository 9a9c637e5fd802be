/*
 * Drives StudyActivity from picks and element dialogs through timing to saving, then checks the
 * screen's texts, CalcResult totals, the files in the video folder, and what EasyTimeDAO holds.
 * Tests that need synced data go through openStudy; it starts the SyncServer kept in the field so
 * @After can stop it. Tests that only need the screen use buildStudy, which installs Phone's fakes
 * and turns video recording off. Time moves only through ShadowSystemClock.advanceBy and
 * Host.settle. The static helpers pick, text, openList, await and prefs are also used by
 * StandardStudyFormTest and SettingsTest.
 */
package br.com.velvalin.easytime;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Filter;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import br.com.velvalin.easytime.core.dao.EasyTimeDAO;
import br.com.velvalin.easytime.core.dao.model.RegistryModel;
import br.com.velvalin.easytime.core.dao.model.SectorModel;
import br.com.velvalin.easytime.core.dao.model.StudyElementModel;
import br.com.velvalin.easytime.core.dao.model.StudyModel;
import br.com.velvalin.easytime.core.dao.model.TypeStudy;
import br.com.velvalin.easytime.server.SyncServer;
import br.com.velvalin.easytime.view.adapters.EventListAdapter;
import br.com.velvalin.easytime.view.adapters.GenericAutoCompleteAdapter;
import br.com.velvalin.easytime.view.adapters.SectorListAdapter;
import br.com.velvalin.easytime.view.model.CalcResult;
import br.com.velvalin.easytime.view.model.EventItem;
import br.com.velvalin.easytime.view.opencamera.PreferenceKeys;
import br.com.velvalin.easytime.view.opencamera.StorageUtils;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    /**
     * The field stays null in tests that never call openStudy, which is why stopServer checks it.
     */
    private SyncServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Pick lists page on scroll without repeating a row and filter as typed, the operation list
     * follows the sector; two taps and an unusual event are timed; the total shown at the pause is
     * the element's CalcResult; finish saves study, elements, registries and video and the
     * dashboard counts it.
     */
    @Test
    public void productionStudyIsSavedWithItsRegistriesAndTimes() throws Exception {
        Host host = openStudy();
        RecyclerView list = openList(host, "productAutoTextView");
        // Two scroll events at the end before the page's load has started load it once.
        CountDownLatch busy = new CountDownLatch(1);
        // AsyncTask.execute runs on the serial executor, so the page load queued by the scrolls
        // below cannot start until busy.countDown releases this task.
        AsyncTask.execute(() -> await(busy));
        list.scrollToPosition(99);
        Host.layout(list);
        ((GenericAutoCompleteAdapter<?>) list.getAdapter()).getScrollListener().onScrolled(list, 0, 0);
        busy.countDown();
        host.waitForTasks();
        // 200 rows means the next page was appended exactly once, even though two scroll events
        // asked for it.
        assertEquals(200, list.getAdapter().getItemCount());
        // Scrolling to row 199 asks for the third page, and the helper waits until 300 rows are
        // present.
        scrollTo(host, list, 199, 300);
        Set<String> labels = new HashSet<>();
        // Each row is bound by hand instead of by scrolling, so every label across all three pages
        // gets read.
        for (int i = 0; i < 300; i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            labels.add(((TextView) row.itemView).getText().toString());
        }
        // 300 distinct labels out of 300 rows proves that no page repeated a row.
        assertEquals(300, labels.size());
        host.type("searchEditText", "M2000");
        // waitFor polls until the filtered list holds a single row, failing after 5000 ms.
        host.waitFor(() -> list.getAdapter().getItemCount() == 1, 5000);
        host.item("resultsListView", 0);
        pick(host, "sectorAutoTextView", 1);
        RecyclerView operations = openList(host, "operationAutoTextView");
        // With sector row 1 picked, the operation list holds that sector's 2 operations.
        assertEquals(2, operations.getAdapter().getItemCount());
        host.item("resultsListView", 1);
        assertEquals("Modelo 2000 Costura Pregar botões", text(host, "productAutoTextView") + " "
                + text(host, "sectorAutoTextView") + " " + text(host, "operationAutoTextView"));
        // After a search in the operations, a sector picked lists its operations from the first.
        RecyclerView searched = openList(host, "operationAutoTextView");
        host.type("searchEditText", "Pregar");
        host.waitFor(() -> searched.getAdapter().getItemCount() == 1, 5000);
        host.item("resultsListView", 0);
        pick(host, "sectorAutoTextView", 1);
        assertEquals(2, openList(host, "operationAutoTextView").getAdapter().getItemCount());
        host.item("resultsListView", 1);

        host.click("firstElement");
        host.type("studyItemNameEditText", "Cortar");
        ((Spinner) host.find("skillSpinner")).setSelection(0);
        host.type("toleranceEditText", "10");
        host.click("dialogStudyButtonOK");
        host.click("startRecordingBtn");
        // Two taps on tag1 make events 0 and 1 for element A, and the unusual button adds event 2.
        tap(host, "tag1");
        tap(host, "tag1");
        host.click("unusualEventBtn");
        // Advancing the clock 90 s before the pause leaves the total unchanged, since it comes
        // from the event times only.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(90));
        host.click("startRecordingBtn");
        List<EventItem> events = ((EventListAdapter) ((StudyActivity) host.current()).eventsListView.getAdapter()).getItems();
        assertEquals(3, events.size());
        // The arguments are the element's values: frequency 2/1, skill 0.15, effort 0 and
        // tolerance 10. Only the two tag1 events are added, and the unusual event stays out.
        CalcResult cortar = new CalcResult(2, 1, 0.15f, 0, 10);
        cortar.addTime(events.get(0).getTime());
        cortar.addTime(events.get(1).getTime());
        // The screen shows a decimal comma, so it is switched to a dot before parsing. The 0.0005
        // delta covers rounding to the three decimals shown.
        assertEquals(cortar.getTotal(), Double.parseDouble(text(host, "resultTimeTextView").replace(',', '.')), 0.0005);

        host.click("finishBtn");
        assertEquals("1", text(host, "studiesDashboardTextView"));
        StudyModel study = new EasyTimeDAO().getPendingStudiesModel().get(0);
        // The expected values are type PRODUCTION with product 2000, sector 2 and operation 3,
        // taken from the rows picked above.
        assertEquals(TypeStudy.PRODUCTION + " 2000 2 3", study.getType() + " " + study.getIdProduct() + " "
                + study.getIdSector() + " " + study.getIdOperation());
        // The video named by the study must exist in the image folder and must not be empty.
        assertTrue(new File(new StorageUtils(host.current()).getImageFolder(), study.getVideoFile()).length() > 0);
        // The unusual event is saved as element X with frequency 0/0, skill 0 and tolerance 0,
        // holding registry #2.
        assertEquals("A Cortar 2/1 0.15 10.0 #0 " + events.get(0).getTime() + " #1 " + events.get(1).getTime()
                + "; X Evento impróprio 0/0 0.0 0.0 #2 " + events.get(2).getTime() + "; ", elements(study));
    }

    /** A search swaps the shown rows on the main thread, with its results, not before. */
    @Test
    public void searchKeepsTheShownRowsUntilItsResultsArrive() throws Exception {
        SectorModel sector = new SectorModel();
        sector.setId(1);
        sector.setName("Corte");
        // The saved sector becomes the one row the adapter starts with, so the count before the
        // search is 1.
        sector.save();
        SectorListAdapter sectors = new SectorListAdapter(LayoutInflater.from(RuntimeEnvironment.getApplication()), null);
        Filter search = sectors.getFilter();
        // Robolectric runs a search at once; its worker thread's half leaves the shown rows alone.
        ReflectionHelpers.callInstanceMethod(search, "performFiltering", ClassParameter.from(CharSequence.class, "Costura"));
        // Only the worker half has run, so the shown rows are still the single original sector.
        assertEquals(1, sectors.getItemCount());
        search.filter("Costura");
        // "Costura" matches no sector name, so once the full search publishes its results the list
        // is empty.
        assertEquals(0, sectors.getItemCount());
    }

    /**
     * With video recording off, a sample gets its default element, times 90 s with an
     * interruption (the unusual button twice), shows the sampled time less the interruption at
     * the pause and saves that one registry.
     */
    @Test
    public void sampleStudySavesItsTotalLessInterruptions() throws Exception {
        // Recording is off, so the saved study below has a null video file.
        prefs().edit().putBoolean("preference_record_video", false).commit();
        Host host = openStudy();
        host.click("sampleRadioButton");
        assertEquals("Amostra", text(host, "firstElement"));
        host.click("startRecordingBtn");
        // 90 s is 1.5 minutes. The two unusual clicks that follow open and close an interruption
        // that lasts only the short time Host lets pass, so the registry lands just under 1.5.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(90));
        host.click("unusualEventBtn");
        host.click("unusualEventBtn");
        host.click("startRecordingBtn");
        String shown = text(host, "resultTimeTextView");
        host.click("finishBtn");

        StudyModel study = new EasyTimeDAO().getPendingStudiesModel().get(0);
        assertEquals(TypeStudy.SAMPLE, study.getType());
        assertNull(study.getVideoFile());
        RegistryModel registry = study.getElements().get(0).getRegistries().get(0);
        // The registry's time is formatted to three decimals with a comma, to match what was shown
        // at the pause.
        assertEquals(String.format("%.3f", registry.getTime()).replace('.', ','), shown);
        assertTrue(registry.getTime() > 1.4 && registry.getTime() < 1.5);
    }

    /**
     * A number beyond the int range is marked invalid and an unknown one refused; number 1 fills
     * the header from the synced standard study and one element a row, whose letters and
     * frequencies are saved with the study.
     */
    @Test
    public void standardStudyIsLoadedByNumber() throws Exception {
        Host host = openStudy();
        host.click("loadStandardStudyBtn");
        // 99999999999 is above Integer.MAX_VALUE (2147483647), so the field gets the invalid-value
        // error rather than a lookup.
        host.type("input_edit_text", "99999999999");
        host.click("dialogButtonOK");
        assertEquals(host.current().getString(R.string.invalid_value), ((TextView) host.find("input_edit_text")).getError().toString());
        host.type("input_edit_text", "7");
        host.click("dialogButtonOK");
        // 7 fits in an int but matches no synced standard study, so only a toast appears.
        assertEquals(host.current().getString(R.string.load_standard_study_not_found), host.toast());
        host.type("input_edit_text", "1");
        host.click("dialogButtonOK");
        assertEquals("Costura Fabricação Costurar lateral Máquina reta Lateral Ana 1", text(host, "sectorAutoTextView")
                + " " + text(host, "processAutoTextView") + " " + text(host, "operationAutoTextView") + " "
                + text(host, "machineAutoTextView") + " " + text(host, "additionalEditText") + " "
                + text(host, "operatorEditText") + " " + text(host, "versionEditText"));
        assertEquals("Pegar peça", text(host, "firstElement"));
        host.click("startRecordingBtn");
        // One tap on the tag3 row, between a start and a stop, gives that element a registry to
        // save.
        tap(host, "tag3");
        host.click("startRecordingBtn");
        host.click("finishBtn");
        StudyElementModel element = new EasyTimeDAO().getPendingStudiesModel().get(0).getElements().get(0);
        // The letter, description and frequency of the saved element come from the standard study,
        // not from defaults.
        assertEquals("C Dobrar e empilhar 1/10", element.getCharacter() + " " + element.getDescription() + " "
                + element.getNumerator() + "/" + element.getDenominator());
    }

    /**
     * New saves the study and keeps the elements; reset only clears the events; cancel drops the
     * elements and the video; leaving with discard drops the video and returns to the dashboard.
     */
    @Test
    public void newResetCancelAndDiscardKeepOnlyTheSavedStudy() throws Exception {
        Host host = openStudy();
        // Every check on the video folder below compares its file list against the videos of
        // studies that were kept.
        File folder = new StorageUtils(host.current()).getImageFolder();
        host.click("firstElement");
        host.click("dialogStudyButtonOK");
        // timeOnce leaves one event, which lets new, reset and cancel below act on a study that
        // has something in it.
        timeOnce(host);
        host.click("newBtn");
        host.click("dialogButtonOK");
        StudyActivity study = (StudyActivity) host.current();
        // "1 0 Elemento A" reads as: one pending study, an empty event list, and the first element
        // keeping its name.
        assertEquals("1 0 Elemento A", new EasyTimeDAO().getPendingStudiesModel().size() + " "
                + study.eventsListView.getCount() + " " + text(host, "firstElement"));

        timeOnce(host);
        host.click("restartBtn");
        host.click("dialogButtonOK");
        assertEquals(0, study.eventsListView.getCount());
        timeOnce(host);
        host.click("cancelBtn");
        host.click("dialogButtonOK");
        assertEquals(host.current().getString(R.string.add_element), text(host, "firstElement"));
        // The single file left is the video of the study saved by new; the cancelled study's video
        // is gone.
        assertEquals(1, folder.list().length);

        host.click("firstElement");
        host.click("dialogStudyButtonOK");
        timeOnce(host);
        host.click("backToMenuBtn");
        host.click("dialogButtonOK");
        assertTrue(host.current() instanceof MainActivity);
        // After leaving with discard, the folder holds only the video of the study saved by new.
        assertArrayEquals(new String[]{new EasyTimeDAO().getPendingStudiesModel().get(0).getVideoFile()}, folder.list());
    }

    /**
     * The element dialog refuses a frequency beyond the int range and a tolerance of separators
     * alone; cancel lets go of the old buttons; after it, a new study keeps the name of an element
     * it did not time.
     */
    @Test
    public void elementsAreCheckedAndKeepTheirNamesAfterACancel() throws Exception {
        Host host = openStudy();
        host.click("firstElement");
        // Each case types a bad value into one field, expects OK to be refused with a toast, then
        // puts the old value back so the next case starts valid.
        for (String[] field : new String[][]{{"studyFreqAEditText", "99999999999"}, {"toleranceEditText", ","}}) {
            String kept = text(host, field[0]);
            host.type(field[0], field[1]);
            host.click("dialogStudyButtonOK");
            assertEquals(host.current().getString(R.string.invalid_value), host.toast());
            host.type(field[0], kept);
        }
        host.click("dialogStudyButtonOK");
        // The view is taken before the cancel, so the EventBus check reads the button that existed
        // before it.
        View first = host.find("firstElement");
        host.click("cancelBtn");
        host.click("dialogButtonOK");
        assertFalse(EventBus.getDefault().isRegistered(first));

        host.click("firstElement");
        host.click("dialogStudyButtonOK");
        // Tapping tag2 before recording opens the element dialog for that row, and the next OK
        // accepts it.
        tap(host, "tag2");
        host.click("dialogStudyButtonOK");
        host.click("startRecordingBtn");
        tap(host, "tag2");
        host.click("startRecordingBtn");
        host.click("newBtn");
        host.click("dialogButtonOK");
        // Only tag2 was timed, yet element A keeps its name in the new study.
        assertEquals("Elemento A", text(host, "firstElement"));
    }

    /**
     * Default letters follow the rows from A, skip X and x (kept for unusual events) and end at ~;
     * filling leaves the keyboard closed.
     */
    @Test
    public void defaultLettersSkipXAndEndAtTilde() {
        StudyActivity study = buildStudy();
        for (int i = 0; i < 60; i++) {
            // With the row the screen starts with, 60 additions give 61 rows.
            study.addNewElement(null);
        }
        study.fillElementValues(study.table);
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < 61; i++) {
            String name = ((TextView) ((TableRow) study.table.getChildAt(i)).getChildAt(0)).getText().toString();
            letters.append(name.charAt(name.length() - 1));
        }
        // Trace: A to W, then Y and Z, give 25 letters; "[\]^_`" adds 6; a to w, y and z add 25;
        // "{|}~" adds 4; the 61st row stays at "~".
        assertEquals("ABCDEFGHIJKLMNOPQRSTUVWYZ[\\]^_`abcdefghijklmnopqrstuvwyz{|}~~", letters.toString());
        assertFalse(shadowOf((InputMethodManager) study.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    /** The screen's beep player is freed when the screen is destroyed. */
    @Test
    public void soundPlayerIsFreedWithTheScreen() {
        List<MediaPlayer> players = new ArrayList<>();
        // The listener is installed before the activity is built, so players.get(0) is the
        // screen's beep player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Phone.setUp();
        Robolectric.buildActivity(StudyActivity.class).setup().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    /**
     * Production: each element's CalcResult on its events, unusual events left out, whatever the
     * time on the chronometer. Sample: an interruption longer than the sampled time gives 0; each
     * later part is added once.
     */
    @Test
    public void recalculateTotalsProductionAndSample() throws Exception {
        StudyActivity study = buildStudy();
        study.fillElementValues(study.table);
        // Filling twice gives rows for both tag1 and tag2.
        study.fillElementValues(study.table);
        study.clickStartRecording(null);
        EventListAdapter events = (EventListAdapter) study.eventsListView.getAdapter();
        // The event with a null tag stands for an unusual event, so its 0.7 is left out of the
        // total.
        for (Object[] event : new Object[][]{{"tag1", 1.2}, {"tag1", 1.8}, {"tag2", 0.5}, {null, 0.7}}) {
            EventItem item = new EventItem();
            item.setTag((String) event[0]);
            item.setTime((Double) event[1]);
            events.addItem(item);
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(90));
        study.clickStartRecording(null);
        // "4" comes from tag1's 1.2 and 1.8 and tag2's 0.5 only. The 90 s on the clock plays no
        // part.
        assertEquals("4", ((TextView) study.findViewById(R.id.resultTimeTextView)).getText().toString());

        study = buildStudy();
        study.findViewById(R.id.sampleRadioButton).performClick();
        study.clickStartRecording(null);
        study.setUnusualEventOnClick(null);
        // The 50 ms that settle lets pass fall inside the interruption, so the interruption
        // outlasts the near-zero sampled time and the shown total is clamped to 0.
        new Host().settle(50);
        study.setUnusualEventOnClick(null);
        study.clickStartRecording(null);
        assertEquals("0", ((TextView) study.findViewById(R.id.resultTimeTextView)).getText().toString());
        for (int seconds : new int[]{60, 30}) {
            study.clickStartRecording(null);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
            study.clickStartRecording(null);
        }
        // The 60 s and 30 s parts are 1 and 0.5 minutes; each is added once, giving 1.5, shown as
        // "1,500".
        assertEquals("1,500", ((TextView) study.findViewById(R.id.resultTimeTextView)).getText().toString());
    }

    /**
     * Mean of the samples times the frequency, times 1 + skill + effort, times 1 + tolerance %;
     * a zero denominator gives 0.
     */
    @Test
    public void calcResultAppliesFrequencyEfficiencyAndTolerance() {
        CalcResult result = new CalcResult(2, 1, 0.1f, 0.05f, 10);
        result.addTime(1.0);
        result.addTime(2.0);
        // Trace: mean (1+2)/2 = 1.5; times 2/1 gives 3; times 1.15 gives 3.45; times 1.10 gives
        // 3.795.
        assertEquals(3.795, result.getTotal(), 0);
        CalcResult noFrequency = new CalcResult(1, 0, 0, 0, 0);
        noFrequency.addTime(1.0);
        // A denominator of 0 gives a total of 0 instead of a division by zero.
        assertEquals(0, noFrequency.getTotal(), 0);
    }

    /** Syncs, logs in, chooses a video quality and opens the study screen from the dashboard. */
    private Host openStudy() throws Exception {
        // The server is kept in the field so that stopServer can stop it even when the test fails.
        server = new SyncServer();
        server.start(0);
        Host host = Host.loggedIn(server);
        // Camera 0's quality is set to profile id "1" first, since the study will not open until a
        // quality is chosen.
        prefs().edit().putString(PreferenceKeys.getVideoQualityPreferenceKey(0), "1").commit();
        host.click("studyDashboardButton");
        return host;
    }

    private static StudyActivity buildStudy() {
        // Phone.setUp provides the camcorder profiles and the media player info that the screen
        // needs in order to build.
        Phone.setUp();
        prefs().edit().putBoolean("preference_record_video", false).commit();
        return Robolectric.buildActivity(StudyActivity.class).setup().get();
    }

    static android.content.SharedPreferences prefs() {
        // These are the application's default preferences, the same ones the activities read their
        // settings from.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Opens a pick list once the screen has loaded its lists in the background. */
    static RecyclerView openList(Host host, String field) throws Exception {
        host.waitForTasks();
        host.click(field);
        // The pick list's rows live in resultsListView, which is returned so callers can scroll it
        // and count its rows.
        return (RecyclerView) host.find("resultsListView");
    }

    static void pick(Host host, String field, int row) throws Exception {
        openList(host, field);
        // row is the position in the list as opened, before any search narrows it.
        host.item("resultsListView", row);
    }

    private static void scrollTo(Host host, RecyclerView list, int row, int rows) throws Exception {
        list.scrollToPosition(row);
        // The list is laid out after the scroll so that the adapter's scroll listener sees the new
        // position before the wait begins.
        Host.layout(list);
        host.waitFor(() -> list.getAdapter().getItemCount() == rows, 5000);
    }

    static void await(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            // The checked InterruptedException is wrapped so that await can run inside a Runnable
            // lambda.
            throw new RuntimeException(e);
        }
    }

    private static void tap(Host host, String tag) throws Exception {
        // Tagged buttons are found anywhere in the activity's window, then settle(300) lets the
        // click's handlers run.
        host.current().getWindow().getDecorView().findViewWithTag(tag).performClick();
        host.settle(300);
    }

    private static void timeOnce(Host host) throws Exception {
        host.click("startRecordingBtn");
        tap(host, "tag1");
        // One start, one tag1 tap and one stop leave exactly one event for the first element.
        host.click("startRecordingBtn");
    }

    static String text(Host host, String id) {
        // The view found must be a TextView, otherwise the cast throws.
        return ((TextView) host.find(id)).getText().toString();
    }

    private static String elements(StudyModel study) {
        StringBuilder text = new StringBuilder();
        for (StudyElementModel element : study.getElements()) {
            text.append(element.getCharacter()).append(' ').append(element.getDescription()).append(' ')
                    .append(element.getNumerator()).append('/').append(element.getDenominator()).append(' ')
                    .append(element.getSkill()).append(' ').append(element.getTolerance());
            for (RegistryModel registry : element.getRegistries()) {
                // Each registry is written as " #sequence time" after its element's values, and ";
                // " closes the element, which gives the format expected by the production study
                // test.
                text.append(" #").append(registry.getSequence()).append(' ').append(registry.getTime());
            }
            text.append("; ");
        }
        return text.toString();
    }
}
