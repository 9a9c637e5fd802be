/*
 * Sector pick list built on GenericAutoCompleteAdapter that queries sectors page by page, using
 * the typed text and a stored preference flag, and labels rows by name. A click shows the sector
 * name and passes the sector to the filter action. It also posts a DependencyChain with the sector
 * id on the default EventBus; OperationListAdapter reloads its operations for that sector whether
 * or not itinerary mode is on.
 */
package br.com.velvalin.easytime.view.adapters;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;

import br.com.velvalin.easytime.core.dao.model.SectorModel;
import br.com.velvalin.easytime.service.utils.DependencyChain;
import br.com.velvalin.easytime.view.opencamera.PreferenceKeys;
import br.com.velvalin.easytime.view.patterns.FilterAction;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SectorListAdapter extends GenericAutoCompleteAdapter<SectorModel> {

    private SectorModel sectorModel;
    private boolean disableSearchBefore = false;

    public SectorListAdapter(LayoutInflater layoutInflater, FilterAction filterAction) {
        super(layoutInflater, filterAction);

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(layoutInflater.getContext());
        // Read after the base constructor's first load, which therefore ran with this flag false.
        disableSearchBefore = prefs.getBoolean(PreferenceKeys.getDisableSearchBeforeTextPreferenceKey(), false);
    }

    @Override
    protected List<SectorModel> loadMoreItems() {
        return dao.getSectorsModel(currentPosition, max, paramSearch, disableSearchBefore);
    }

    @Override
    protected String getLabel(SectorModel item) {
        return item.getName();
    }

    @Override
    protected void loadInitialData() {
        items.addAll(dao.getSectorsModel(currentPosition, max, null, disableSearchBefore));

        // Moves the next-page offset past the rows just added, e.g. to 100 after a full first
        // page.
        currentPosition = items.size();
    }

    @Override
    protected List<SectorModel> getDataWithoutParam(int currentPosition, int max) {
        return dao.getSectorsModel(currentPosition, max, null, disableSearchBefore);
    }

    @Override
    protected List<SectorModel> getDataWithParam(int currentPosition, int max, String param) {
        return dao.getSectorsModel(currentPosition, max, param, disableSearchBefore);
    }

    @Override
    public void onClick(View view) {
        sectorModel = (SectorModel) view.getTag();
        if (sectorModel != null) {
            uiCallback.setLabel(sectorModel.getName());
            filterAction.selectItem(sectorModel);
            EventBus.getDefault().post(new DependencyChain<>(SectorModel.class, sectorModel.getId()));
        } else {
            // A view without an item tag posts id 0, which OperationListAdapter stores as the
            // selected sector before reloading.
            EventBus.getDefault().post(new DependencyChain<>(SectorModel.class, 0L));
        }
    }
}
