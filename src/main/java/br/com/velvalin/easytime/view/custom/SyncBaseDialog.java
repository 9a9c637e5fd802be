/*
 * Base for dialogs that check Wi-Fi and whether a sync server is reachable, and show each result
 * with an icon and a message. A subclass must bind the views and set unbinder before
 * super.onViewCreated runs. That method first checks Wi-Fi, then reads the device IP; if one is
 * found, it lets the subclass show the IP and starts an asynchronous server check through a
 * Retrofit callback. notifyWiFiStatus and notifyServerStatus update the icons and the wifiIsOn and
 * serverIsRunning flags, then call the subclass hooks. While Wi-Fi is off, a long press on its
 * icon checks again and beeps.
 */
package br.com.velvalin.easytime.view.custom;

import android.app.DialogFragment;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.velvalin.easytime.R;
import br.com.velvalin.easytime.core.dao.EasyTimeDAO;
import br.com.velvalin.easytime.service.utils.ApplicationUtils;
import br.com.velvalin.easytime.service.utils.SyncUtils;

import butterknife.Unbinder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class SyncBaseDialog extends DialogFragment {

    protected ApplicationUtils utils;
    protected EasyTimeDAO dao;
    protected SyncUtils syncUtils;

    protected String ipAddress;

    private MediaPlayer mp;

    protected boolean wifiIsOn;
    protected boolean serverIsRunning;

    public View serverLoader;
    public TextView msgServerTextView;
    public TextView msgWiFiTextView;

    public ImageView serverStatusIcon;
    public ImageView wiFiStatusIcon;

    protected Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helpers are created here, before any view callback uses them.
        utils = new ApplicationUtils();
        dao = new EasyTimeDAO();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This check runs before any view is used, so a subclass that never bound its views fails
        // with a clear message instead of a null view later.
        if (unbinder == null) {
            throw new RuntimeException("Classe filha precisa implementar o Bind do ButterKnife");
        }

        validateWiFi();

        // If no IP is found, loadIPAddress and the server check are skipped, and the server views
        // keep their layout state.
        ipAddress = ApplicationUtils.getIpAddress(getActivity());
        if (ipAddress != null) {
            loadIPAddress();

            followWithValidation(ipAddress);
        }

    }

    /**
     * Subclasses display ipAddress, which is already set when this is called.
     */
    protected abstract void loadIPAddress();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The hooks run after every status update, so they can read the newly set wifiIsOn or
     * serverIsRunning.
     */
    abstract void serverStatusExtraAction();
    abstract void wiFiStatusExtraAction();

    /**
     * Long-press handler: true consumes the press after a recheck; false, when Wi-Fi is already
     * on, lets the event go on to other handlers.
     */
    boolean retryWiFi(ImageView v) {
        if (!wifiIsOn) {
            validateWiFiWithAlerts();
            return true;
        }

        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

    private void validateWiFiWithAlerts() {
        // The beep plays after the recheck. One player serves every press; it is released in
        // onDestroy.
        if (mp == null)
            mp = MediaPlayer.create(getActivity().getApplicationContext(), R.raw.beep_hi);
        validateWiFi();
        mp.start();
    }

    protected void validateWiFi() {
        if (SyncUtils.validateWiFiConnection(getActivity())) {
            notifyWiFiStatus(true, null);
        } else {
            // The failure message depends on the connection type, which getTypeConnectionMsg maps
            // to a string.
            notifyWiFiStatus(false, getTypeConnectionMsg(SyncUtils.getTypeConnection(getActivity())));
        }
    }

    protected void followWithValidation(final String ipAddressTyped) {
        // The application context is captured now because getActivity() returns null if the dialog
        // is detached before the callback runs.
        final Context context = getActivity().getApplicationContext();

        serverLoader.setVisibility(View.VISIBLE);

        // Each call replaces syncUtils with a new instance aimed at the formatted address.
        syncUtils = new SyncUtils(getActivity(), utils.getFormattedIP(ipAddressTyped));
        syncUtils.validateServerAddress(new Callback<Response<String>>() {

            @Override
            public void onResponse(Call<Response<String>> call, Response<Response<String>> response) {
                ApplicationUtils utils = new ApplicationUtils();
                utils.saveIpAddress(ipAddressTyped, context);

                // ipAddress changes only when a check succeeds.
                SyncBaseDialog.this.ipAddress = ipAddressTyped;

                notifyServerStatus(true, null);
            }

            @Override
            public void onFailure(Call<Response<String>> call, Throwable t) {
                // The exception message is shown as the server status text.
                notifyServerStatus(false, t.getMessage());
            }
        });

    }

    /**
     * Type 1 gives wifi_problems, 0 gives not_wifi_with_problems, and any other value gives
     * connection_problems.
     */
    private String getTypeConnectionMsg(int typeConnection) {
        switch (typeConnection) {
            case 1:
                return getString(R.string.wifi_problems);

            case 0:
                return getString(R.string.not_wifi_with_problems);

            default:
                return getString(R.string.connection_problems);
        }
    }

    protected void notifyServerStatus(boolean status, String msg) {
        // The loader is hidden on both success and failure.
        serverLoader.setVisibility(View.GONE);

        SyncBaseDialog.this.serverIsRunning = status;

        if (status) {
            serverStatusIcon.setImageResource(R.drawable.ic_navigation_check);
            msgServerTextView.setText("");
        } else {
            msgServerTextView.setText(msg);
            serverStatusIcon.setImageResource(R.drawable.ic_navigation_close);
        }

        serverStatusExtraAction();

    }

    protected void notifyWiFiStatus(boolean status, String msg) {
        SyncBaseDialog.this.wifiIsOn = status;

        if (status) {
            msgWiFiTextView.setText("");
            wiFiStatusIcon.setImageResource(R.drawable.ic_navigation_check);
        }
        else {
            msgWiFiTextView.setText(msg);
            // The refresh icon marks the same view whose long press calls retryWiFi.
            wiFiStatusIcon.setImageResource(R.drawable.ic_refresh);
        }

        wiFiStatusExtraAction();

    }
}
