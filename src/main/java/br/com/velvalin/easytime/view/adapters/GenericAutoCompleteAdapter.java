/*
 * Base for paged, searchable RecyclerView pick lists whose rows come from an EasyTimeDAO through
 * abstract methods that subclasses supply. The constructor loads a first page. The scroll listener
 * fetches the next page in a background task once the last loaded row is fully visible. The filter
 * replaces the rows with the first page matching the typed text. currentPosition is the offset of
 * the next page, canContinue records whether the last page was full, and paramSearch keeps the
 * filter text for later pages.
 */
package br.com.velvalin.easytime.view.adapters;

import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import br.com.velvalin.easytime.R;
import br.com.velvalin.easytime.core.dao.EasyTimeDAO;
import br.com.velvalin.easytime.view.patterns.ActionView;
import br.com.velvalin.easytime.view.patterns.FilterAction;
import br.com.velvalin.easytime.view.patterns.UICallback;
import br.com.velvalin.easytime.view.patterns.ViewAction;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public abstract class GenericAutoCompleteAdapter<TypeItem> extends RecyclerView.Adapter<GenericAutoCompleteAdapter<TypeItem>.MyViewHolder> implements Filterable, View.OnClickListener {

    /**
     * Must be set through setUICallback before any row is clicked; the subclass click handlers
     * call it without checking for null.
     */
    protected UICallback uiCallback;


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView labelTextView;

        public MyViewHolder(View view) {
            super(view);
            labelTextView = (TextView) view.findViewById(R.id.itemRowLabel);
        }
    }

    protected final EasyTimeDAO dao;
    protected Filter filter;
    protected FilterAction filterAction;
    protected LayoutInflater layoutInflater;
    protected String paramSearch;
    protected List<TypeItem> items;

    protected int currentPosition = 0;
    /**
     * Page size for every query; a page of exactly this many rows means more may follow.
     */
    protected int max = 100;
    protected boolean canContinue = true;
    private boolean cameFromScroll;
    private boolean searching;

    public GenericAutoCompleteAdapter(LayoutInflater layoutInflater, FilterAction filterAction) {
        this.layoutInflater = layoutInflater;
        this.filterAction = filterAction;
        this.dao = new EasyTimeDAO();
        this.items = new ArrayList<>();
        // loadInitialData runs inside this constructor, before subclass field initializers and
        // constructor bodies, so subclass fields still hold their defaults during the first load;
        // currentPosition is then set to the number of rows it added.
        this.loadInitialData();
        currentPosition = items.size();
    }

    protected abstract void loadInitialData();

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.simple_item_list, parent, false);
        // The adapter is the click listener of every row; onBindViewHolder stores the item as the
        // row's tag so the subclass onClick can read it back.
        itemView.setOnClickListener(this);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.labelTextView.setText(getLabel(items.get(position)));
        holder.itemView.setTag(items.get(position));
    }

    protected abstract String getLabel(TypeItem item);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new GenericFilter();
        }
        return filter;
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The RecyclerView must use a LinearLayoutManager, or this cast throws
                // ClassCastException.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // With 100 rows loaded, currentPosition is 100, so a page is requested when row 99
                // becomes fully visible; canContinue false after a short page, or a load still
                // running, blocks further requests.
                if (canContinue && currentPosition == layoutManager.findLastCompletelyVisibleItemPosition() + 1 && !isSearching()) {
                    EventBus.getDefault().post(new ViewAction(GenericAutoCompleteAdapter.class, ActionView.SHOW, null));
                    cameFromScroll = true;
                    // Set before the task starts, so the next scroll events wait for this page.
                    setSearching(true);
                    new AsyncTask<Void, List<TypeItem>, List<TypeItem>>() {
                        @Override
                        protected List<TypeItem> doInBackground(Void... strings) {
                            return loadMoreItems();
                        }

                        @Override
                        protected void onPostExecute(List<TypeItem> items) {
                            setSearching(false);
                            setItems(items);
                        }
                    }.execute();
                }
            }
        };
    }

    protected abstract List<TypeItem> loadMoreItems();

    public void setItems(List<TypeItem> items) {

        // A null or empty page leaves the rows and the offset as they are but still refreshes the
        // view.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            currentPosition = this.items.size();
        }
        notifyDataSetChanged();

        // Only a full page keeps loading enabled: with max 100, a 100-row page sets canContinue
        // true, while 37 rows or null set it false.
        canContinue = items != null && items.size() == max;
    }


    @Override
    public void onViewRecycled(MyViewHolder holder) {
        super.onViewRecycled(holder);
        if (cameFromScroll) {
            // Posted on the first recycled view after a scroll-triggered load, pairing with the
            // SHOW posted there; clearing cameFromScroll keeps later recycles from posting it
            // again.
            EventBus.getDefault().post(new ViewAction(GenericAutoCompleteAdapter.class, ActionView.HIDE, null));
            cameFromScroll = false;
        }
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    class GenericFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            ArrayList<TypeItem> data = new ArrayList<>();
            // Every filter run restarts at offset 0. The new list is made in publishResults, on
            // the main thread, so the results replace the old rows instead of adding to them.
            currentPosition = 0;
            // Kept for loadMoreItems so scroll pages continue the same search; null becomes an
            // empty string, and null or empty text loads the unfiltered first page.
            paramSearch = charSequence != null ? charSequence.toString() : "";
            if (charSequence != null && charSequence.length() != 0) {
                data.addAll(getDataWithParam(currentPosition, max, charSequence.toString()));
            } else {
                data.addAll(getDataWithoutParam(currentPosition, max));
            }

            filterResults.values = data;
            filterResults.count = data.size();

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            List<TypeItem> data = (ArrayList) filterResults.values;
            items = new ArrayList<>();
            setItems(data);
        }
    }

    public void setUICallback(UICallback callback) {
        this.uiCallback = callback;
    }

    protected abstract List<TypeItem> getDataWithoutParam(int currentPosition, int max);

    protected abstract List<TypeItem> getDataWithParam(int currentPosition, int max, String param);


    /**
     * Set when a scroll load starts and cleared when its page arrives; onScrolled reads it.
     */
    public synchronized void setSearching(boolean searching) {
        this.searching = searching;
    }

    public synchronized boolean isSearching() {
        return searching;
    }
}
