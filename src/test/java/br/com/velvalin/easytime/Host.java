package br.com.velvalin.easytime;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import br.com.velvalin.easytime.server.SyncServer;
import br.com.velvalin.easytime.service.utils.ApplicationUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as a person meets it under Robolectric, the host: the launcher activity started from the
 * manifest as Android does, the activities it starts in turn, its dialogs, and the acts of a
 * person on the screen. The start command and the tests drive the app through it.
 */
final class Host {

    private final List<Activity> activities = new ArrayList<>();
    private String lastToast;
    private boolean clockRuns;
    private long clockOffset; // the wall clock less the phone's clock

    /** Sets up the phone's part and starts the launcher activity of the manifest. */
    static Host launch() throws Exception {
        return launch(false);
    }

    /**
     * As launch(); with clockRuns, as the host settles and taps, the phone's clock (SystemClock)
     * moves on by the time that has passed, as the wall clock does, as in the start command.
     * Otherwise it stands still, and tests set it themselves.
     */
    static Host launch(boolean clockRuns) throws Exception {
        Phone.setUp();
        Host host = new Host();
        host.clockRuns = clockRuns;
        host.clockOffset = System.currentTimeMillis() - SystemClock.uptimeMillis();
        Application app = RuntimeEnvironment.getApplication();
        host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        host.settle(300);
        return host;
    }

    /** Scrolls the view on screen, as a person does before tapping it, then draws and taps it. */
    void click(String id) throws Exception {
        View view = find(id);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        draw();
        tick();
        view.performClick();
        settle(300);
    }

    void longClick(String id) throws Exception {
        find(id).performLongClick();
        settle(300);
    }

    void type(String id, String text) {
        ((EditText) find(id)).setText(text);
    }

    /** The keyboard's done action on a text field. */
    void done(String id) throws Exception {
        ((TextView) find(id)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle(300);
    }

    void item(String id, int position) throws Exception {
        View view = find(id);
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            list.scrollToPosition(position);
            layout(list);
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) view;
            list.performItemClick(list.getAdapter().getView(position, null, list), position,
                    list.getAdapter().getItemId(position));
        }
        settle(300);
    }

    /** Lays a list out at a phone screen's size, as the phone does before its rows are tapped. */
    static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    void longItem(String id, int position) throws Exception {
        AdapterView<?> list = (AdapterView<?>) find(id);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list),
                position, list.getAdapter().getItemId(position));
        settle(300);
    }

    void menu(String id) throws Exception {
        shadowOf(current()).clickMenuItem(id(id));
        settle(300);
    }

    void key(String name) throws Exception {
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + name);
        current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        settle(300);
    }

    /** The text of the last toast shown, or null. */
    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper until the condition holds, as the server's answers and tasks arrive. */
    void waitFor(BooleanSupplier condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there in " + millis + " ms");
            }
            settle(50);
        }
    }

    /**
     * Points the app at the server in the login screen's sync dialog, downloads the reference
     * data and leaves the dialog, as a person does before the first login.
     */
    void sync(SyncServer server) throws Exception {
        click("configImageViewLogin");
        type("ipAddressEditText", "127.0.0.1:" + server.getPort());
        done("ipAddressEditText");
        waitFor(() -> find("syncDatabaseButton").isEnabled(), 10000);
        click("syncDatabaseButton");
        waitFor(() -> new ApplicationUtils().isSync(current()), 30000);
        waitForTasks(); // the pages are saved in the background
        click("dialogSyncButtonOK");
    }

    /**
     * Waits for the background tasks queued so far, which run one after another, and for what
     * they hand back to the screen: a last task tells when those before it are done.
     */
    void waitForTasks() throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        AsyncTask.execute(() -> done.set(true));
        waitFor(done::get, 60000);
        settle(100);
    }

    /** The app pointed at the server, synced, and admin logged in: the dashboard shows. */
    static Host loggedIn(SyncServer server) throws Exception {
        Host host = launch();
        host.sync(server);
        host.login("admin", "1234");
        return host;
    }

    void login(String user, String password) throws Exception {
        type("usernameLoginEditText", user);
        type("passwordLoginEditText", password);
        click("loginButton");
    }

    /** Runs the main looper for the given time, so that the server's answers and tasks arrive. */
    void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            tick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // A permission request names no activity of the app: the phone answers it.
                if (next.getComponent() != null) {
                    startActivity(next);
                }
            }
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && !toast.equals(lastToast)) {
                System.out.println("toast: " + toast);
            }
            lastToast = toast;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /**
     * With clockRuns, moves the phone's clock on to keep pace with the wall clock since the launch
     * (the app times studies by both); where Robolectric moved it further, it waits for the wall.
     */
    private void tick() {
        if (!clockRuns) {
            return;
        }
        long behind = System.currentTimeMillis() - clockOffset - SystemClock.uptimeMillis();
        if (behind > 0) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(behind));
        }
    }

    private void startActivity(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("activity: " + type.getSimpleName());
        activities.add(Robolectric.buildActivity(type, intent).setup().get());
    }

    Activity current() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        throw new IllegalStateException("the app has closed");
    }

    /** The topmost dialog that is still showing, or null. */
    Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private int id(String name) {
        String pkg = name.startsWith("android:") ? "android" : current().getPackageName();
        int id = current().getResources().getIdentifier(name.replace("android:", ""), "id", pkg);
        if (id == 0) {
            throw new IllegalArgumentException("no id " + name);
        }
        return id;
    }

    View find(String name) {
        View view = dialog() != null ? dialog().getWindow().getDecorView().findViewById(id(name)) : null;
        if (view == null) {
            view = current().findViewById(id(name));
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + name + " on the screen");
        }
        return view;
    }

    void show(String name) throws Exception {
        System.out.println("screen " + current().getClass().getSimpleName() + " (" + current().getTitle() + "):");
        print(current().getWindow().getDecorView());
        if (dialog() != null) {
            System.out.println("dialog:");
            print(dialog().getWindow().getDecorView());
        }
        File file = new File("target", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            draw().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }

    /** Draws the screen, with the dialog on top, as the phone does before a person taps it. */
    private Bitmap draw() {
        View screen = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        screen.draw(canvas);
        if (dialog() != null) {
            View top = dialog().getWindow().getDecorView();
            canvas.drawColor(0x80000000);
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        return bitmap;
    }

    private void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String name = (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (!shown.isEmpty()) {
                System.out.println("  " + name + (text.isEnabled() ? "" : " (locked)") + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
