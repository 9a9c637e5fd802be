/*
 * Lists Unity items by name and filters them as the user types. unities is the full source, and
 * viewList is what getCount, getItem and getView read. Both start as the same list. A filter pass
 * replaces viewList with a new list of matches and leaves unities whole. The SpectatorUI is told
 * whenever a pass runs with an empty constraint.
 */
package br.com.velvalin.easytime.view.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import br.com.velvalin.easytime.R;
import br.com.velvalin.easytime.service.model.Unity;
import br.com.velvalin.easytime.service.model.User;
import br.com.velvalin.easytime.view.patterns.SpectatorUI;

import java.util.ArrayList;
import java.util.List;

public class UnityAdapter extends BaseAdapter implements Filterable{

    private List<Unity> unities;
    private SpectatorUI spectatorUI;
    /**
     * The shown subset; it is the same object as unities until a filter result or setListUnities
     * replaces it.
     */
    private List<Unity> viewList;
    private LayoutInflater inflater;
    private User user;

    public UnityAdapter(List<Unity> unities, LayoutInflater inflater, SpectatorUI spectatorUI){
        this.unities = unities;
        this.viewList = unities;
        this.inflater = inflater;
        this.spectatorUI = spectatorUI;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public Object getItem(int position) {
        return viewList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on each call instead of reusing convertView.
        convertView = inflater.inflate(R.layout.item_unity, parent, false);
        ((TextView)convertView.findViewById(R.id.unityNameTextView)).setText(((Unity) getItem(position)).getName());
        return convertView;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults filterResults = new FilterResults();
                List<Unity> filtered = new ArrayList<>();

                // Case-insensitive substring match: the constraint "nor" keeps a unity named
                // "North Plant" and drops "South".
                if(constraint != null && constraint.length() != 0) {
                    for (Unity unity : unities) {
                        if(unity.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            filtered.add(unity);
                        }
                    }
                } else {
                    // A null or empty constraint restores the full list. The SpectatorUI call here
                    // runs on the Filter's worker thread, not the main thread.
                    filtered.addAll(unities);
                    spectatorUI.somethingHappened();
                }

                filterResults.values = filtered;
                filterResults.count = filtered.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // performFiltering runs on a worker thread, so viewList is replaced here, on the
                // main thread, together with the refresh.
                viewList = (List<Unity>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Points both lists at the new list, which drops any filter result until the next filter pass.
     */
    public void setListUnities(List<Unity> unities) {
        this.unities = unities;
        this.viewList = unities;
        notifyDataSetChanged();
    }
}
