/*
 * Callbacks for choosing one item in a filter and for clearing the choice.
 */
package br.com.velvalin.easytime.view.patterns;

public interface FilterAction<Entity> {

    void selectItem(Entity item);

    void resetSelected();
}
