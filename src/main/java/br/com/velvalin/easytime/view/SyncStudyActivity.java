/*
 * Lists locally stored studies and lets the user review, delete or upload each one. onCreate binds
 * the views, registers for EventBus events and reads the pending studies and pending videos once.
 * onResume reloads the shown list on a background task and wires the row actions. A click fills
 * the detail panel with one column per event and plays the study's video, and a long click asks to
 * delete a study not yet synced. A row's upload button sends whatever pending data and video match
 * its id, and finished STUDY table updates refresh the list.
 */
package br.com.velvalin.easytime.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import br.com.velvalin.easytime.MainActivity;
import br.com.velvalin.easytime.R;
import br.com.velvalin.easytime.core.dao.EasyTimeDAO;
import br.com.velvalin.easytime.core.dao.model.StudyModel;
import br.com.velvalin.easytime.core.dao.model.TypeStudy;
import br.com.velvalin.easytime.service.model.Study;
import br.com.velvalin.easytime.service.utils.ApplicationUtils;
import br.com.velvalin.easytime.service.utils.SyncUtils;
import br.com.velvalin.easytime.view.adapters.StudyListAdapter;
import br.com.velvalin.easytime.view.custom.BaseDialog;
import br.com.velvalin.easytime.view.custom.SyncStudyDialog;
import br.com.velvalin.easytime.view.fragments.VideoPlayerFragment;
import br.com.velvalin.easytime.view.model.StudyView;
import br.com.velvalin.easytime.view.opencamera.StorageUtils;
import br.com.velvalin.easytime.view.patterns.ActionDataBase;
import br.com.velvalin.easytime.view.patterns.BaseActivity;
import br.com.velvalin.easytime.view.patterns.DialogActions;
import br.com.velvalin.easytime.view.ui.DatabaseNotifier;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.clans.fab.FloatingActionButton;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class SyncStudyActivity extends BaseActivity {

    /**
     * Null until the first resume load finishes; the row listeners and the event handler only run
     * once it is set.
     */
    private StudyListAdapter listAdapter;

    /**
     * These view fields are package-private so SyncStudyActivity_ViewBinding can assign them; they
     * are null before bind and after unbind.
     */
    ListView studiesListView;

    ProgressBar progressLoadingStudy;

    LinearLayout containerStudy;

    VideoView videoPlayer;

    FloatingActionButton playPauseBtn;

    FloatingActionButton maximizeVideoBtn;

    View panelStudyDetails;

    private Unbinder unbinder;

    private EasyTimeDAO dao;

    private StorageUtils storageUtils;

    private MediaController mediaController;

    /**
     * Path of the video last loaded into the detail panel, passed on to the full-screen player; it
     * stays null until a study's video path is found.
     */
    private String lastVideo;

    private MediaPlayer mp;

    private boolean videoFull = false;

    /**
     * Snapshots read once in onCreate. Uploads look studies up here by id, so a study that becomes
     * pending later is not found until the screen is created again.
     */
    private List<StudyModel> videosToUpload;
    private List<Study> studiesToUpload;

    /**
     * Created on the first single-study upload and reused after that.
     */
    private SyncUtils syncUtils;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sync_study_activity);
        // Binding comes first because the media controller setup below reads videoPlayer.
        this.unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        this.dao = new EasyTimeDAO();
        this.storageUtils = new StorageUtils(getApplicationContext());
        this.mediaController = new MediaController(getApplicationContext());
        this.mediaController.setAnchorView(this.videoPlayer);
        this.mediaController.setMediaPlayer(videoPlayer);
        // These two DAO reads run synchronously on the main thread.
        loadVideosAndStudies();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sync_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.backToMainMenu:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                return true;
            case R.id.uploadDataMenu:
                SyncStudyDialog confirmationDialog = SyncStudyDialog.create();
                confirmationDialog.show(getFragmentManager(), "Jaspion");
                return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        (new AsyncTask<Void, Void, List<StudyView>>() {

            @Override
            protected void onPreExecute() {
                progressLoadingStudy.setVisibility(View.VISIBLE);
            }

            @Override
            protected List<StudyView> doInBackground(Void... params) {
                return dao.loadStudyToShow();
            }

            @Override
            protected void onPostExecute(List<StudyView> result) {
                // A screen destroyed while loading has unbound its views and needs no list.
                if (isDestroyed()) {
                    return;
                }
                progressLoadingStudy.setVisibility(View.GONE);
                // The adapter also gets the minutes per day from ApplicationUtils and the listener
                // for each row's upload button.
                listAdapter = new StudyListAdapter(result, getLayoutInflater(), new ApplicationUtils().getMinutesDay(getBaseContext()),uploadSingleStudy());
                studiesListView.setAdapter(listAdapter);
                studiesListView.setOnItemClickListener(itemClickListener());
                studiesListView.setOnItemLongClickListener(itemLongClickListener());
            }
        }).execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    private AdapterView.OnItemLongClickListener itemLongClickListener() {
        return new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // With no item at the position, the long click is not consumed and false is
                // returned.
                StudyView studyView = (StudyView) listAdapter.getItem(position);
                if (studyView != null) {
                    askUserConfirmationToDelete(studyView);
                } else {
                    return false;
                }
                return true;
            }
        };
    }

    private void askUserConfirmationToDelete(final StudyView studyView) {
        // Studies whose data or video is already synced cannot be deleted here. Data is checked
        // first, so a study synced both ways shows the data message.
        if (studyView.isSyncData()) {
            notifyUser(getString(R.string.study_data_alread_sync));
            return;
        }
        if (studyView.isSyncVideo()) {
            notifyUser(getString(R.string.study_video_alread_sync));
            return;
        }
        BaseDialog confirmationDialog = BaseDialog.createConfirmationDialog(getString(R.string.remove_study_desc), getString(R.string.remove_study));
        confirmationDialog.setDialogActions(new DialogActions<String>() {
            @Override
            public void okAction(String... datas) {
                // The row is removed from the adapter only after the DAO delete returns, both on
                // the main thread.
                dao.deleteStudy(studyView, getApplicationContext());
                listAdapter.remove(studyView);
            }

            @Override
            public void cancelAction() {
            }
        });
        confirmationDialog.show(getFragmentManager(), "picachu");
    }

    private AdapterView.OnItemClickListener itemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                StudyView studyView = (StudyView) listAdapter.getItem(position);
                // The previous study's columns are cleared even when the new item is null or has
                // no body, so columns never pile up across clicks.
                cleanEventItemContainer();
                if (studyView != null) {
                    // STANDARDIZE studies have no event body to show, so only a message is given.
                    if (studyView.getType() != TypeStudy.STANDARDIZE) {
                        loadStudyDetails(studyView);
                    } else {
                        notifyUser(getString(R.string.study_without_body));
                    }

                }
            }
        };
    }

    private void setPausedStateButton() {
        playPauseBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_av_play_circle_outline));
    }

    private void setPlayingStateButton() {
        playPauseBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_av_pause_circle_outline));
    }


    private void loadStudyDetails(StudyView view) {
        // Builds one column per event, with the key as the header and the values as the rows;
        // events {A: [x, y]} give one column headed A with two rows.
        for (Map.Entry<String, List<String>> event : view.getEvents().entrySet()) {
            View columnView = getLayoutInflater().inflate(R.layout.event_column, null);
            TextView headerEvent = (TextView) columnView.findViewById(R.id.headerEventItem);
            headerEvent.setText(event.getKey());
            ArrayAdapter<String> listAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.simplest_item_list);
            listAdapter.addAll(event.getValue());
            ((ListView) columnView.findViewById(R.id.listEventItem)).setAdapter(listAdapter);
            containerStudy.addView(columnView);
        }

        try {
            // If any step here throws, such as finding the file, the user is told the video was
            // not found and the panel is not opened. The event columns added above stay in place.
            lastVideo = storageUtils.getFileLocation(view);
            videoPlayer.setVideoPath(lastVideo);
            videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                // Once prepared, playback starts by itself and plays once, and the button turns
                // back to play when it ends.
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(false);
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            setPausedStateButton();
                        }
                    });
                    videoPlayer.start();
                    setPlayingStateButton();
                }
            });
            ApplicationUtils.freeMemory();
            loadPanelStudyDetails(true);
        } catch (Exception e) {
            notifyUser(getString(R.string.video_not_found));
        }

    }

    private void loadPanelStudyDetails(boolean show) {
        if (show) {
            // An already visible panel is not animated again; only its content changes. The
            // buttons appear after the slide-in ends.
            if (panelStudyDetails.getVisibility() != View.VISIBLE) {
                panelStudyDetails.setVisibility(View.VISIBLE);
                panelStudyDetails.animate()
                        .translationY(0)
                        .alpha(1.0f)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                playPauseBtn.setVisibility(View.VISIBLE);
                                maximizeVideoBtn.setVisibility(View.VISIBLE);
                            }
                        });
            }
        } else {
            // Slides the panel down by its own height while fading it. It becomes GONE only at the
            // end, so it stays drawn during the animation.
            panelStudyDetails.animate()
                    .translationY(panelStudyDetails.getHeight())
                    .alpha(0.0f)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            panelStudyDetails.setVisibility(View.GONE);
                            playPauseBtn.setVisibility(View.INVISIBLE);
                            maximizeVideoBtn.setVisibility(View.INVISIBLE);
                        }
                    });
        }
    }

    private void cleanEventItemContainer() {
        containerStudy.removeAllViews();
    }

    /**
     * Toggles on the player's current state and keeps the button icon in step with it.
     */
    public void playPause(FloatingActionButton button) {
        if (videoPlayer.isPlaying()) {
            videoPlayer.pause();
            setPausedStateButton();
        } else {
            videoPlayer.start();
            setPlayingStateButton();
        }
    }

    public void maximize(FloatingActionButton button){
        // The inline player is paused first so both players do not play at once; lastVideo is null
        // if no study's video was loaded.
        if(videoPlayer.isPlaying()){
            videoPlayer.pause();
            setPausedStateButton();
        }
        VideoPlayerFragment.createPlayer(lastVideo).show(getFragmentManager(),"picachu");
    }

    public void closePanelButton(ImageButton button) {
        loadPanelStudyDetails(false);
    }

    /**
     * EventBus calls this on the main thread. Any finished update to the STUDY table reloads the
     * whole list, once the resume load has set its adapter.
     */
    public void onEventMainThread(DatabaseNotifier notifier) {
        // The table is matched by the literal name STUDY, and the reload queries the DAO on the
        // main thread.
        if (notifier.table.equals("STUDY") && notifier.action == ActionDataBase.UPDATE_DONE && listAdapter != null) {
            listAdapter.updateItems(dao.loadStudyToShow());
        }
    }

    private void loadVideosAndStudies(){
        // The DAO is made here if absent, so this method does not depend on onCreate having set
        // it.
        if(dao==null){
            dao = new EasyTimeDAO();
        }
        studiesToUpload = dao.loadJustStudiesPending();
        videosToUpload = dao.getStudiesWithVideoPending();
    }

    private View.OnClickListener uploadSingleStudy(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upload button's tag must hold the row position as an Integer, and the cast
                // unboxes it to pick the item.
                int position = (int) v.getTag();
                StudyView studyView = (StudyView) listAdapter.getItem(position);
                singleStudyUpload(v,studyView);
            }
        };
    }

    private void singleStudyUpload(View view,StudyView studyView) {
        if(syncUtils == null){
            syncUtils = SyncUtils.createUploadSync(view.getContext());
        }
        StudyModel videoToUpload = null;
        Study studyToSend = null;
        // Both scans go through the whole list, so if an id appears twice the last match wins.
        for (StudyModel video : videosToUpload){
            if(video.getId() == (studyView.getId())){
                videoToUpload = video;
            }
        }
        for(Study study : studiesToUpload){
            if(study.getId() == studyView.getId()){
                studyToSend = study;
            }
        }
        // Data and video are sent separately, each only if found in its snapshot, so either, both
        // or neither may go.
        if(studyToSend!=null){
            syncUtils.syncStudies(studyToSend);
        }
        if (videoToUpload!=null){
            syncUtils.syncVideos(videoToUpload);
        }
        // The notice is shown even when neither was found.
        notifyUser("Iniciando envio do estudo e video, por favor aguarde");
    }
}
