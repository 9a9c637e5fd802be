/*
 * Stand-in for the DBFlow runtime's ModelContainer: a model's column values kept by column name
 * instead of in the model's fields.
 */
package com.raizlabs.android.dbflow.structure.container;

import java.util.HashMap;
import java.util.Map;

public class ModelContainer<T, D> {

    final Class<T> table;

    private final Map<String, Object> values = new HashMap<>();

    ModelContainer(Class<T> table) {
        this.table = table;
    }

    ModelContainer(ModelContainer<T, ?> container) {
        this.table = container.table;
        this.values.putAll(container.values);
    }

    public void put(String columnName, Object value) {
        values.put(columnName, value);
    }

    /**
     * Leaves the column unset, so the getters below answer 0, false or null for it.
     */
    public void putDefault(String columnName) {
        values.remove(columnName);
    }

    public Object getValue(String columnName) {
        return values.get(columnName);
    }

    public String getStringValue(String columnName) {
        Object value = values.get(columnName);
        return value == null ? null : value.toString();
    }

    public int getIntValue(String columnName) {
        return (int) getLngValue(columnName);
    }

    public float getFltValue(String columnName) {
        Object value = values.get(columnName);
        return value instanceof Number ? ((Number) value).floatValue() : 0;
    }

    public long getLngValue(String columnName) {
        Long value = getLongValue(columnName);
        return value == null ? 0 : value;
    }

    public Long getLongValue(String columnName) {
        Object value = values.get(columnName);
        return value instanceof Number ? ((Number) value).longValue() : null;
    }

    /**
     * A flag read from a cursor is kept as the number 1 or 0.
     */
    public boolean getBoolValue(String columnName) {
        Object value = values.get(columnName);
        return value instanceof Boolean ? (Boolean) value : value instanceof Number && ((Number) value).intValue() != 0;
    }

    /**
     * A value kept under a column that links to another table: that table's container, or null.
     */
    @SuppressWarnings("unchecked")
    public <U> ModelContainer<U, ?> getInstance(Object value, Class<U> table) {
        return value instanceof ModelContainer ? (ModelContainer<U, ?>) value : null;
    }
}
