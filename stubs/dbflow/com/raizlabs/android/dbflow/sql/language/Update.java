/*
 * Stand-in for the DBFlow runtime's Update: UPDATE a table SET columns, on the rows a where()
 * picks.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Update<T> {

    final Class<T> table;

    private final List<SQLCondition> values = new ArrayList<>();

    Update(Class<T> table) {
        this.table = table;
    }

    /**
     * Each condition is a column = value pair, for example StudyModel_Table.syncData.eq(true).
     */
    public Update<T> set(SQLCondition... conditions) {
        values.addAll(Arrays.asList(conditions));
        return this;
    }

    public Where<T> where(SQLCondition... conditions) {
        Where<T> where = new Where<>(null, this);
        for (SQLCondition condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    void appendHead(StringBuilder sql, List<Object> args) {
        sql.append("UPDATE ").append(FlowManager.getTableName(table)).append(" SET ");
        for (int i = 0; i < values.size(); i++) {
            sql.append(i > 0 ? "," : "");
            values.get(i).appendTo(sql, args);
        }
    }
}
