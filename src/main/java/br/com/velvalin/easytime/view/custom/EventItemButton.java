/*
 * A Button that reacts to ViewAction events from the default EventBus while attached to a window,
 * and can show a running counter after its name. Events aimed at EventItemButton carry an optional
 * tag. A button whose tag matches ignoring case handles only SHOW and UPDATE_VIEW. Every other
 * button of this type handles an untagged SHOW, plus HIDE, RESET_COUNTER and RESET_VIEW.
 * defaultName and counter are shared by the counter methods and the reset actions.
 */
package br.com.velvalin.easytime.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import br.com.velvalin.easytime.R;
import br.com.velvalin.easytime.view.patterns.ActionView;
import br.com.velvalin.easytime.view.patterns.ViewAction;

import de.greenrobot.event.EventBus;

public class EventItemButton extends Button{

    private String defaultName;
    private int counter = 0;

    public EventItemButton(Context context) {
        super(context);
    }


    public EventItemButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventItemButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EventItemButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach pairs with the unregister in onDetachedFromWindow.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered on detach, so the bus does not keep a removed button and its screen.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public void onEvent(ViewAction action){
        // The event's type must be this class or one of its supertypes, such as Button.
        if(action.type.isAssignableFrom(EventItemButton.class)){

            // Buttons with no tag, or a tag that differs, take the else branch.
            if (this.getTag() != null && ((String)this.getTag()).equalsIgnoreCase(action.tag)) {

                switch (action.action) {
                    case SHOW: {setVisibility(VISIBLE); break;}
                    case UPDATE_VIEW: {
                        setBackground(getResources().getDrawable(R.drawable.rounded_event_button_shadow));
                        setTextColor(getResources().getColorStateList(R.color.event_color_state));
                        break;
                    }
                }
            } else{

                // The else branch also runs for tagged events: HIDE with tag "a" hides every
                // button except the one tagged "a", which the switch leaves as it is.
                if(action.tag == null && action.action == ActionView.SHOW){
                    setVisibility(VISIBLE);
                }else if(action.action == ActionView.HIDE){
                    setVisibility(GONE);
                }else if(action.action == ActionView.RESET_COUNTER){
                    setCounter(0);
                    if(defaultName != null)
                        setText(defaultName);
                }else if(action.action == ActionView.RESET_VIEW){
                    // RESET_VIEW also forgets defaultName, so a later RESET_COUNTER leaves the
                    // text unchanged.
                    setText(R.string.add_element);
                    clearProperties();
                    setBackground(getResources().getDrawable(R.drawable.rounded_text_view));
                    setTextColor(getResources().getColor(R.color.grey_25));
                }
            }
        }
    }

    private void clearProperties() {
        defaultName = null;
        counter = 0;
    }

    /**
     * The first call saves the current text as the base name and later calls reuse it. So "Stop"
     * becomes "Stop - 1", then "Stop - 2", not "Stop - 1 - 2".
     */
    public void updateCounterAndSetText(){
        if(counter == 0)
            this.defaultName = this.getText().toString();

        this.setText(String.format("%s - %d",defaultName, ++counter));
    }

    /**
     * Sets a new base name but keeps counting from the current counter.
     */
    public void updateCounterAndSetText(String name){
        this.defaultName = name;
        this.setText(String.format("%s - %d",defaultName, ++counter));
    }

    private void setCounter(int counter){
        this.counter = counter;
    }

}
