/*
 * Main menu with four buttons, wired to the public methods below by MenuFragment_ViewBinding
 * through ButterKnife.bind. Each button either starts another activity or swaps
 * StandardStudyFragment into the host BaseActivity. Starting a study needs a non-empty video
 * quality saved under the key that PreferenceKeys builds for 0. Without one, a dialog sends the
 * user to ConfigActivity instead. The configuration and sync buttons finish the host activity
 * after starting theirs, while the study button keeps it.
 */
package br.com.velvalin.easytime.view.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import br.com.velvalin.easytime.R;
import br.com.velvalin.easytime.StudyActivity;
import br.com.velvalin.easytime.view.ConfigActivity;
import br.com.velvalin.easytime.view.SyncStudyActivity;
import br.com.velvalin.easytime.view.custom.EasyTimeAlertDialog;
import br.com.velvalin.easytime.view.opencamera.PreferenceKeys;
import br.com.velvalin.easytime.view.patterns.BaseActivity;
import br.com.velvalin.easytime.view.patterns.DialogActions;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class MenuFragment extends Fragment {

    private SharedPreferences sharedPreferences;
    private Unbinder unbinder;

    public MenuFragment() {}

    @Nullable
    @Override
    public View onCreateView (LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.menu_fragment, container, false);
        // Keeps the Unbinder so onDestroyView can remove the click listeners bound to this view.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override public void onDestroyView () {
        super.onDestroyView();
        // The null check covers a view that was never inflated and bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The Button argument is unused; it matches the cast done by the binding's click listener.
     */
    public void openStudy(Button button) {

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences( getActivity() );
        String videoQualityPreferenceKey = PreferenceKeys.getVideoQualityPreferenceKey(0);
        // With the "" default, an unset preference is treated like an empty one, so both lead to
        // the warning.
        String videoQuality = sharedPreferences.getString( videoQualityPreferenceKey, "" );

        if(videoQuality != null && !videoQuality.isEmpty()){
            Intent i = new Intent(getActivity().getApplicationContext(), StudyActivity.class);
            startActivity(i);
        } else {
            showResolutionWarning();
        }

    }

    public void openConfig(Button button) {
        Intent i = new Intent(getActivity().getApplicationContext(), ConfigActivity.class);
        startActivity(i);
        getActivity().finish();
    }

    public void createStandardisedStudy(Button button) {

        StandardStudyFragment fragment = new StandardStudyFragment();
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.changeFragment(fragment);

    }

    public void syncStudy(Button button) {
        Intent i = new Intent(getActivity(), SyncStudyActivity.class);
        startActivity(i);
        getActivity().finish();

    }

    private void showResolutionWarning () {

        // OK opens ConfigActivity and finishes the host activity, and cancel does nothing. The
        // dialog is shown on the activity's framework FragmentManager under the tag
        // "openConfiguration".
        EasyTimeAlertDialog.createWithThreadProcess(getString(R.string.pending_changes), getString(R.string.need_set_record_size), new DialogActions() {
            @Override public void okAction (Object... options) {
                Intent i = new Intent(getActivity().getApplicationContext(), ConfigActivity.class);
                startActivity(i);
                getActivity().finish();
            }

            @Override public void cancelAction () {

            }
        }).show( getActivity().getFragmentManager(), "openConfiguration");

    }

}
