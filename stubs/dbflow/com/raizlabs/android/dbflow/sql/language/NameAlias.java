/*
 * Stand-in for the DBFlow runtime's NameAlias: how a query names a column, for example "`name`",
 * "`OperationModel`.`id`" or "COUNT(*)".
 */
package com.raizlabs.android.dbflow.sql.language;

public class NameAlias {

    private final String query;

    public NameAlias(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
