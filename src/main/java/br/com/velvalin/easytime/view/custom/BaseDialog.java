/*
 * Builds a titled dialog with an optional message and any number of EditText fields, and passes
 * the typed texts to a DialogActions callback when OK is pressed. Fields are collected with
 * setNewItemLayout and only placed into the layout's container in onCreateView, so they must be
 * added before the dialog is shown. The static factories set the title, message or single field
 * and the no-title style. The caller still has to set the actions, because both buttons call them.
 */
package br.com.velvalin.easytime.view.custom;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.velvalin.easytime.R;
import br.com.velvalin.easytime.StudyActivity;
import br.com.velvalin.easytime.view.patterns.DialogActions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseDialog extends DialogFragment{

    private DialogActions<String> dialogActions;
    private String message;
    /**
     * Fields in the order they were added; okClickAction returns their texts in that same order.
     */
    private List<EditText> viewItems = new ArrayList<>();
    private String title;
    private View mainView;

    public View getMainView() {
        return mainView;
    }

    public void setNewItemLayout(EditText item){
        viewItems.add(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system (e.g. on rotation) without its fields and actions: closed.
        if(savedInstanceState != null)
            dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept so callers can reach the inflated layout through getMainView once the view exists.
        mainView = inflater.inflate(R.layout.custom_dialog, container, false);

        mainView.findViewById(R.id.dialogButtonCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelClickAction();
            }
        });

        mainView.findViewById(R.id.dialogButtonOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okClickAction();
            }
        });

        LinearLayout layout = (LinearLayout) mainView.findViewById(R.id.dialogContainer);

        // Fields appear in the container in insertion order, below the message.
        for (View item : viewItems) {
            layout.addView(item);
        }

        // Without a message the message view is set to GONE, as in a dialog made by
        // createSingleField.
        if(message != null)
            ((TextView)mainView.findViewById(R.id.messageTextView)).setText(message);
        else
            mainView.findViewById(R.id.messageTextView).setVisibility(View.GONE);

        ((TextView)mainView.findViewById(R.id.titleDialogTextView)).setText(title);

        return mainView;
    }

    public static BaseDialog createConfirmationDialog(String message, String title) {

        BaseDialog baseDialog = new BaseDialog();
        baseDialog.setMessage(message);
        baseDialog.setTitle(title);
        baseDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        return baseDialog;
    }

    public void setDialogActions(DialogActions<String> dialogActions) {
        this.dialogActions = dialogActions;
    }

    /**
     * The dialog closes before the cancel callback runs.
     */
    public void cancelClickAction() {
        dismiss();
        dialogActions.cancelAction();
    }

    /**
     * Validation stops at the first empty field: that field gets an error and focus, the dialog
     * stays open and okAction is not called. Example: with two fields and an empty second one, the
     * first text is read, then the method returns at the second. A confirmation dialog has no
     * fields, so okAction receives an empty array.
     */
    public void okClickAction() {

        String[] values = new String[viewItems.size()];
        int cont = 0;

        for (EditText current : viewItems) {

            if(current.getText().length() == 0){
                current.setError(getString(R.string.field_empty_error));
                current.requestFocus();
                return;
            }

            values[cont] = current.getText().toString();
            cont++;
        }

        // The callback runs while the dialog is still showing; it closes only afterwards.
        dialogActions.okAction(values);
        dismiss();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static BaseDialog createMultipleFields(HashMap<String, View> fields, String title, StudyActivity studyActivity,int length) {

        return null;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only the first value in size is used, as the maximum character count; with no size the field
     * has no length limit. The field is inflated without a parent so it can be added to the
     * dialog's container later.
     */
    public static BaseDialog createSingleField(String hint, String title, Activity activity, int... size) {

        BaseDialog baseDialog = new BaseDialog();
        EditText textView = (EditText) activity.getLayoutInflater().inflate(R.layout.base_edit_text, null, false);
        textView.setHint(hint);
        if(size != null && size.length>0)
            textView.setFilters(new InputFilter[] {new InputFilter.LengthFilter(size[0])});
        baseDialog.setNewItemLayout(textView);
        baseDialog.setTitle(title);
        baseDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        return baseDialog;

    }
}
