/*
 * Holds one typed property constant per column of the TimeServerModel table, which the adapter
 * uses for cursor keys, key conditions and the column list. getProperty maps a column name, quoted
 * or bare, back to its constant, and PROPERTY_CONVERTER exposes that same lookup to
 * content-provider code.
 */
package br.com.velvalin.easytime.core.dao.model;

import br.com.velvalin.easytime.service.utils.TypeRequest;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class TimeServerModel_Table {
  /**
   * Delegates to getProperty, so an unknown name throws here as well.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return TimeServerModel_Table.getProperty(columnName);
    }
  };

  public static final LongProperty id = new LongProperty(TimeServerModel.class, "id");

  public static final IntProperty day = new IntProperty(TimeServerModel.class, "day");

  public static final IntProperty month = new IntProperty(TimeServerModel.class, "month");

  public static final IntProperty year = new IntProperty(TimeServerModel.class, "year");

  public static final IntProperty hour = new IntProperty(TimeServerModel.class, "hour");

  public static final IntProperty minutes = new IntProperty(TimeServerModel.class, "minutes");

  public static final IntProperty seconds = new IntProperty(TimeServerModel.class, "seconds");

  /**
   * Declared with the TypeRequest enum type, while the adapter writes and reads the value as the
   * constant's name string.
   */
  public static final Property<TypeRequest> type = new Property<TypeRequest>(TimeServerModel.class, "type");

  public static final IProperty[] getAllColumnProperties() {
    // Builds a new array on each call, in the same order as the columns of the adapter's full
    // insert query: id first, type last.
    return new IProperty[]{id,day,month,year,hour,minutes,seconds,type};
  }

  public static BaseProperty getProperty(String columnName) {
    // Wraps a bare name in backticks when needed, so both "day" and "`day`" reach the same case
    // below. Any other name, including another table's column, throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`day`": {
        return day;
      }
      case "`month`": {
        return month;
      }
      case "`year`": {
        return year;
      }
      case "`hour`": {
        return hour;
      }
      case "`minutes`": {

        return minutes;
      }
      case "`seconds`": {
        return seconds;
      }
      case "`type`": {
        return type;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
