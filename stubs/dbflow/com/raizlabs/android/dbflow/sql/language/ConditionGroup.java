/*
 * Stand-in for the DBFlow runtime's ConditionGroup: conditions joined by AND or OR, in
 * parentheses, in the order they were added.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class ConditionGroup implements SQLCondition {

    private final List<SQLCondition> conditions = new ArrayList<>();

    private final List<String> separators = new ArrayList<>();

    public static ConditionGroup clause() {
        return new ConditionGroup();
    }

    public ConditionGroup and(SQLCondition condition) {
        return add(" AND ", condition);
    }

    public ConditionGroup or(SQLCondition condition) {
        return add(" OR ", condition);
    }

    private ConditionGroup add(String separator, SQLCondition condition) {
        separators.add(separator);
        conditions.add(condition);
        return this;
    }

    boolean isEmpty() {
        return conditions.isEmpty();
    }

    @Override
    public void appendTo(StringBuilder sql, List<Object> args) {
        // Every group is wrapped in parentheses, so a WHERE built on it reads "WHERE (...)",
        // whereas DBFlow's own Where writes its top-level conditions without them.
        sql.append('(');
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                sql.append(separators.get(i));
            }
            conditions.get(i).appendTo(sql, args);
        }
        sql.append(')');
    }
}
