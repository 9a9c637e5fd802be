/*
 * Holds an ordered list of timed events and draws each as a numbered row with its time and
 * description, using a bordered background for unusual start or end events. The addItem overloads
 * append and refresh the view. The detailed overload hands each event after the first the previous
 * event's currentTime. Under a stored preference, it can also shorten an unusual end to a minimum
 * time.
 */
package br.com.velvalin.easytime.view.adapters;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.velvalin.easytime.R;
import br.com.velvalin.easytime.view.model.EventItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class EventListAdapter extends BaseAdapter {

    private final DecimalFormat df;
    private final SharedPreferences preferences;
    private final Resources resources;
    /**
     * Pause start passed to the previous detailed addItem call; starts at 0 and is overwritten on
     * every call.
     */
    private long lastPauseTime = 0;
    private List<EventItem> items = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private long startRecording;

    public EventListAdapter(Activity activity) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        this.layoutInflater = activity.getLayoutInflater();
        resources = activity.getResources();
        df = new DecimalFormat("#.###");
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The replace runs on the whole text, so every '.', from the number or from the
        // description, shows as ','; with a '.' separator, 1.25 and "Cut" give "1,25 - Cut".
        // Position 0 shows "#1".
        View returnView = layoutInflater.inflate(R.layout.item_event_list, viewGroup, false);

        ((TextView) returnView.findViewById(R.id.eventItemTextView)).setText((df.format(getItems().get(i).time) + " - " + getItems().get(i).description).replace(".", ","));

        ((TextView) returnView.findViewById(R.id.counterItemTextView)).setText("#" + String.valueOf(i + 1));

		int type = getItems().get(i).type;
		if (type == EventItem.UNUSUAL_INIT || type == EventItem.UNUSUAL_END) {
			returnView.setBackground(resources.getDrawable(R.drawable.item_list_bordered_background2));
		}

        return returnView;
    }

    /**
     * Returns the live list; changing it directly does not call notifyDataSetChanged.
     */
    public List<EventItem> getItems() {
        return items;
    }

    public void addItem(EventItem item) {
        items.add(item);
        notifyDataSetChanged();


    }

    public void removeItem(EventItem item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItem(String description, long time, long currentTime, String tag, long pauseStartMilliseconds) {
        addItem(time, description, EventItem.NORMAL, currentTime, tag, pauseStartMilliseconds);
    }

	public boolean resetElementTime(){
		return preferences.getBoolean("preference_reset_element_time", false);
	}

    /**
     * Adiciona a lista a operação apontada.
     *
     * @param time        tempo
     * @param type        código da operação
     */
    public void addItem(long time, String description, int type, long currentTime, String tag, long pauseStartMilliseconds) {

        // The first event receives the caller's currentTime; each later one receives the
        // currentTime field of the last event already in the list instead.
        EventItem item;
        if (items.isEmpty()) {
            item = new EventItem(description, time, currentTime, type, tag);
        } else {
            long previousTime = items.get(items.size() - 1).currentTime;
            item = new EventItem(description, time, previousTime, type, tag);
        }

		// With the preference on, only the first unusual end per pause start is shortened: a call
		// with pause start 5000 after one with 0 sets time to 0.001, and a next call with 5000
		// keeps its time.
		if (type == EventItem.UNUSUAL_END && resetElementTime() && pauseStartMilliseconds != lastPauseTime){
			item.time = 0.001f; // Tempo mínimo
		}
		lastPauseTime = pauseStartMilliseconds;

        items.add(item);
        notifyDataSetChanged();
    }

}
