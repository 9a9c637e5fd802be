/*
 * Product pick list built on GenericAutoCompleteAdapter that queries products page by page, using
 * the typed text and a stored preference flag. A click shows the product name and passes the
 * product to the filter action. It also posts a DependencyChain with the product id on the default
 * EventBus, which OperationListAdapter uses to reload operations in itinerary mode.
 */
package br.com.velvalin.easytime.view.adapters;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;

import br.com.velvalin.easytime.core.dao.model.ProductModel;
import br.com.velvalin.easytime.service.utils.DependencyChain;
import br.com.velvalin.easytime.view.opencamera.PreferenceKeys;
import br.com.velvalin.easytime.view.patterns.FilterAction;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ProductListAdapter extends GenericAutoCompleteAdapter<ProductModel> {

    private ProductModel productModel;
    private boolean disableSearchBefore = false;

    public ProductListAdapter(LayoutInflater layoutInflater, FilterAction filterAction) {
        super(layoutInflater, filterAction);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(layoutInflater.getContext());
        // Read after the base constructor's first load, which therefore ran with this flag false.
        disableSearchBefore = prefs.getBoolean(PreferenceKeys.getDisableSearchBeforeTextPreferenceKey(), false);
    }

    @Override
    protected List<ProductModel> loadMoreItems() {
        return dao.getProducts(currentPosition, max, paramSearch, disableSearchBefore);
    }

    @Override
    protected String getLabel(ProductModel item) {
        // Rows show reference and name joined by " - ", while onClick sets the label to the name
        // alone.
        return item.getRef() + " - " + item.getName();
    }

    @Override
    protected void loadInitialData() {
        items.addAll(dao.getProducts(currentPosition, max, null, disableSearchBefore));

        // Moves the next-page offset past the rows just added, e.g. to 100 after a full first
        // page.
        currentPosition = items.size();
    }

    @Override
    protected List<ProductModel> getDataWithoutParam(int currentPosition, int max) {
        return dao.getProducts(currentPosition, max, null, disableSearchBefore);
    }

    @Override
    protected List<ProductModel> getDataWithParam(int currentPosition, int max, String param) {
        return dao.getProducts(currentPosition, max, param, disableSearchBefore);
    }


    @Override
    public void onClick(View view) {
        productModel = (ProductModel) view.getTag();
        if (productModel != null) {
            uiCallback.setLabel(productModel.getName());
            filterAction.selectItem(productModel);

            EventBus.getDefault().post(new DependencyChain<>(ProductModel.class, productModel.getId()));
        } else {
            // A view without an item tag posts id 0, which OperationListAdapter stores as the
            // selected product before reloading.
            EventBus.getDefault().post(new DependencyChain<>(ProductModel.class, 0L));
        }
    }
}
