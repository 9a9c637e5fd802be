/*
 * Stand-in for the DBFlow runtime's LongProperty: a whole-number column kept as long.
 */
package com.raizlabs.android.dbflow.sql.language.property;

public class LongProperty extends BaseProperty<Long> {

    public LongProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
