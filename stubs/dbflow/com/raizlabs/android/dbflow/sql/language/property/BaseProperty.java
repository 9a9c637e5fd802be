/*
 * Stand-in for the DBFlow runtime's BaseProperty: a column of a model's table, from which queries
 * build their conditions. Values compared with a column become bound parameters.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.sql.language.NameAlias;

public class BaseProperty<T> implements IProperty {

    private final Class<?> table;

    private final String cursorKey;

    private final NameAlias nameAlias;

    public BaseProperty(Class<?> table, String columnName) {
        this(table, QueryBuilder.quoteIfNeeded(columnName), null);
    }

    private BaseProperty(Class<?> table, String cursorKey, String tableName) {
        this.table = table;
        this.cursorKey = cursorKey;
        this.nameAlias = new NameAlias(tableName == null ? cursorKey : tableName + "." + cursorKey);
    }

    @Override
    public NameAlias getNameAlias() {
        return nameAlias;
    }

    /**
     * The quoted column name alone, for example "`name`", as ContentValues keys use it.
     */
    public String getCursorKey() {
        return cursorKey;
    }

    /**
     * The same column named with its table, for example "`OperationModel`.`name`", as a join needs.
     */
    public BaseProperty<T> withTable() {
        return new BaseProperty<>(table, cursorKey, FlowManager.getTableName(table));
    }

    public Condition eq(T value) {
        return Condition.column(nameAlias).eq(value);
    }

    /**
     * Compares with another column, as a join's ON does.
     */
    public Condition eq(IProperty property) {
        return Condition.column(nameAlias).eq(property);
    }

    public Condition isNot(T value) {
        return Condition.column(nameAlias).isNot(value);
    }

    public Condition like(String pattern) {
        return Condition.column(nameAlias).like(pattern);
    }

    public Condition isNotNull() {
        return Condition.column(nameAlias).isNotNull();
    }
}
