/*
 * Listener with one callback for a good event and one for a bad one.
 */
package br.com.velvalin.easytime.view.patterns;

public interface SpectatorUI {
    void somethingHappened();
    void somethingBadHappened();
}
