/*
 * Sets the video-sync flag of one study on a background thread. Back on the main thread, it
 * reports the outcome as a SYNC_VIDEO Notifier on the default EventBus. doInBackground passes any
 * exception message to onPostExecute as its result. On success the study is also deleted through
 * the DAO with the given context.
 */
package br.com.velvalin.easytime.task;

import android.content.Context;
import android.os.AsyncTask;

import br.com.velvalin.easytime.core.dao.EasyTimeDAO;
import br.com.velvalin.easytime.service.utils.Notifier;
import br.com.velvalin.easytime.service.utils.TypeRequest;
import br.com.velvalin.easytime.view.model.StudyView;

import de.greenrobot.event.EventBus;

/**
 * Aync task to update study video by Study
 */
public class UpdateSyncStudyVideoTask extends AsyncTask<Void, String, String> {

    private final StudyView study;
    private Context context;
    private final boolean syncVideo;
    private EasyTimeDAO dao;

    public UpdateSyncStudyVideoTask(StudyView study, boolean syncVideo, Context context) {
        this.study = study;
        this.context = context;
        this.syncVideo = syncVideo;
        this.dao = new EasyTimeDAO();
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            this.dao.updateStudyVideoSync(study.getId(), syncVideo);
        } catch (Exception e) {
            return e.getMessage();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String errorMsg) {
        // A null result is the success signal, and the delete runs only after the success notifier
        // is posted.
        if(errorMsg == null){
            EventBus.getDefault().post(new Notifier(TypeRequest.SYNC_VIDEO));
            dao.deleteStudy(study,context);
        }else{
            EventBus.getDefault().post(new Notifier(TypeRequest.SYNC_VIDEO, errorMsg, true));
        }
    }
}
