/*
 * Names three database outcomes that a DatabaseNotifier can carry as its action.
 */
package br.com.velvalin.easytime.view.patterns;

public enum ActionDataBase {
    UPDATE_DONE, DATA_BASE_CLEANED, DELETE_DONE
}
