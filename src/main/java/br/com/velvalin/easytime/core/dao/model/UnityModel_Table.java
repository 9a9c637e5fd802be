/*
 * Holds the two column constants of the UnityModel table, id and name. getProperty resolves a
 * column name to its constant, and PROPERTY_CONVERTER uses that same lookup.
 */
package br.com.velvalin.easytime.core.dao.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class UnityModel_Table {
  /**
   * Name lookup for content-provider code; unknown names throw, as they do in getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return UnityModel_Table.getProperty(columnName);
    }
  };

  public static final LongProperty id = new LongProperty(UnityModel.class, "id");

  public static final Property<String> name = new Property<String>(UnityModel.class, "name");

  public static final IProperty[] getAllColumnProperties() {
    // Builds a new array on each call, ordered id then name like the adapter's queries.
    return new IProperty[]{id,name};
  }

  public static BaseProperty getProperty(String columnName) {
    // Adds backticks when they are absent, so "name" and "`name`" both match; any other name
    // throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
