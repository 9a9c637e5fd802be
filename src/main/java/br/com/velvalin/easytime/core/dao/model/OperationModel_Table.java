/*
 * Declares column properties for the OperationModel table, with id as a long, name as a String and
 * deleted as a Boolean. It maps column names back to these properties for the adapter and for
 * content providers.
 */
package br.com.velvalin.easytime.core.dao.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class OperationModel_Table {
  public static final LongProperty id = new LongProperty(OperationModel.class, "id");

  public static final Property<String> name = new Property<String>(OperationModel.class, "name");

  public static final Property<Boolean> deleted = new Property<Boolean>(OperationModel.class, "deleted");

  /**
   * Lets a content provider resolve column names through getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,name,deleted};
  }

  public static BaseProperty getProperty(String columnName) {
    // Adds backticks when they are missing, so deleted and `deleted` both match. Any name other
    // than id, name or deleted throws IllegalArgumentException.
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
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
