/*
 * A dialog that lets the user edit the description of a StudyElement and reports the result
 * through a DialogActions callback. createDialog stores the title and element and picks a
 * title-less style. onCreateView inflates the layout and binds the views with ButterKnife, and
 * onViewCreated fills in the title and current description, then focuses the field and shows the
 * keyboard. OK writes the trimmed text into the element and passes it to okAction, while Cancel
 * calls cancelAction; both then hide the keyboard and dismiss. setDialogActions has to be called
 * before either button is pressed.
 */
package br.com.velvalin.easytime.view.custom;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.velvalin.easytime.R;
import br.com.velvalin.easytime.view.model.StudyElement;
import br.com.velvalin.easytime.view.patterns.DialogActions;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class StudyItemNameOnlyDialog extends DialogFragment {

    private String title;
    private StudyElement element;

    EditText studyNameEditText;
    TextView titleStudyDialogTextView;

    private DialogActions<StudyElement> dialogActions;

    private Unbinder unbinder;

    private InputMethodManager inputManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view to the dialog
        // itself.
        final View rootView = inflater.inflate(R.layout.study_item_name_only_dialog, container, false);
        // bind fills studyNameEditText and titleStudyDialogTextView and wires the OK and Cancel
        // clicks; the Unbinder it returns is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        inputManager = (InputMethodManager)
                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This hides the keyboard state for the activity window; applyFocusAndOpenKeyboard later
        // asks for it on the dialog's own window.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        titleStudyDialogTextView.setText(getTitle());

        // With no element, the field keeps whatever text the layout gives it.
        if (element != null) {
            studyNameEditText.setText(element.getDescription());
        }

        applyFocusAndOpenKeyboard();
    }

    /**
     * Select-all on focus means typing replaces the old description. The keyboard is forced open
     * only if requestFocus was accepted.
     */
    private void applyFocusAndOpenKeyboard() {
        studyNameEditText.setSelectAllOnFocus(true);
        boolean focus = studyNameEditText.requestFocus();
        if (focus) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public static StudyItemNameOnlyDialog createDialog(StudyElement element, String title) {
        StudyItemNameOnlyDialog d = new StudyItemNameOnlyDialog();
        d.setTitle(title);
        d.setElement(element);

        // Theme 0 keeps the default theme for this style; the title is shown in
        // titleStudyDialogTextView instead.
        d.setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        return d;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, so nothing may touch them once the view is
        // destroyed.
        unbinder.unbind();
    }

    /**
     * For example, typed text "  Physics " is stored as "Physics".
     */
    void okEventClick(Button button) {
        // Keeps the previous description when the typed text is blank
        element.setDescription(studyNameEditText.getText().toString().trim().isEmpty()
                ? element.getDescription() : studyNameEditText.getText().toString().trim());
        // okAction receives the same element instance, changed in place.
        dialogActions.okAction(element);
        closeKeyboard();
        dismiss();
    }

    private void closeKeyboard() {
        inputManager.hideSoftInputFromWindow(studyNameEditText.getWindowToken(),0);
    }

    /**
     * The element is left unchanged on cancel.
     */
    void cancelEventClick(Button button) {
        dialogActions.cancelAction();
        closeKeyboard();
        dismiss();
    }

    public void setDialogActions(DialogActions<StudyElement> dialogActions) {
        this.dialogActions = dialogActions;
    }

    public void setElement(StudyElement element) {
        this.element = element;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
