/*
 * Stand-in for the DBFlow runtime's @PrimaryKey: marks the key field, and whether the database
 * assigns it. The checked-in adapters carry the mapping, so nothing reads it at run time.
 */
package com.raizlabs.android.dbflow.annotation;

public @interface PrimaryKey {

    boolean autoincrement() default false;
}
