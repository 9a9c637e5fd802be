/*
 * Sets the data-sync flag of one study by id through a new EasyTimeDAO on a background thread. It
 * then reports through the default EventBus with a SYNC_STUDY Notifier. On success the Notifier
 * carries the study id; on any exception it carries the message, an error flag and the id. Both
 * posts are made from the worker thread.
 */
package br.com.velvalin.easytime.task;

import android.os.AsyncTask;

import br.com.velvalin.easytime.core.dao.EasyTimeDAO;
import br.com.velvalin.easytime.service.utils.Notifier;
import br.com.velvalin.easytime.service.utils.TypeRequest;

import de.greenrobot.event.EventBus;

/**
 * Aync task to update study by id
 */
public class UpdateSyncStudyDataTask extends AsyncTask<Void, Void, Void> {

    private final long id;
    private final boolean syncData;
    private EasyTimeDAO dao;

    public UpdateSyncStudyDataTask(long id, boolean syncData) {
        this.id = id;
        this.syncData = syncData;
        this.dao = new EasyTimeDAO();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            this.dao.updateStudyDataSync(id, syncData);
            EventBus.getDefault().post(new Notifier(String.valueOf(id), TypeRequest.SYNC_STUDY));
        } catch (Exception e) {
            EventBus.getDefault().post(new Notifier(TypeRequest.SYNC_STUDY, e.getMessage(), true, String.valueOf(id)));
        }
        return null;
    }
}
