/*
 * Machine pick list built on GenericAutoCompleteAdapter that queries machine models page by page,
 * using the typed text and a stored preference flag, and labels each row with the machine name. A
 * click shows the chosen name through the UI callback and passes the machine to the filter action.
 * Unlike the sector, product and process lists, it posts no dependency event.
 */
package br.com.velvalin.easytime.view.adapters;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;

import br.com.velvalin.easytime.core.dao.model.MachineModel;
import br.com.velvalin.easytime.view.opencamera.PreferenceKeys;
import br.com.velvalin.easytime.view.patterns.FilterAction;

import java.util.List;

public class MachineListAdapter extends GenericAutoCompleteAdapter<MachineModel> {

    private boolean disableSearchBefore;

    public MachineListAdapter(LayoutInflater layoutInflater, FilterAction filterAction) {
        super(layoutInflater, filterAction);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(layoutInflater.getContext());
        // Read after the base constructor has already run loadInitialData, so that first page is
        // queried with disableSearchBefore false.
        disableSearchBefore = prefs.getBoolean(PreferenceKeys.getDisableSearchBeforeTextPreferenceKey(), false);
    }

    @Override
    protected List<MachineModel> loadMoreItems() {
        return dao.getMachineModel(currentPosition, max, paramSearch, disableSearchBefore);
    }

    @Override
    protected String getLabel(MachineModel item) {
        return item.getName();
    }

    @Override
    protected void loadInitialData() {
        // The base constructor moves currentPosition to the item count after this call.
        items.addAll(dao.getMachineModel(currentPosition, max, null, disableSearchBefore));
    }

    @Override
    protected List<MachineModel> getDataWithoutParam(int currentPosition, int max) {
        return dao.getMachineModel(currentPosition, max, null, disableSearchBefore);
    }

    @Override
    protected List<MachineModel> getDataWithParam(int currentPosition, int max, String param) {
        return dao.getMachineModel(currentPosition, max, param, disableSearchBefore);
    }

    private MachineModel machineModel;

    @Override
    public void onClick(View view) {
        machineModel = (MachineModel) view.getTag();

        if (machineModel != null) {

            uiCallback.setLabel(machineModel.getName());

            filterAction.selectItem(machineModel);
        }
    }
}
