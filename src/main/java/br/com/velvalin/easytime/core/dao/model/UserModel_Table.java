/*
 * Holds one property constant per column of the UserModel table, which the adapter uses for cursor
 * keys, the key condition and the column list. getProperty resolves a quoted or bare column name
 * to its constant, and PROPERTY_CONVERTER exposes that lookup to content-provider code.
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
public final class UserModel_Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return UserModel_Table.getProperty(columnName);
    }
  };

  public static final LongProperty id = new LongProperty(UserModel.class, "id");

  public static final Property<String> name = new Property<String>(UserModel.class, "name");

  public static final Property<String> login = new Property<String>(UserModel.class, "login");

  public static final Property<String> password = new Property<String>(UserModel.class, "password");

  /**
   * Typed as Boolean, while the adapter stores the value as the integer 1 or 0.
   */
  public static final Property<Boolean> active = new Property<Boolean>(UserModel.class, "active");

  public static final LongProperty unity = new LongProperty(UserModel.class, "unity");

  public static final IProperty[] getAllColumnProperties() {
    // Builds a new array on each call, in the column order of the adapter's insert queries.
    return new IProperty[]{id,name,login,password,active,unity};
  }

  public static BaseProperty getProperty(String columnName) {
    // Adds backticks when they are missing, so "login" and "`login`" both match. Columns of other
    // tables and unknown names throw IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`login`": {
        return login;
      }
      case "`password`": {
        return password;
      }
      case "`active`": {
        return active;
      }
      case "`unity`": {
        return unity;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
