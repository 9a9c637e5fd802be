/*
 * Shows a login form that works only while the app reports it is synchronized, and checks typed
 * credentials against the local DAO. On each resume the sync flag is read from ApplicationUtils,
 * and setSynchronized switches the inputs, the login button and the sync message together.
 * EventBus events later flip that same state: on when a UIAction reports all good, and off when
 * the database is reported cleaned. A successful login saves the user's unity and id through
 * ApplicationUtils, then starts MainActivity and closes this screen, while loadConfig opens a
 * SyncDialog.
 */
package br.com.velvalin.easytime;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.velvalin.easytime.core.dao.EasyTimeDAO;
import br.com.velvalin.easytime.service.model.User;
import br.com.velvalin.easytime.service.utils.ApplicationUtils;
import br.com.velvalin.easytime.service.utils.UIAction;
import br.com.velvalin.easytime.view.adapters.UnityAdapter;
import br.com.velvalin.easytime.view.custom.SyncDialog;
import br.com.velvalin.easytime.view.patterns.ActionDataBase;
import br.com.velvalin.easytime.view.patterns.BaseActivity;
import br.com.velvalin.easytime.view.patterns.SpectatorUI;
import br.com.velvalin.easytime.view.ui.DatabaseNotifier;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

public class LoginActivity extends BaseActivity implements SpectatorUI {

    private ApplicationUtils utils;
    private EasyTimeDAO dao;


    @BindView(R.id.usernameLoginEditText)
    EditText usernameEditText;

    @BindView(R.id.passwordLoginEditText)
    EditText passwordEditText;

    @BindView(R.id.loginButton)
    Button loginButton;

    @BindView(R.id.syncMessageTextView)
    TextView syncMessage;

    private UnityAdapter unitiesAdapter;

    private SyncDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        ButterKnife.bind(this);
        // Registering here and unregistering in onDestroy keeps EventBus from delivering the
        // onEventMainThread callbacks to a destroyed activity.
        EventBus.getDefault().register(this);

        setImmersiveMode();
        closeKeyboard(usernameEditText);

        // utils must exist before onResume, because isSynchronized reads the sync flag through it.
        utils = new ApplicationUtils();
        dao = new EasyTimeDAO();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the flag on every resume keeps the form in step with any change made while
        // the activity was paused.
        isSynchronized();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void isSynchronized(){
        setSynchronized(utils.isSync(getApplicationContext()));
    }

    /**
     * True enables both text fields, shows the button and hides the message; false does the
     * reverse. INVISIBLE keeps the message's layout space, while GONE removes the button's space.
     */
    private void setSynchronized(Boolean isSync){
        usernameEditText.setEnabled(isSync);
        passwordEditText.setEnabled(isSync);

        loginButton.setVisibility(
                isSync ? Button.VISIBLE : Button.GONE
        );

        syncMessage.setVisibility(
                isSync ? TextView.INVISIBLE : TextView.VISIBLE
        );
    }

    public void loadConfig(View view){
        dialog = SyncDialog.create();
        dialog.show(getFragmentManager(), "chapolim");

    }

    /**
     * The username is trimmed but the password is used as typed. When both are filled in, the DAO
     * lookup decides; otherwise only the first empty field gets an error, so with both empty only
     * the username is marked.
     */
    public void performLogin(View view){
        String username = usernameEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString();

        if(username.length() > 0 && password.length() > 0){
            User user = dao.findUserByLoginPassword(username,password);
            if(user != null){
                // The unity is stored before enableLogin starts MainActivity, which reads it back
                // when loading the dashboard.
                utils.setUnitySelected(user.getUnity(), getApplicationContext());
                enableLogin(user);
            } else{
                notifyUser(getString(R.string.invalid_credentials));
            }
        } else if (username.isEmpty()){
            setViewError(usernameEditText, getString(R.string.required));
        }else if(password.isEmpty()){
            setViewError(passwordEditText, getString(R.string.required));
        }

    }

    private void setViewError(EditText view, String message){
        view.setError(message);
        view.requestFocus();
    }

    private void enableLogin(User user) {
        utils.setUser(user.getId(), getApplicationContext());
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        // Finishing removes login from the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }

    @Override
    public void somethingBadHappened() {

    }

    @Override
    public void somethingHappened() {

    }

    /**
     * Only a good result enables the form; a failed UIAction leaves the current state as it is.
     */
    public void onEventMainThread(UIAction event) {
        if(event.isAllGood()){
            setSynchronized(true);
        }
    }

    public void onEventMainThread(DatabaseNotifier event) {

        // A cleaned database disables login until a good UIAction arrives or a resume finds the
        // app synchronized again.
        if(event.action == ActionDataBase.DATA_BASE_CLEANED){
            setSynchronized(false);
        }
    }

}
