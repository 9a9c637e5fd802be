package br.com.velvalin.easytime;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import br.com.velvalin.easytime.server.SyncServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README). The sync server stand-in listens on loopback, then Robolectric,
 * the host, creates the Application and the manifest's launcher activity as Android does. The
 * steps of the system property "steps" (separated by ';') act on the screen as a person would;
 * "show NAME" prints the texts on the screen and saves it as target/NAME.png. Without steps it
 * shows the first screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private final List<Activity> activities = new ArrayList<>();
    private String lastToast;

    @Test
    public void start() throws Exception {
        SyncServer server = new SyncServer();
        server.start(Integer.getInteger("port", 0));
        System.out.println("sync server stand-in at 127.0.0.1:" + server.getPort());
        Phone.setUp();
        try {
            Application app = RuntimeEnvironment.getApplication();
            startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            settle(300);
            for (String step : System.getProperty("steps", "show start").split(";")) {
                if (!step.trim().isEmpty()) {
                    System.out.println("> " + step.trim());
                    run(step.trim().split(" ", 3));
                    settle(300);
                }
            }
        } finally {
            server.stop();
        }
    }

    private void run(String[] s) throws Exception {
        switch (s[0]) {
            case "click": find(s[1]).performClick(); break;
            case "longclick": find(s[1]).performLongClick(); break;
            case "type": ((EditText) find(s[1])).setText(s.length > 2 ? s[2] : ""); break;
            case "item": {
                AdapterView<?> list = (AdapterView<?>) find(s[1]);
                int position = Integer.parseInt(s[2]);
                list.performItemClick(list.getAdapter().getView(position, null, list), position,
                        list.getAdapter().getItemId(position));
                break;
            }
            case "menu": shadowOf(current()).clickMenuItem(id(s[1])); break;
            case "key": {
                int code = KeyEvent.keyCodeFromString("KEYCODE_" + s[1]);
                current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                break;
            }
            case "back": current().onBackPressed(); break;
            case "wait": settle(Long.parseLong(s[1])); break;
            case "show": show(s.length > 1 ? s[1] : "screen"); break;
            default: throw new IllegalArgumentException("unknown step: " + s[0]);
        }
    }

    /** Runs the main looper for the given time, so that the server's answers and tasks arrive. */
    private void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                startActivity(next);
            }
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && !toast.equals(lastToast)) {
                System.out.println("toast: " + toast);
            }
            lastToast = toast;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private void startActivity(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("activity: " + type.getSimpleName());
        activities.add(Robolectric.buildActivity(type, intent).setup().get());
    }

    private Activity current() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        throw new IllegalStateException("the app has closed");
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private int id(String name) {
        String pkg = name.startsWith("android:") ? "android" : current().getPackageName();
        int id = current().getResources().getIdentifier(name.replace("android:", ""), "id", pkg);
        if (id == 0) {
            throw new IllegalArgumentException("no id " + name);
        }
        return id;
    }

    private View find(String name) {
        View view = dialog() != null ? dialog().getWindow().getDecorView().findViewById(id(name)) : null;
        if (view == null) {
            view = current().findViewById(id(name));
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + name + " on the screen");
        }
        return view;
    }

    private void show(String name) throws Exception {
        View screen = current().getWindow().getDecorView();
        System.out.println("screen " + current().getClass().getSimpleName() + " (" + current().getTitle() + "):");
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        screen.draw(canvas);
        if (dialog() != null) {
            View top = dialog().getWindow().getDecorView();
            System.out.println("dialog:");
            print(top);
            canvas.drawColor(0x80000000);
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File file = new File("target", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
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
