/*
 * Stand-in for the DBFlow runtime's @Column: marks a stored field. The checked-in adapters carry
 * the mapping, so nothing reads it at run time.
 */
package com.raizlabs.android.dbflow.annotation;

public @interface Column {
}
