/*
 * Shows a searchable list in a dialog. A caller builds it with create, passing an adapter and a
 * title, and each edit in the search field goes to that adapter's filter, which drives the list
 * bound to it. ViewAction events arriving through EventBus show or hide the progress bar while the
 * adapter works. The adapter and title exist only in fields, so they must be set before the view
 * is created. The dialog stays registered on the event bus from onCreate until onDestroyView.
 */
package br.com.velvalin.easytime.view.custom;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.velvalin.easytime.R;
import br.com.velvalin.easytime.service.utils.ApplicationUtils;
import br.com.velvalin.easytime.view.adapters.GenericAutoCompleteAdapter;
import br.com.velvalin.easytime.view.patterns.ActionView;
import br.com.velvalin.easytime.view.patterns.BaseActivity;
import br.com.velvalin.easytime.view.patterns.ViewAction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.greenrobot.event.EventBus;

public class ItemsDialog extends DialogFragment {
    private Unbinder unbinder;

    RecyclerView resultsListView;

    TextView titleTextView;

    EditText searchEditText;

    ProgressBar progressBar;

    /**
     * Set only through create or setAdapter and not saved with the instance state, so it is null
     * after recreation; onCreate handles that case by dismissing.
     */
    private GenericAutoCompleteAdapter adapter;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system (e.g. on rotation) without its adapter: closed, and never
        // registered, as onDestroyView won't run.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_dialog, container, false);
        // Binding must come first, because searchEditText stays null until it is bound.
        unbinder = ButterKnife.bind(this, view);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so clearing the field filters with an
                // empty sequence and leaves it to the adapter to decide what that shows.
                adapter.getFilter().filter(s);
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity().getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        resultsListView.setLayoutManager(manager);
        // The adapter supplies its own scroll listener, so scroll handling stays with the adapter
        // that fills the list.
        resultsListView.setOnScrollListener(adapter.getScrollListener());
        resultsListView.setAdapter(adapter);

        // The title set before showing is applied only here, so changing it after the view exists
        // has no visible effect.
        titleTextView.setText(title);
    }

    public void closeDialog(Button button) {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();

        EventBus.getDefault().unregister(this);
        ApplicationUtils.freeMemory();
    }

    /**
     * EventBus calls this on the main thread for each posted ViewAction. It acts only when
     * action.type is GenericAutoCompleteAdapter or one of its supertypes. SHOW makes the progress
     * bar visible, and any other action hides it with GONE.
     */
    public void onEventMainThread(ViewAction action) {
        if (action.type.isAssignableFrom(GenericAutoCompleteAdapter.class)) {
            progressBar.setVisibility(action.action.equals(ActionView.SHOW) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sets the title and adapter before the fragment is shown, so onViewCreated finds both.
     */
    public static ItemsDialog create(GenericAutoCompleteAdapter adapter, String title) {
        ItemsDialog dialog = new ItemsDialog();
        dialog.setTitle(title);
        dialog.setAdapter(adapter);

        return dialog;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAdapter(GenericAutoCompleteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The host activity must be a BaseActivity, or this cast throws. It is gone when the
        // dialog closes with its screen, e.g. on rotation.
        super.onDismiss(dialog);
        if (getActivity() != null)
            ((BaseActivity)(getActivity())).closeKeyboard();
    }
}
