/*
 * Stand-in for the DBFlow runtime's BaseContentProvider, of which the app uses only the
 * PropertyConverter its *_Table classes offer.
 */
package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public abstract class BaseContentProvider {

    /**
     * Finds a table's column property by its name.
     */
    public interface PropertyConverter {

        IProperty fromName(String columnName);
    }
}
