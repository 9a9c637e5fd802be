/*
 * Stand-in for the DBFlow runtime's @Table: names the database class a model's table belongs to.
 * The checked-in adapters carry the mapping, so nothing reads it at run time.
 */
package com.raizlabs.android.dbflow.annotation;

public @interface Table {

    Class<?> database();
}
