/*
 * Validates an EditTextPreference entry before it is saved. On OK, an empty entry gets an error
 * and the dialog is reopened through onClick. So does an entry that does not parse as the
 * configured number type or has no match for the configured pattern. Only a valid entry reaches
 * the parent, which saves it. Both rules come from XML attributes read in the two-argument
 * constructor.
 */
package br.com.velvalin.easytime.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.EditTextPreference;
import android.util.AttributeSet;

import br.com.velvalin.easytime.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EasyTimeEditTextPreference extends EditTextPreference{

    private String paramValidate;
    // 1 = integer, 2 = float, anything else = regex in paramValidate
    private int validateBy;

    public EasyTimeEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public EasyTimeEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EasyTimeEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads the styled attributes; the others leave validateBy 0 and
        // paramValidate null, which accepts any non-empty text.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EasyTimeEditTextPreference);

        try {
            // A missing validateBy attribute defaults to 0, which selects pattern mode.
            validateBy = array.getInteger(R.styleable.EasyTimeEditTextPreference_validateBy, 0);
            paramValidate = array.getString(R.styleable.EasyTimeEditTextPreference_paramValidate);
        } finally {
            array.recycle();
        }

    }

    public EasyTimeEditTextPreference(Context context) {
        super(context);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {

        // Cancel closes without saving. OK with an empty field reopens the dialog.
        if(!positiveResult){
            super.onDialogClosed(false);
        } else if(getEditText().getText().length() == 0){
            getEditText().setError(getContext().getString(R.string.required));
            onClick();
        } else{

            String entry = getEditText().getText().toString();
            boolean valid = false;

            // The number modes ignore paramValidate.
            if(validateBy == 1 || validateBy == 2){

                if(validateParse(entry))
                    valid = true;

            }else if(paramValidate != null && paramValidate.length() > 0) {
                // find looks for the pattern anywhere in the entry; the whole entry does not have
                // to match.
                Matcher matcher = Pattern.compile(paramValidate).matcher(entry);

                if (!matcher.find()) {
                    getEditText().setError(getContext().getString(R.string.pass_formated));
                } else {
                    // Only the matched part is kept: with the pattern \d+ and the entry "abc123",
                    // the field becomes "123" before the parent reads and stores it.
                    getEditText().setText(matcher.group());
                    valid = true;
                }
            } else{
                valid = true;
            }

            if(valid) {
                super.onDialogClosed(positiveResult);
            } else{
                // Reopening through onClick shows the dialog again, with the error still on the
                // field.
                onClick();
            }
        }
    }

    /**
     * Mode 1 accepts what Integer.parseInt accepts, such as "42" but not "4.2"; mode 2 uses
     * Float.parseFloat, so "4.2" passes.
     */
    private boolean validateParse(String s) {

        try {

            if(validateBy == 1)
                Integer.parseInt(s);
            else
                Float.parseFloat(s);

            return true;
        } catch (Exception exception) {
            getEditText().setError(getContext().getString(R.string.invalid_value));
            return false;
        }
    }

    public String getParamValidate() {
        return paramValidate;
    }

    public void setParamValidate(String paramValidate) {
        this.paramValidate = paramValidate;
        getEditText().invalidate();
        getEditText().requestLayout();
    }

    public int getValidateBy() {
        return validateBy;
    }

    public void setValidateBy(int validateBy) {
        this.validateBy = validateBy;
        getEditText().invalidate();
        getEditText().requestLayout();
    }
}
