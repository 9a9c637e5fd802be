/*
 * Stand-in for the DBFlow runtime's Join: an INNER JOIN waiting for its ON conditions.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

public class Join<T> {

    private final From<T> from;

    private final Class<?> table;

    Join(From<T> from, Class<?> table) {
        this.from = from;
        this.table = table;
    }

    public From<T> on(SQLCondition... conditions) {
        ConditionGroup on = ConditionGroup.clause();
        for (SQLCondition condition : conditions) {
            on.and(condition);
        }
        from.join(" INNER JOIN " + FlowManager.getTableName(table) + " ON ", on);
        return from;
    }
}
