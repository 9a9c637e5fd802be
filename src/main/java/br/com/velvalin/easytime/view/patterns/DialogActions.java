/*
 * Callback pair for a dialog's OK, which takes zero or more entities, and its Cancel.
 */
package br.com.velvalin.easytime.view.patterns;

public interface DialogActions<Entity> {

    void okAction(Entity... object);

    void cancelAction();
}
