/*
 * Stand-in for the DBFlow runtime's Select: the columns of a SELECT, before its table is named.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Select {

    /**
     * Empty selects every column. Null makes the statement a DELETE (see Delete).
     */
    final IProperty[] properties;

    public Select(IProperty... properties) {
        this.properties = properties;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(properties, table);
    }

    /**
     * Callers may keep what from() returns in a Select variable; that From gives the answer.
     */
    public Where<?> where(SQLCondition... conditions) {
        return ((From<?>) this).where(conditions);
    }
}
