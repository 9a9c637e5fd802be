package br.com.velvalin.easytime.app;

import android.app.Application;

import br.com.velvalin.easytime.service.utils.ApplicationUtils;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Application of the manifest: opens the local database at start and logs the user out.
 */
public class EasyTimeApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(this);
    }

    /**
     * Forgets the logged-in user and unit; the synced data stays.
     */
    public void logout() {
        new ApplicationUtils().logout(this);
    }
}
