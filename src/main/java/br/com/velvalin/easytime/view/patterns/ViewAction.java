/*
 * Describes a view command: the target class, the ActionView to apply and a tag string.
 */
package br.com.velvalin.easytime.view.patterns;

public class ViewAction {
    public Class type;
    public ActionView action;
    public String tag;

    public ViewAction() {
    }

    public ViewAction(Class type, ActionView action, String tag) {
        this.type = type;
        this.action = action;
        this.tag = tag;
    }
}
