/*
 * Declares the column descriptors of the `ProcessModel` table as static properties and turns a
 * column name into its descriptor. ProcessModel_Adapter and the content-provider converter both
 * rely on getProperty here.
 */
package br.com.velvalin.easytime.core.dao.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ProcessModel_Table {

    /**
     * Lets content-provider code turn a raw column name into a property through getProperty, with
     * the same exception for unknown names.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        public final  IProperty fromName(String name) {
            return ProcessModel_Table.getProperty(name);
        }
    };

    public static final LongProperty id = new LongProperty(ProcessModel.class, "id");

    public static final Property<String> name = new Property<>(ProcessModel.class, "name");

    /**
     * Typed as Boolean even though the adapter stores the flag as the integers 0 and 1.
     */
    public static final Property<Boolean> deleted = new Property<>(ProcessModel.class, "deleted");

    public static final IProperty[] getAllColumnProperties() {
        // Builds a new array on each call, ordered like the insert and creation queries.
        return new IProperty[]{id,name,deleted};
    }

    public static BaseProperty getProperty(String columnName) {
        // Quoting first makes "name" and "`name`" both resolve to the same case.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            } 
            case "`name`": {
                return name;
            } 
            case "`deleted`": {
                return deleted;
            } 
            default:
    
                // Any name that is not one of the three columns ends here with an exception,
                // including a column from another table.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    
        } 
    }

}
