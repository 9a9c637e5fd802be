/*
 * Shared base for the app's activities. On creation it keeps the soft keyboard hidden and shows
 * the launcher icon in the action bar, and subclasses then use its helpers. changeFragment swaps
 * the fragment shown in R.id.container and records it in mFragment, then refreshes the menu, hides
 * the keyboard and frees memory. The other helpers hide the keyboard, keep the system bars hidden,
 * show toasts, log the user out to LoginActivity and ask for a server status check.
 */
package br.com.velvalin.easytime.view.patterns;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import br.com.velvalin.easytime.LoginActivity;
import br.com.velvalin.easytime.R;
import br.com.velvalin.easytime.service.utils.ApplicationUtils;
import br.com.velvalin.easytime.service.utils.SyncUtils;

public abstract class BaseActivity extends AppCompatActivity {
    private Fragment mFragment;
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the window first appears.
        this.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The action bar can be absent, depending on the theme, so it is checked before use.
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
            this.getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        }
    }


    /**
     * The body is empty and there is no super call, so pressing Back does nothing in any subclass
     * that does not override this again.
     */
    public void onBackPressed() {
    }

    public void changeFragment(Fragment newFragment) {
        super.onPostResume();
        FragmentManager fManager = getSupportFragmentManager();
        FragmentTransaction ft = fManager.beginTransaction();
        // Removes the fragment this method added last time; the field is null on the first call,
        // so there is nothing to remove then.
        if (mFragment != null) {
            ft.remove(mFragment);
        }
        ft.replace(R.id.container, newFragment);

        // Remembered so that the next call can remove it.
        mFragment = newFragment;
        ft.commit();
        fManager.popBackStack();

        // Lets the new fragment's options take effect, then hides the keyboard and releases memory
        // after the swap.
        this.invalidateOptionsMenu();
        closeKeyboard();
        ApplicationUtils.freeMemory();
    }

    public void closeKeyboard(View view) {
        // A null view is ignored, so callers may pass a view that might not exist.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void closeKeyboard() {
        // Hide the keyboard from the focused view, if any
        View view = this.getCurrentFocus();
        // With no focused view there is no window token to use, so nothing happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The immersive flags hide the status and navigation bars, and the layout flags lay content
     * out as if the bars were absent, so it does not jump when they reappear.
     */
    private void hideAndroidBars() {
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE
                );
    }

    protected void loadInputManager(View v) {
        // The input manager is fetched once and cached in the field; v must not be null, because
        // its window token is read.
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * This method is responsible to hide Android navigation buttons and status bar
     */
    protected void setImmersiveMode() {
        hideAndroidBars();
        // When the system shows the bars again, for example after a swipe, this listener hides
        // them once more.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener
                (new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        hideAndroidBars();
                    }
                });
    }

    protected void notifyUser(String msg) {
        // Uses the base context and the long toast duration.
        Toast.makeText(getBaseContext(), msg, Toast.LENGTH_LONG).show();
    }

    public void logoff() {
        ApplicationUtils utils = new ApplicationUtils();
        // Logs out with the application context, then opens the login screen and finishes this
        // activity so that it leaves the back stack.
        utils.logout(this.getApplicationContext());
        startActivity(new Intent(this.getApplicationContext(), LoginActivity.class));
        finish();
    }

    public void loadServerStatus() {
        // Builds a simple sync with the application context and asks it to validate the server
        // status.
        SyncUtils.createSimpleSync(this.getApplicationContext()).validateServerStatus();
    }
}
