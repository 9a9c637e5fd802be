/*
 * Stand-in for the DBFlow runtime's FloatProperty: a real-number column kept as float.
 */
package com.raizlabs.android.dbflow.sql.language.property;

public class FloatProperty extends BaseProperty<Float> {

    public FloatProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
