/*
 * Turns an AutoCompleteTextView into a picker that takes no typing. A click opens an ItemsDialog
 * that lists the adapter's items, with the hint as its title. The adapter reports the chosen label
 * back through setLabel, which writes the label and closes the dialog. setAdapter must be called
 * before the first click.
 */
package br.com.velvalin.easytime.view.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;

import br.com.velvalin.easytime.view.adapters.GenericAutoCompleteAdapter;
import br.com.velvalin.easytime.view.patterns.UICallback;

public class EasyTimeAutoCompleteDialog extends AutoCompleteTextView implements View.OnClickListener , UICallback{

    private GenericAutoCompleteAdapter adapter;
    private ItemsDialog dialog;

    public EasyTimeAutoCompleteDialog(Context context) {
        super(context);
    }


    public EasyTimeAutoCompleteDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyTimeAutoCompleteDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EasyTimeAutoCompleteDialog(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Set on every draw, which keeps the field non-focusable, so no keyboard opens and a tap
        // reaches onClick.
        setFocusable(false);
        setClickable(true);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        dialog = ItemsDialog.create(adapter, getHint().toString());
        // getContext must be an Activity here, or the cast fails.
        dialog.show(((Activity)getContext()).getFragmentManager(), "shampoo");
    }

    public void setAdapter(GenericAutoCompleteAdapter adapter) {
        this.adapter = adapter;
        this.adapter.setUICallback(this);
    }

    @Override
    public void setLabel(String txt) {
        // A null label clears the text.
        if(txt!=null)
            setText(txt);
        else
            setText("");

        if(dialog != null)
            dialog.dismiss();
    }
}
