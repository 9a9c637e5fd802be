/*
 * Shows a list of string pairs in an Android list view, one row per entry, with the entry's key as
 * the row's topic and its value as the row's message.
 */
package br.com.velvalin.easytime.view.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.velvalin.easytime.R;

import java.util.List;
import java.util.Map;

public class ErrorsListAdapter extends BaseAdapter {

    /**
     * Held by reference as passed in, so rows are read from whatever the caller's list holds when
     * the list view asks for them.
     */
    private final List<Map.Entry<String,String>> errors;
    private final LayoutInflater inflater;

    public ErrorsListAdapter(LayoutInflater inflater, List<Map.Entry<String,String>> errors){
        this.inflater = inflater;
        this.errors = errors;
    }

    @Override
    public int getCount() {
        return errors.size();
    }

    @Override
    public Object getItem(int position) {
        return errors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused; position indexes
        // straight into errors.
        final View returnView = inflater.inflate(R.layout.error_list_item, parent, false);
        ((TextView) returnView.findViewById(R.id.topicErrorTextView)).setText(errors.get(position).getKey());
        ((TextView) returnView.findViewById(R.id.msgErrorTextView)).setText(errors.get(position).getValue());
        return returnView;
    }
}
