/*
 * Operation pick list built on GenericAutoCompleteAdapter whose pages depend on earlier choices.
 * With the itinerary preference on, queries filter by the selected sector, product and process;
 * otherwise by sector only. The adapter registers on the default EventBus. When a DependencyChain
 * event arrives from the sector list, or from the product or process list in itinerary mode, it
 * stores the new id, drops the current rows and reloads the first page. A click shows the
 * operation name and passes the operation to the filter action.
 */
package br.com.velvalin.easytime.view.adapters;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;

import br.com.velvalin.easytime.core.dao.model.OperationModel;
import br.com.velvalin.easytime.core.dao.model.ProcessModel;
import br.com.velvalin.easytime.core.dao.model.ProductModel;
import br.com.velvalin.easytime.core.dao.model.SectorModel;
import br.com.velvalin.easytime.service.utils.DependencyChain;
import br.com.velvalin.easytime.view.opencamera.PreferenceKeys;
import br.com.velvalin.easytime.view.patterns.FilterAction;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OperationListAdapter extends GenericAutoCompleteAdapter<OperationModel> {

    private OperationModel operationModel;

    /**
     * Ids from the last dependency events; 0 until one arrives, or after a source list posts 0 for
     * a click on a view without an item.
     */
    public long selectedSector = 0;
    public long selectedProduct = 0;
    public long selectedProcess = 0;

    private boolean useItinerary = false;
    private boolean disableSearchBefore = false;

    public OperationListAdapter(LayoutInflater layoutInflater, FilterAction filterAction) {
        super(layoutInflater, filterAction);

        // Without this registration, onEvent is never called for posted DependencyChain events.
        EventBus.getDefault().register(this);

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(layoutInflater.getContext());
        // Both flags are read after the base constructor has already called loadInitialData, so
        // that first load took the sector-only query with both flags false and sector 0.
        useItinerary = prefs.getBoolean(PreferenceKeys.getItineraryStudyPreference(), false);
        disableSearchBefore = prefs.getBoolean(PreferenceKeys.getDisableSearchBeforeTextPreferenceKey(), false);
    }

    @Override
    protected List<OperationModel> loadMoreItems() {
        if (useItinerary) {
            return dao.getOperationByItinerary(selectedSector, selectedProduct, selectedProcess, currentPosition, max, paramSearch, disableSearchBefore);
        } else {
            return dao.getOperation(selectedSector, currentPosition, max, paramSearch, disableSearchBefore);
        }
    }

    @Override
    protected String getLabel(OperationModel item) {
        return item.getName();
    }

    @Override
    protected void loadInitialData() {
        // Appends to items from currentPosition, then moves currentPosition to the new size;
        // callers replace items first when they need a fresh list.
        if (useItinerary) {
            items.addAll(dao.getOperationByItinerary(selectedSector, selectedProduct, selectedProcess, currentPosition, max, null, disableSearchBefore));
        } else {
            items.addAll(dao.getOperation(selectedSector, currentPosition, max, null, disableSearchBefore));
        }
        currentPosition = items.size();
    }

    @Override
    protected List<OperationModel> getDataWithoutParam(int currentPosition, int max) {
        if (useItinerary) {
            return dao.getOperationByItinerary(selectedSector, selectedProduct, selectedProcess, currentPosition, max, null, disableSearchBefore);
        } else {
            return dao.getOperation(selectedSector, currentPosition, max, null, disableSearchBefore);
        }
    }

    @Override
    protected List<OperationModel> getDataWithParam(int currentPosition, int max, String param) {
        if (useItinerary) {
            return dao.getOperationByItinerary(selectedSector, selectedProduct, selectedProcess, currentPosition, max, param, disableSearchBefore);
        } else {
            return dao.getOperation(selectedSector, currentPosition, max, param, disableSearchBefore);
        }
    }

    public void onEvent(DependencyChain<Long> dependencyChain) {

        // isAssignableFrom is true when the event's source class is SectorModel or one of its
        // supertypes. A sector change applies in either mode. Product and process changes apply
        // only in itinerary mode, and each is checked on its own.
        if (dependencyChain.getFrom().isAssignableFrom(SectorModel.class)) {
            // A new list replaces the old one before reloading from its first row, so earlier
            // rows are dropped.
            items = new ArrayList<>();
            currentPosition = 0;
            selectedSector = dependencyChain.getParam();
            loadInitialData();
        } else if (useItinerary) {
            if (dependencyChain.getFrom().isAssignableFrom(ProductModel.class)) {
                items = new ArrayList<>();
                currentPosition = 0;
                selectedProduct = dependencyChain.getParam();
                loadInitialData();

            }
            if (dependencyChain.getFrom().isAssignableFrom(ProcessModel.class)) {
                items = new ArrayList<>();
                currentPosition = 0;
                selectedProcess = dependencyChain.getParam();
                loadInitialData();
            }
        }
    }

    @Override
    public void onClick(View view) {
        operationModel = (OperationModel) view.getTag();
        if (operationModel != null) {

            uiCallback.setLabel(operationModel.getName());

            filterAction.selectItem(operationModel);

        }
    }

    /**
     * Loads one more page from currentPosition without clearing: with 100 rows loaded, it appends
     * rows from offset 100.
     */
    public void loadInitialDataPublic() {
        loadInitialData();
    }
}
