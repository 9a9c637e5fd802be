/*
 * Declares one long-typed column property for each of the five columns of the
 * ItineraryOperationModel table and resolves column names back to those properties. The adapter
 * uses these properties as cursor keys, in the primary-key condition and as its full column list.
 */
package br.com.velvalin.easytime.core.dao.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;

public final class ItineraryOperationModel_Table {
  public static final LongProperty id = new LongProperty(ItineraryOperationModel.class, "id");

  public static final LongProperty product = new LongProperty(ItineraryOperationModel.class, "product");

  public static final LongProperty sector = new LongProperty(ItineraryOperationModel.class, "sector");

  public static final LongProperty process = new LongProperty(ItineraryOperationModel.class, "process");

  public static final LongProperty operation = new LongProperty(ItineraryOperationModel.class, "operation");

  /**
   * Lets a content provider turn a column name into a property through getProperty, so unknown
   * names throw the same exception.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,product,sector,process,operation};
  }

  public static BaseProperty getProperty(String columnName) {
    // Wraps the name in backticks when it is not already quoted, so both product and `product`
    // reach the `product` case. Any other name falls to the default and throws
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`product`": {
        return product;
      }
      case "`sector`": {
        return sector;
      }
      case "`process`": {
        return process;
      }
      case "`operation`": {
        return operation;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
