/*
 * Stand-in for the DBFlow runtime's DoubleProperty: a real-number column kept as double.
 */
package com.raizlabs.android.dbflow.sql.language.property;

public class DoubleProperty extends BaseProperty<Double> {

    public DoubleProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
