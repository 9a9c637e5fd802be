/*
 * Stand-in for the DBFlow runtime's Property: a column of any type (text, flag, date or enum).
 */
package com.raizlabs.android.dbflow.sql.language.property;

public class Property<T> extends BaseProperty<T> {

    public Property(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
