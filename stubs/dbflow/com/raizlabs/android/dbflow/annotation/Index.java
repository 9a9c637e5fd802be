/*
 * Stand-in for the DBFlow runtime's @Index: marks a stored field as indexed. The checked-in
 * adapters carry the mapping, so nothing reads it at run time.
 */
package com.raizlabs.android.dbflow.annotation;

public @interface Index {
}
