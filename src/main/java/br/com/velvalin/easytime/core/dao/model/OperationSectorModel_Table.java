/*
 * Holds the column descriptors of the `OperationSectorModel` table as static properties and turns
 * a column name into its descriptor. Both the adapter's getProperty and the content-provider
 * converter delegate to getProperty here.
 */
package br.com.velvalin.easytime.core.dao.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;

public final class OperationSectorModel_Table {

    /**
     * Lets content-provider code turn a raw column name into a property by reusing getProperty,
     * which throws the same exception for unknown names.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        public final  IProperty fromName(String name) {
            return OperationSectorModel_Table.getProperty(name);
        }
    };

    public static final LongProperty id = new LongProperty(OperationSectorModel.class, "id");

    public static final LongProperty operation = new LongProperty(OperationSectorModel.class, "operation");

    public static final LongProperty sector = new LongProperty(OperationSectorModel.class, "sector");

    public static final IProperty[] getAllColumnProperties() {
        // Builds a new array on each call, in the same column order as the insert and creation
        // queries.
        return new IProperty[]{id,operation,sector};
    }

    public static BaseProperty getProperty(String columnName) {
        // Quoting first lets callers pass either "sector" or "`sector`"; both become "`sector`"
        // and reach the same case.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            } 
            case "`operation`": {
                return operation;
            } 
            case "`sector`": {
                return sector;
            } 
            default:
    
                // Any name outside the three columns fails here, including a column from another
                // table.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    
        } 
    }

}
