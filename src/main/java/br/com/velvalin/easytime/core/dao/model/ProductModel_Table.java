/*
 * Declares the column descriptors of the `ProductModel` table as static properties and turns a
 * column name into its descriptor. ProductModel_Adapter and the content-provider converter both go
 * through getProperty here.
 */
package br.com.velvalin.easytime.core.dao.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ProductModel_Table {

    /**
     * Lets content-provider code turn a raw column name into a property through getProperty, with
     * the same exception for unknown names.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        public final  IProperty fromName(String name) {
            return ProductModel_Table.getProperty(name);
        }
    };

    public static final LongProperty id = new LongProperty(ProductModel.class, "id");

    public static final Property<String> ref = new Property<>(ProductModel.class, "ref");

    public static final Property<String> name = new Property<>(ProductModel.class, "name");

    /**
     * Typed as Boolean, while the adapter stores the flag as the integers 0 and 1.
     */
    public static final Property<Boolean> deleted = new Property<>(ProductModel.class, "deleted");

    public static final IProperty[] getAllColumnProperties() {
        // Builds a new array on each call, in the column order of the insert and creation queries.
        return new IProperty[]{id,ref,name,deleted};
    }

    public static BaseProperty getProperty(String columnName) {
        // Quoting first lets "ref" and "`ref`" both reach the same case.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            } 
            case "`ref`": {
                return ref;
            } 
            case "`name`": {
                return name;
            } 
            case "`deleted`": {
                return deleted;
            } 
            default:
    
                // Any name other than the four columns fails here, including a column from another
                // table.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    
        } 
    }

}
