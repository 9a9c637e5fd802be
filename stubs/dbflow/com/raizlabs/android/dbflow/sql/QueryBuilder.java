/*
 * Stand-in for the DBFlow runtime's QueryBuilder, of which the app uses only the quoting of names.
 */
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    /**
     * Puts a name in backquotes, as the checked-in SQL writes table and column names. A name
     * already quoted is returned as it is: "id" and "`id`" both give "`id`".
     */
    public static String quoteIfNeeded(String name) {
        return name.startsWith("`") ? name : "`" + name + "`";
    }
}
