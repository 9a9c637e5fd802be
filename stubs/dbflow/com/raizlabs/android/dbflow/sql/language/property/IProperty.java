/*
 * Stand-in for the DBFlow runtime's IProperty: anything a query can name as a column, such as a
 * table's column property or COUNT(*).
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;

public interface IProperty {

    NameAlias getNameAlias();
}
