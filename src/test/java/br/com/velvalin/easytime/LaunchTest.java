/*
 * Checks the app's start and the ways out of the dashboard through Host: before any sync the login
 * screen stays locked, changing user returns to login with no current user, and logout finishes
 * every activity.
 */
package br.com.velvalin.easytime;

import android.view.View;

import br.com.velvalin.easytime.app.EasyTimeApplication;
import br.com.velvalin.easytime.server.SyncServer;
import br.com.velvalin.easytime.service.utils.ApplicationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsLoginLockedBeforeAnySync() throws Exception {
        Host host = Host.launch();

        assertTrue(RuntimeEnvironment.getApplication() instanceof EasyTimeApplication);
        assertTrue(host.current() instanceof LoginActivity);
        // Until the reference data is synced the fields are locked, the login button is gone and
        // the sync message shows in its place.
        assertFalse(host.find("usernameLoginEditText").isEnabled());
        assertFalse(host.find("passwordLoginEditText").isEnabled());
        assertEquals(View.GONE, host.find("loginButton").getVisibility());
        assertEquals(View.VISIBLE, host.find("syncMessageTextView").getVisibility());
    }

    @Test
    public void changeUserReturnsToLoginAndLogoutClosesTheApp() throws Exception {
        SyncServer server = new SyncServer();
        server.start(0);
        try {
            Host host = Host.loggedIn(server);
            assertTrue(host.current() instanceof MainActivity);

            host.menu("chaneUserMenu");
            assertTrue(host.current() instanceof LoginActivity);
            // After change user the stored current user is 0 and the login fields take input
            // again.
            assertEquals(0, new ApplicationUtils().getCurrentUser(host.current()));
            assertTrue(host.find("usernameLoginEditText").isEnabled());

            // A second user logs in from the same synced data without another sync.
            host.login("maria", "abcd");
            assertTrue(host.current() instanceof MainActivity);
            host.menu("logoutMenu");
            assertEquals(0, new ApplicationUtils().getCurrentUser(RuntimeEnvironment.getApplication()));
            // Host.current throws IllegalStateException once every activity is finishing, which is
            // how the closed app is detected.
            try {
                host.current();
                fail("an activity is still open after logout");
            } catch (IllegalStateException closed) {
                // every activity of the task has finished
            }
        } finally {
            server.stop();
        }
    }
}
