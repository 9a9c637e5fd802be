/*
 * Stand-in for the DBFlow runtime's Condition: one column compared with a value, which is bound as
 * a parameter, or with another column.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

public class Condition implements SQLCondition {

    final NameAlias column;

    private String operation;

    Object value;

    private boolean hasValue;

    private Condition(NameAlias column) {
        this.column = column;
    }

    public static Condition column(NameAlias column) {
        return new Condition(column);
    }

    public Condition eq(Object value) {
        return operation("=", value);
    }

    public Condition isNot(Object value) {
        return operation("!=", value);
    }

    public Condition like(String pattern) {
        return operation(" LIKE ", pattern);
    }

    public Condition isNotNull() {
        operation = " IS NOT NULL";
        return this;
    }

    private Condition operation(String operation, Object value) {
        this.operation = operation;
        this.value = value;
        this.hasValue = true;
        return this;
    }

    @Override
    public void appendTo(StringBuilder sql, List<Object> args) {
        sql.append(column.getQuery()).append(operation);
        if (value instanceof IProperty) {
            sql.append(((IProperty) value).getNameAlias().getQuery());
        } else if (hasValue) {
            sql.append('?');
            args.add(toDatabaseValue(value));
        }
    }

    /**
     * The value as its column stores it: through the converter registered for its class (a Date
     * becomes its milliseconds), and an enum by its constant name, as the adapters write them.
     */
    @SuppressWarnings("unchecked")
    static Object toDatabaseValue(Object value) {
        TypeConverter converter = value == null ? null : FlowManager.getTypeConverterForClass(value.getClass());
        if (converter != null) {
            value = converter.getDBValue(value);
        }
        return value instanceof Enum ? ((Enum<?>) value).name() : value;
    }
}
