/*
 * Stand-in for the DBFlow runtime's Where: the WHERE, ORDER BY, LIMIT and OFFSET of a SELECT,
 * DELETE or UPDATE, and the calls that run it. Every value is bound as a parameter.
 */
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {

    private final From<T> from;

    private final Update<T> update;

    private final ConditionGroup conditions = ConditionGroup.clause();

    private final StringBuilder orderBy = new StringBuilder();

    private Integer limit;

    private Integer offset;

    /**
     * One of from and update is given: the statement is the From's SELECT or DELETE, or the UPDATE.
     */
    Where(From<T> from, Update<T> update) {
        this.from = from;
        this.update = update;
    }

    public Where<T> and(SQLCondition condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> or(SQLCondition condition) {
        conditions.or(condition);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.append(orderBy.length() == 0 ? " ORDER BY " : ",")
                .append(property.getNameAlias().getQuery()).append(ascending ? " ASC" : " DESC");
        return this;
    }

    public Where<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    /**
     * Used together with limit, as the app's paging does.
     */
    public Where<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    /**
     * Each row is loaded into a new model through the table's adapter.
     */
    public List<T> queryList() {
        List<Object> args = new ArrayList<>();
        String sql = toSql(false, args);
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        List<T> models = new ArrayList<>();
        try (Cursor cursor = database().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }

    /**
     * The first row, or null when none matches.
     */
    public T querySingle() {
        limit = 1;
        List<T> models = queryList();
        return models.isEmpty() ? null : models.get(0);
    }

    public long count() {
        return count(database());
    }

    /**
     * The number of rows the statement would read, whatever columns it selects.
     */
    public long count(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        try (DatabaseStatement statement = wrapper.compileStatement(toSql(true, args), args)) {
            return statement.simpleQueryForLong();
        }
    }

    public void execute() {
        List<Object> args = new ArrayList<>();
        try (DatabaseStatement statement = database().compileStatement(toSql(false, args), args)) {
            statement.executeUpdateDelete();
        }
    }

    private String toSql(boolean count, List<Object> args) {
        StringBuilder sql = new StringBuilder();
        if (update != null) {
            update.appendHead(sql, args);
        } else {
            from.appendHead(sql, args, count);
        }
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ");
            conditions.appendTo(sql, args);
        }
        sql.append(orderBy);
        if (limit != null) {
            sql.append(" LIMIT ?");
            args.add(limit);
            if (offset != null) {
                sql.append(" OFFSET ?");
                args.add(offset);
            }
        }
        return sql.toString();
    }

    private DatabaseWrapper database() {
        Class<T> table = update != null ? update.table : from.table;
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }
}
