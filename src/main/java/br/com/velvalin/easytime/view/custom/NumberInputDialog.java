package br.com.velvalin.easytime.view.custom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.velvalin.easytime.R;

/**
 * Dialog responsável por obter um numero inteiro do usuário
 */
public class NumberInputDialog extends DialogFragment {
    /**
     * Listener to provide the caller functionalities
     */
    public interface OnNumberInputDialogListener {
        /**
         * Called only when the field is not empty, with the parsed value.
         */
        void onNumberInputDialogPositiveClick(DialogFragment dialog, int value);

        /**
         * Called before the dialog is cancelled.
         */
        void onNumberInputDialogNegativeClick(DialogFragment dialog);
    }

    private OnNumberInputDialogListener listener;
    private EditText inputEditText;
    private String message;

    /**
     * Without a listener, OK does nothing and Cancel only closes the dialog.
     */
    public void setListener(OnNumberInputDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Read only in onCreateDialog, so set it before the dialog is shown.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.custom_dialog_v2, null);

        // Config message
        if (message != null) {
            TextView messageTextView = (TextView) view.findViewById(R.id.dialog_message);
            // If the layout has no dialog_message view, the message is skipped.
            if (messageTextView != null)
                messageTextView.setText(message);
        }

        // Config input field
        inputEditText = (EditText) view.findViewById(R.id.input_edit_text);

        // Config buttons
        Button okButton = (Button) view.findViewById(R.id.dialogButtonOK);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK never dismisses the dialog; closing it is left to the listener.
                if (listener != null) {
                    String value = inputEditText.getText().toString();

                    // Empty input is ignored. Non-digits or values beyond the int range, such as
                    // "2147483648", mark the field as invalid and the listener is not called.
                    if (!TextUtils.isEmpty(value)) {
                        int intValue;
                        try {
                            intValue = Integer.parseInt(value);
                        } catch (NumberFormatException e) {
                            inputEditText.setError(getString(R.string.invalid_value));
                            return;
                        }
                        listener.onNumberInputDialogPositiveClick(NumberInputDialog.this, intValue);
                    }
                }
            }
        });

        Button cancelButton = (Button) view.findViewById(R.id.dialogButtonCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told before the dialog is cancelled.
                if (listener != null)
                    listener.onNumberInputDialogNegativeClick(NumberInputDialog.this);
                NumberInputDialog.this.getDialog().cancel();
            }
        });

        builder.setView(view);

        return builder.create();
    }
}
