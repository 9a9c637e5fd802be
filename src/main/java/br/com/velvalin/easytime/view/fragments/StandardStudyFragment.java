/*
 * Form screen for a standardised study, hosted in a BaseActivity. A MainUI built with this
 * fragment loads the form adapters once the view exists, turns the form into a StudyModel on save,
 * clears it on discard and is released with the view. Saving adds the video directory and storage
 * location from StorageUtils, marks the model STANDARDIZE, saves it and posts a STUDY_SAVED
 * Notifier on the default EventBus. After a save, saveStudy returns to MenuFragment, while
 * saveAndNewStudy stays on the form.
 */
package br.com.velvalin.easytime.view.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import br.com.velvalin.easytime.R;
import br.com.velvalin.easytime.core.dao.EasyTimeDAO;
import br.com.velvalin.easytime.core.dao.model.StudyModel;
import br.com.velvalin.easytime.core.dao.model.TypeStudy;
import br.com.velvalin.easytime.core.exception.InvalidFieldException;
import br.com.velvalin.easytime.service.utils.Notifier;
import br.com.velvalin.easytime.service.utils.TypeRequest;
import br.com.velvalin.easytime.view.custom.EasyTimeAutoCompleteDialog;
import br.com.velvalin.easytime.view.opencamera.StorageUtils;
import br.com.velvalin.easytime.view.opencamera.UI.MainUI;
import br.com.velvalin.easytime.view.patterns.BaseActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.greenrobot.event.EventBus;

public class StandardStudyFragment extends Fragment {

    EasyTimeAutoCompleteDialog productAutoText;
    EasyTimeAutoCompleteDialog sectorAutoText;
    EasyTimeAutoCompleteDialog processAutoText;
    EasyTimeAutoCompleteDialog operationAutoText;
    EasyTimeAutoCompleteDialog machineAutoText;
    EditText additionalEditText;
    EditText obsEditText;
    EditText operatorEditText;
    EditText versionEditText;

    private Unbinder unbinder;
    private MainUI mainUI;
    private EasyTimeDAO dao;
    private StorageUtils storageUtils;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.standard_study_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // MainUI receives the fragment as well as the activity, and the public getters below
        // expose the form widgets to other classes.
        mainUI = new MainUI((BaseActivity) getActivity(), this);
        dao = new EasyTimeDAO();
        return rootView;
    }

    @Override public void onViewCreated ( View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated( view, savedInstanceState );
        // Adapters load here, not in onCreateView, so the view returned from there is already in
        // place.
        mainUI.loadAdapters();
    }

    @Override public void onDestroyView () {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // mainUI is released after unbinding; it is created in onCreateView, so this relies on
        // that having run.
        mainUI.release();
    }

    public void backToHome(View view) {
        MenuFragment fragment = new MenuFragment();
        BaseActivity activity = (BaseActivity) getActivity();
        activity.changeFragment(fragment);
    }

    /**
     * On InvalidFieldException the message is shown as a toast and the user stays on the form.
     */
    public void saveStudy(View view) {
        try {
            loadStudy();
            notifyUser(getString(R.string.study_saved_msg));
            backToHome(view);
        } catch (InvalidFieldException exception) {
            notifyUser(exception.getMessage());
        }
    }

    private void loadStudy () {

        // Created on the first save and reused for later saves from this fragment.
        if(storageUtils == null) {
            storageUtils = new StorageUtils(getContext());
        }

        // If this or any later step throws InvalidFieldException, the caller shows the message and
        // STUDY_SAVED is not posted, because the post comes last.
        StudyModel study = mainUI.validateAndLoadStudyModel();
        study.setPath(storageUtils.getVideoDirPath());
        study.setInternal(storageUtils.isInternal());
        study.setType(TypeStudy.STANDARDIZE);
        study.save();
        // Posted after save, so listeners are told only once the save call has returned.
        EventBus.getDefault().post(new Notifier(TypeRequest.STUDY_SAVED));
    }

    public void discardStudy(View view) {
        mainUI.clearForm();
    }

    /**
     * Unlike saveStudy, stays on this screen after saving, and nothing here clears the form.
     */
    public void saveAndNewStudy(View view) {
        try {
            loadStudy();
            notifyUser(getString(R.string.study_saved_msg));
        } catch (InvalidFieldException exception) {
            notifyUser(exception.getMessage());
        }
    }

    private void notifyUser(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    public EasyTimeAutoCompleteDialog getProductAutoText() {
        return productAutoText;
    }

    public EasyTimeAutoCompleteDialog getSectorAutoText() {
        return sectorAutoText;
    }

    public EasyTimeAutoCompleteDialog getProcessAutoText() {
        return processAutoText;
    }

    public EasyTimeAutoCompleteDialog getOperationAutoText() {
        return operationAutoText;
    }

    public EasyTimeAutoCompleteDialog getMachineAutoText() {
        return machineAutoText;
    }

    public EditText getAdditionalEditText() {
        return additionalEditText;
    }

    public EditText getObsEditText() {
        return obsEditText;
    }

    public EditText getOperatorEditText() {
        return operatorEditText;
    }

    public EditText getVersionEditText() {
        return versionEditText;
    }
}
