/*
 * Enumerates six states: stopped, recording, paused, unusual, saved and new.
 */
package br.com.velvalin.easytime.view.patterns;

public enum State {
    STOPPED, RECORDING, PAUSED, UNUSUAL, SAVED, NEW
}
