/*
 * Holds the typed column properties of the UserUnityModel table and resolves a column name to its
 * property, both for queries and for content provider name lookup.
 */
package br.com.velvalin.easytime.core.dao.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;

public final class UserUnityModel_Table {
  /**
   * Delegates to getProperty, so an unknown name throws there too.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String prop) {
      return getProperty(prop);
    }
  };

  public static final LongProperty id = new LongProperty(UserUnityModel.class, "id");

  public static final LongProperty user = new LongProperty(UserUnityModel.class, "user");

  public static final LongProperty unity = new LongProperty(UserUnityModel.class, "unity");

  /**
   * Returns a new array on each call, in the column order id, user, unity.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,user,unity};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets both id and `id` match the backtick-quoted cases; any other name throws
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`user`": {
        return user;
      }
      case "`unity`": {
        return unity;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
