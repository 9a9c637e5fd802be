/*
 * Shows a non-cancellable dialog that counts down 30 seconds, showing the seconds left, then
 * closes and runs the caller's okAction. The OK button runs that action at once, and cancel only
 * closes. Closing by any route goes through onDismiss, which cancels the timer, so the timed
 * action does not also fire after a button press. The countdown starts when the view is created.
 */
package br.com.velvalin.easytime.view.custom;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import br.com.velvalin.easytime.R;
import br.com.velvalin.easytime.view.patterns.DialogActions;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class RetryDialog extends DialogFragment {
    TextView retryCounterTextView;

    private Handler handler;
    private CountDownTimer timer;
    private DialogActions actions;
    private Unbinder unbinder;

    public static RetryDialog create(Context context, DialogActions actions) {
        RetryDialog dialog = new RetryDialog();
        dialog.setActions(actions);
        // Back presses and outside taps can't close it, so only the buttons or the timer end it.
        dialog.setCancelable(false);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system (e.g. on rotation) without its actions: closed.
        if (savedInstanceState != null)
            dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.retry_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startCounter();
    }

    private void startCounter() {
        // Uses 30 000 ms with 1 000 ms ticks. Integer division truncates, so a tick with 29 950 ms
        // left shows 29.
        int millisInFuture = 1000 * 30;
        timer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A tick can arrive after onDestroyView has nulled the view field, hence the
                // check.
                if (retryCounterTextView != null)
                    retryCounterTextView.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // The screen may have saved its state meanwhile (the app in the background).
                dismissAllowingStateLoss();
                if (actions != null)
                    actions.okAction();
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null when the view was never created.
        if (unbinder != null)
            unbinder.unbind();
    }

    public void cancelButton(Button button) {
        dismiss();
    }

    public void okButton(Button button) {
        dismiss();
        actions.okAction();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Stops pending ticks and onFinish, so okAction can't run a second time after OK already
        // ran it.
        if (timer != null)
            timer.cancel();
    }

    public void setActions(DialogActions actions) {
        this.actions = actions;
    }
}
