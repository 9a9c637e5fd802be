/*
 * Stand-in for the DBFlow runtime's Delete: DELETE FROM a table, for every row or those a where()
 * picks.
 */
package com.raizlabs.android.dbflow.sql.language;

public class Delete {

    public <T> From<T> from(Class<T> table) {
        return new From<>(null, table);
    }
}
