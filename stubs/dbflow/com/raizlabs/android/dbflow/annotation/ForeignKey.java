/*
 * Stand-in for the DBFlow runtime's @ForeignKey: marks a link to another model's row. The
 * checked-in adapters carry the mapping, so nothing reads it at run time.
 */
package com.raizlabs.android.dbflow.annotation;

public @interface ForeignKey {

    boolean saveForeignKeyModel() default false;
}
