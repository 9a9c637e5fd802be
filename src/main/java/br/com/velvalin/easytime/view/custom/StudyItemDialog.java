package br.com.velvalin.easytime.view.custom;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import br.com.velvalin.easytime.R;
import br.com.velvalin.easytime.service.utils.ApplicationUtils;
import br.com.velvalin.easytime.view.model.StudyElement;
import br.com.velvalin.easytime.view.patterns.DialogActions;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Classe responsável pela edição/criação dos elementos de estudo (items que podem treinados) por meio do uso
 * de janelas/dialogs
 */
public class StudyItemDialog extends DialogFragment {
    EditText studyNameEditText;

    EditText studyFreqAEditText;

    EditText studyFreqBEditText;

    Spinner skillSpinner;

    Spinner effortSpinner;

    EditText toleranceEditText;

    TextView titleStudyDialogTextView;


    private StudyElement element;
    private DialogActions<StudyElement> dialogActions;
    private String title;
    private String defaultName;
    private char character;
    private Unbinder unbinder;
    private String elementTag;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.study_item_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        titleStudyDialogTextView.setText(getTitle());


        if (element != null) {
            studyNameEditText.setText(element.description);
            studyFreqAEditText.setText(String.valueOf(element.getFrequencyA()));
            studyFreqBEditText.setText(String.valueOf(element.getFrequencyB()));
            toleranceEditText.setText(String.valueOf(element.getTolerance()).replace(".", ","));

            // Search Effort Selected item
            for (int index = 0; index < effortSpinner.getAdapter().getCount(); index++) {
                String effort = element.getEffort().replace(".", ",");
                if (effortSpinner.getAdapter().getItem(index).equals(effort)) {
                    effortSpinner.setSelection(index, true);
                    break;
                }
            }

            // Search Skill Selected item
            for (int index = 0; index < skillSpinner.getAdapter().getCount(); index++) {
                String skill = element.getSkill().replace(".", ",");
                if (skillSpinner.getAdapter().getItem(index).equals(skill)) {
                    skillSpinner.setSelection(index, true);
                    break;
                }
            }
        } else {
            int[] predefinedFrequency = (new ApplicationUtils()).getFrequency(getActivity().getApplicationContext());

            skillSpinner.setSelection(9);
            effortSpinner.setSelection(9);

            studyFreqAEditText.setText(String.valueOf(predefinedFrequency[0]));
            studyFreqBEditText.setText(String.valueOf(predefinedFrequency[1]));
        }
    }

    public static StudyItemDialog createDialog(StudyElement element, String title) {
        StudyItemDialog dialog = new StudyItemDialog();
        dialog.setTitle(title);
        dialog.setElement(element);
        dialog.setStyle(STYLE_NO_TITLE, 0);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    void okEventClick(Button button) {
        StudyElement studyElement = new StudyElement();
        studyElement.setDescription(studyNameEditText.getText().toString().trim().isEmpty() ? getDefaultName() :
                studyNameEditText.getText().toString().trim());
        try {
            studyElement.setFrequencyA((studyFreqAEditText.getText().length() == 0) ? 0 :
                    Integer.parseInt(studyFreqAEditText.getText().toString()));
            studyElement.setFrequencyB((studyFreqBEditText.getText().length() == 0) ? 0 :
                    Integer.parseInt(studyFreqBEditText.getText().toString()));
            studyElement.setSkill(getFormattedValue((String) skillSpinner.getSelectedItem()));
            studyElement.setEffort(getFormattedValue((String) effortSpinner.getSelectedItem()));
            studyElement.setTolerance((toleranceEditText.getText().length() == 0) ? 0 :
                    Float.parseFloat(getFormattedValue(toleranceEditText.getText().toString())));
        } catch (NumberFormatException e) {
            // A frequency beyond the int range, or a tolerance such as "," or "1,2,3", keeps the
            // dialog open.
            Toast.makeText(getActivity(), R.string.invalid_value, Toast.LENGTH_SHORT).show();
            return;
        }
        studyElement.setCharacter(String.valueOf(new char[]{character}));
        studyElement.setTag(elementTag);

        dialogActions.okAction(studyElement);
        dismiss();
    }

    private String getFormattedValue(String value) {
        return value.replace(",", ".");
    }

    void cancelEventClick(Button button) {
        dialogActions.cancelAction();
        dismiss();
    }

    public void setDialogActions(DialogActions<StudyElement> dialogActions) {
        this.dialogActions = dialogActions;
    }

    public void setElement(StudyElement element) {
        this.element = element;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public void setDefaultName(Activity activity, char character) {
        this.defaultName = activity.getString(R.string.element_default_name) + " " + character;
        this.character = character;
    }

    public void setDefaultName(Activity activity, String numberDescription) {
        this.defaultName = activity.getString(R.string.element_default_name) + " " + numberDescription;
        this.character = '\u0000';
    }

    public void setElementTag(String elementTag) {
        this.elementTag = elementTag;
    }


}
