/*
 * Builds the dashboard shown after login. On creation it fills in the current user and unity,
 * storage use, the pending study count with the total video size, and shows MenuFragment. The
 * count is cached in pendingStudiesSize, so a STUDY_SAVED event can raise the shown number without
 * querying the DAO again. A SERVER_STATUS event hides the progress bar and reports whether the
 * server was found. The menu either switches user, returning to SplashActivity, or logs out and
 * closes the app.
 */
package br.com.velvalin.easytime;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.velvalin.easytime.app.EasyTimeApplication;
import br.com.velvalin.easytime.core.dao.EasyTimeDAO;
import br.com.velvalin.easytime.service.model.Study;
import br.com.velvalin.easytime.service.model.Unity;
import br.com.velvalin.easytime.service.model.User;
import br.com.velvalin.easytime.service.utils.ApplicationUtils;
import br.com.velvalin.easytime.service.utils.Notifier;
import br.com.velvalin.easytime.view.fragments.MenuFragment;
import br.com.velvalin.easytime.view.model.StorageInfo;
import br.com.velvalin.easytime.view.opencamera.StorageUtils;
import br.com.velvalin.easytime.view.patterns.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MainActivity extends BaseActivity {

    private ApplicationUtils utils;
    private StorageUtils sUtils;
    private int pendingStudiesSize;

    @BindView(R.id.userDashboardTextView)
    TextView userTextView;

    @BindView(R.id.unityDashboardTextView)
    TextView unityTextView;

    @BindView(R.id.lastUpdateDashboardTextView)
    TextView lastUpdateTextView;

    @BindView(R.id.studiesDashboardTextView)
    TextView pendingTextView;

    @BindView(R.id.serverStatusDashboardTextView)
    TextView serverStatusTextView;

    @BindView(R.id.serverProgressDashBoard)
    ProgressBar serverProgressBar;

    @BindView(R.id.internalStorageTextView)
    TextView internalStorageTextView;

    @BindView(R.id.externalStorageTextView)
    TextView externalStorageTextView;

    @BindView(R.id.studiesFileSizesDashboardTextView)
    TextView pendingFileSizesTextView;

    @BindView(R.id.internalStoragePercentTextView)
    TextView internalStoragePercentTextView;

    @BindView(R.id.externalStoragePercentTextView)
    TextView externalStoragePercentTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        if(getSupportActionBar() != null){
            getSupportActionBar().setIcon(R.drawable.ic_easytime_logo);
            getSupportActionBar().setTitle("");
        }


        // Views are bound before registering, so onEvent never touches unbound fields.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        sUtils = new StorageUtils(getApplicationContext());
        utils = new ApplicationUtils();

        // These loaders use sUtils and utils, so both must be created first.
        loadUserInfo();
        loadStorageInfo();
        loadServerStatus();
        loadPendingStudiesInfo();


        changeFragment(new MenuFragment());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main_menu,menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch(item.getItemId()){
            // Both items log out through the application; switching user then restarts at
            // SplashActivity, while logout closes every activity in the task.
            case R.id.chaneUserMenu:
                ((EasyTimeApplication)getApplication()).logout();
                startActivity(new Intent(getApplicationContext(), SplashActivity.class));
                finish();
                break;
            case R.id.logoutMenu:
               ((EasyTimeApplication)getApplication()).logout();
                forceCloseApp();
                break;
        }


        return false;
    }

    /**
     * Force this activity to close and finalize the app.
     */
    public void forceCloseApp(){
        this.finish();
        // finishAffinity also finishes the activities below this one in the same task, so no
        // earlier screen remains open.
        finishAffinity();
    }

    private void loadUserInfo(){
        EasyTimeDAO dao = new EasyTimeDAO();
        // Both ids come from ApplicationUtils, the values LoginActivity stored at login.
        User user = dao.getUser(utils.getCurrentUser(getApplicationContext()));
        Unity unity = dao.getUnity(utils.getUnity(getApplicationContext()));

        // A missing user or unity calls logoff and skips every label update below.
        if(user == null || unity == null){
            logoff();
            return;
        }

        Date lastUpdate = utils.getLastUpdate(getApplicationContext());

        // With no recorded update, the label keeps its layout text; otherwise it shows
        // day/month/year with 24-hour time.
        if(lastUpdate != null){
            lastUpdateTextView.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(lastUpdate));
        }

        userTextView.setText(user.getName());
        unityTextView.setText(unity.getName());
    }

    public void loadPendingStudiesInfo(){
        EasyTimeDAO dao = new EasyTimeDAO();
        List<Study> pendings = dao.getPendingStudies();

        // Cached so onEvent can increment it when a study is saved.
        pendingStudiesSize = pendings.size();

        pendingTextView.setText(String.valueOf(pendingStudiesSize));

        long fileSize = getStudiesFileSize(pendings);

        pendingFileSizesTextView.setText("(" + getFormattedSize(fileSize) + ")");
    }

    /**
     * Sums the byte length of each study's video at the path StorageUtils builds. File.length
     * gives 0 for a missing file, so absent videos add nothing. Any exception is shown to the user
     * and only that study is skipped, and an empty list returns 0.
     */
    public long getStudiesFileSize(List<Study> studies){
        long size = 0;

        for(Study s : studies ){
            try{
                String path = sUtils.createFileName(s.getVideoFile());
                File file = new File(path);
                size = size + file.length();
            } catch (Exception ex){
                notifyUser(ex.getMessage());
            }
        }

        return size;
    }

    private void loadStorageInfo(){
        List<StorageInfo> storages = sUtils.getStoragesInfo();

        for(StorageInfo storage : storages){
            if(storage.isInternal())
                setInternal(storage);
            else setExternal(storage);

        }

    }

    private void setInternal(StorageInfo info){

        // Above 85 percent the text takes the low-storage colour; nothing here sets it back.
        if(info.getPercent() > 85.0F){
            internalStoragePercentTextView.setTextColor(ContextCompat.getColor(
                    getApplicationContext(), R.color.colorLowStorage
                    ));
        }

        internalStoragePercentTextView.setText("(" + getFormattedPercent(info.getPercent()) + ")");
        internalStorageTextView.setText(info.getStorage());
    }

    private void setExternal(StorageInfo info){
        if(info.getPercent() > 85.0F){
            externalStoragePercentTextView.setTextColor(
                    ContextCompat.getColor(getApplicationContext(), R.color.colorLowStorage)
            );
        }

        externalStoragePercentTextView.setText("(" + getFormattedPercent(info.getPercent()) +")");
        externalStorageTextView.setText(info.getStorage());

    }

    /**
     * The "0.##" pattern keeps at most two decimals and drops trailing zeros, so 42.5F gives
     * "42.5%" and 80.0F gives "80%".
     */
    public String getFormattedPercent(float percent){
        DecimalFormat df = new DecimalFormat("0.##");
        String fmt = df.format(percent);

        return fmt + "%";
    }

    /**
     * Uses decimal units after a truncating division. For example, 2,500,000 bytes gives 2500 KB,
     * then 2.5 and "2.5MB"; 999,999 bytes gives "999KB"; anything under 1000 bytes shows "0KB".
     * Because whole kilobytes are truncated first, bytes beyond the last full kilobyte are lost at
     * every scale.
     */
    private String getFormattedSize(long fileSize) {
        long size = fileSize / 1000;
        DecimalFormat df = new DecimalFormat("0.##");

        if (size < 1000) {
            return ((int) size) + "KB";
        } else {
            float mb = size / (float) 1000;
            if (mb < 1000)
                return df.format(mb) + "MB";
            else {
                float gb = mb / (float) 1000;
                return df.format(gb) + "GB";
            }
        }
    }



    // EVENT SECTION

    public void onEvent(Notifier event){

        switch (event.getTypeRequest()){
            case STUDY_SAVED:
                // Pre-increment keeps the cached count and the label equal. The size label is not
                // updated here.
                int current = ++pendingStudiesSize;
                pendingTextView.setText(String.valueOf(current));
                break;
            case SERVER_STATUS:
                // Any SERVER_STATUS event ends the waiting indicator, whether the check succeeded
                // or failed; other event types are ignored by the switch.
                serverProgressBar.setVisibility(ProgressBar.GONE);

                if(event.isError()){
                    serverStatusTextView.setText(getString(R.string.server_not_found_label));
                } else{
                    serverStatusTextView.setText(getString(R.string.server_on_label));
                }

                break;
        }

    }


}
