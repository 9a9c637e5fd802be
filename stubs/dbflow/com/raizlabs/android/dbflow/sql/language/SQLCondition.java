/*
 * Stand-in for the DBFlow runtime's SQLCondition: a part of a WHERE, ON or SET clause.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLCondition {

    /**
     * Writes the condition's SQL with a "?" for each value, and adds those values to args in the
     * same order.
     */
    void appendTo(StringBuilder sql, List<Object> args);
}
