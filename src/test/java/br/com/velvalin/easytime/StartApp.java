package br.com.velvalin.easytime;

import br.com.velvalin.easytime.server.SyncServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README). The sync server stand-in listens on loopback, then Robolectric,
 * the host, creates the Application and the manifest's launcher activity as Android does. The
 * steps of the system property "steps" (separated by ';') act on the screen as a person would:
 * click, longclick, type, done (the keyboard's done), item, longitem, menu, key, back, wait,
 * sync (point the app at the server and download), login and show; "{port}" stands for the
 * server's port. "show NAME" prints the texts on the screen and saves it as target/NAME.png.
 * The phone's clock moves on with the time that passes, so "wait MS" lets MS go by on it too.
 * Without steps it shows the first screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        SyncServer server = new SyncServer();
        server.start(Integer.getInteger("port", 0));
        System.out.println("sync server stand-in at 127.0.0.1:" + server.getPort());
        try {
            Host host = Host.launch(true);
            for (String step : System.getProperty("steps", "show start").split(";")) {
                if (!step.trim().isEmpty()) {
                    System.out.println("> " + step.trim());
                    String[] s = step.trim().replace("{port}", String.valueOf(server.getPort())).split(" ", 3);
                    switch (s[0]) {
                        case "click": host.click(s[1]); break;
                        case "longclick": host.longClick(s[1]); break;
                        case "type": host.type(s[1], s.length > 2 ? s[2] : ""); break;
                        case "done": host.done(s[1]); break;
                        case "item": host.item(s[1], Integer.parseInt(s[2])); break;
                        case "longitem": host.longItem(s[1], Integer.parseInt(s[2])); break;
                        case "menu": host.menu(s[1]); break;
                        case "key": host.key(s[1]); break;
                        case "back": host.current().onBackPressed(); break;
                        case "wait": host.settle(Long.parseLong(s[1])); break;
                        case "sync": host.sync(server); break;
                        case "login": host.login(s[1], s[2]); break;
                        case "show": host.show(s.length > 1 ? s[1] : "screen"); break;
                        default: throw new IllegalArgumentException("unknown step: " + s[0]);
                    }
                    host.settle(50);
                }
            }
        } finally {
            server.stop();
        }
    }
}
