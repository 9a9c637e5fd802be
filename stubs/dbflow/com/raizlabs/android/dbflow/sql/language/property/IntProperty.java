/*
 * Stand-in for the DBFlow runtime's IntProperty: a whole-number column kept as int.
 */
package com.raizlabs.android.dbflow.sql.language.property;

public class IntProperty extends BaseProperty<Integer> {

    public IntProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
