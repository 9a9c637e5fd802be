/*
 * Lists the commands that a ViewAction can ask a view to carry out.
 */
package br.com.velvalin.easytime.view.patterns;

public enum ActionView {
    SHOW, HIDE, LOCK, UNLOCK, ENABLE, DISABLE, VALIDATE, RESET_VIEW, UPDATE_VIEW, RESET_COUNTER
}
