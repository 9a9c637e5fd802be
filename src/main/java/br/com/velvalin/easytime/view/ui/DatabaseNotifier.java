/*
 * Carries a database event: the ActionDataBase outcome that happened and, when given, the name of
 * the affected table.
 */
package br.com.velvalin.easytime.view.ui;

import br.com.velvalin.easytime.view.patterns.ActionDataBase;

public class DatabaseNotifier {
    public ActionDataBase action;
    public String table;


    public DatabaseNotifier() {
    }

    public DatabaseNotifier(ActionDataBase action, String table) {
        this.action = action;
        this.table = table;
    }

    /**
     * Without a table, the table field stays null, as it does with the empty constructor.
     */
    public DatabaseNotifier(ActionDataBase action) {
        this.action = action;
    }
}
