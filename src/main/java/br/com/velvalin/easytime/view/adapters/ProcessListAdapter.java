/*
 * Process pick list built on GenericAutoCompleteAdapter that queries process models page by page,
 * using the typed text and a stored preference flag, and labels rows by name. A click shows the
 * process name and passes it to the filter action. It also posts a DependencyChain with the
 * process id on the default EventBus, which OperationListAdapter uses to reload operations in
 * itinerary mode.
 */
package br.com.velvalin.easytime.view.adapters;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;

import br.com.velvalin.easytime.core.dao.model.ProcessModel;
import br.com.velvalin.easytime.service.utils.DependencyChain;
import br.com.velvalin.easytime.view.opencamera.PreferenceKeys;
import br.com.velvalin.easytime.view.patterns.FilterAction;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ProcessListAdapter extends GenericAutoCompleteAdapter<ProcessModel> {

    private ProcessModel processModel;
    private boolean disableSearchBefore = false;

    public ProcessListAdapter(LayoutInflater layoutInflater, FilterAction filterAction) {
        super(layoutInflater, filterAction);

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(layoutInflater.getContext());
        // Read after the base constructor's first load, which therefore ran with this flag false.
        disableSearchBefore = prefs.getBoolean(PreferenceKeys.getDisableSearchBeforeTextPreferenceKey(), false);
    }

    @Override
    protected List<ProcessModel> loadMoreItems() {
        return dao.getProcessModel(currentPosition, max, paramSearch, disableSearchBefore);
    }

    @Override
    protected String getLabel(ProcessModel item) {
        return item.getName();
    }

    @Override
    protected void loadInitialData() {
        // The base constructor sets currentPosition to the item count after this call.
        items.addAll(dao.getProcessModel(currentPosition, max, null, disableSearchBefore));
    }

    @Override
    protected List<ProcessModel> getDataWithoutParam(int currentPosition, int max) {
        return dao.getProcessModel(currentPosition, max, null, disableSearchBefore);
    }

    @Override
    protected List<ProcessModel> getDataWithParam(int currentPosition, int max, String param) {
        return dao.getProcessModel(currentPosition, max, param, disableSearchBefore);
    }

    @Override
    public void onClick(View view) {
        processModel = (ProcessModel) view.getTag();
        if (processModel != null) {
            uiCallback.setLabel(processModel.getName());
            filterAction.selectItem(processModel);

            EventBus.getDefault().post(new DependencyChain<>(ProcessModel.class, processModel.getId()));
        } else {
            // A view without an item tag posts id 0, which OperationListAdapter stores as the
            // selected process before reloading.
            EventBus.getDefault().post(new DependencyChain<>(ProcessModel.class, 0L));
        }
    }
}
