/*
 * Stand-in for the DBFlow runtime's From: the table (and joined tables) a SELECT or DELETE reads.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;

public class From<T> extends Select {

    final Class<T> table;

    private final StringBuilder joins = new StringBuilder();

    private final List<Object> joinArgs = new ArrayList<>();

    From(IProperty[] properties, Class<T> table) {
        super(properties);
        this.table = table;
    }

    @Override
    public Where<T> where(SQLCondition... conditions) {
        Where<T> where = new Where<>(this, null);
        for (SQLCondition condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    public Join<T> innerJoin(Class<?> joinTable) {
        return new Join<>(this, joinTable);
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        return where().orderBy(property, ascending);
    }

    public long count() {
        return where().count();
    }

    public void execute() {
        where().execute();
    }

    void join(String join, SQLCondition on) {
        joins.append(join);
        on.appendTo(joins, joinArgs);
    }

    /**
     * "SELECT columns FROM table joins", with COUNT(*) as the column when counting, or
     * "DELETE FROM table".
     */
    void appendHead(StringBuilder sql, List<Object> args, boolean count) {
        if (properties == null) {
            sql.append("DELETE FROM ").append(FlowManager.getTableName(table));
            return;
        }
        sql.append("SELECT ");
        if (count) {
            sql.append("COUNT(*)");
        } else if (properties.length == 0) {
            sql.append('*');
        } else {
            for (int i = 0; i < properties.length; i++) {
                sql.append(i > 0 ? "," : "").append(properties[i].getNameAlias().getQuery());
            }
        }
        sql.append(" FROM ").append(FlowManager.getTableName(table)).append(joins);
        // Values in the ON conditions are bound as parameters here, whereas DBFlow writes them
        // into the SQL text.
        args.addAll(joinArgs);
    }
}
