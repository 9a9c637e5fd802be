/*
 * Shows a warning icon that stays hidden until a message is added; tapping it opens a dialog
 * listing every stored message. Messages are kept by key, so adding a second message with an
 * existing key replaces the first rather than adding a row. prepare empties the store and hides
 * the icon again. Every constructor calls prepare through initialize.
 */
package br.com.velvalin.easytime.view.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import br.com.velvalin.easytime.R;
import br.com.velvalin.easytime.view.adapters.ErrorsListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotifierImageView extends ImageView implements View.OnClickListener {

    /**
     * HashMap keeps no order, so the dialog lists messages in no fixed order.
     */
    private HashMap<String, String> messages;


    public NotifierImageView(Context context) {
        super(context);
        initialize();
    }

    public NotifierImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public NotifierImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public NotifierImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        setOnClickListener(this);
        setImageResource(R.drawable.ic_alert_warning);
        prepare();
    }


    @Override
    public void onClick(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, since the AlertDialog supplies the container through setView.
        View messagesView = inflater.inflate(R.layout.error_msg_dialog, null);


        // Load List View
        ListView listView = (ListView) messagesView.findViewById(R.id.errorsListView);
        listView.setAdapter(new ErrorsListAdapter(inflater, getMessagesList()));
        builder.setView(messagesView);
        builder.setTitle(getContext().getString(R.string.errors_sync_title));

        // Show Alert
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void addMessage(String key, String message) {
        messages.put(key, message);

        // Shows the icon when the first distinct key arrives. Later keys leave it visible, and a
        // repeated key does not grow the count.
        if (messages.size() == 1)
            setVisibility(VISIBLE);
    }

    public void prepare() {
        // Replaces the map rather than clearing it, then hides the icon until addMessage runs
        // again.
        messages = new HashMap<>();
        setVisibility(GONE);
    }

    /**
     * Copies the entries into a list because ErrorsListAdapter takes a List. The entries
     * themselves belong to the map and are not copies.
     */
    public List<Map.Entry<String, String>> getMessagesList() {
        List<Map.Entry<String, String>> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : messages.entrySet()) {
            list.add(entry);
        }

        return list;
    }
}
