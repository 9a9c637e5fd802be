/*
 * Holds static DBFlow column properties for the RegistryModel table and maps column names back to
 * them. getAllColumnProperties returns the four columns in the fixed order id, sequence, time,
 * element_id. getProperty first adds backticks to the name when needed, so both "id" and "`id`"
 * reach the same case. PROPERTY_CONVERTER routes content-provider name lookups through that same
 * method.
 */
package br.com.velvalin.easytime.core.dao.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.DoubleProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class RegistryModel_Table {
  public static final LongProperty id = new LongProperty(RegistryModel.class, "id");

  public static final IntProperty sequence = new IntProperty(RegistryModel.class, "sequence");

  public static final DoubleProperty time = new DoubleProperty(RegistryModel.class, "time");

  /**
   * element_id is declared as a generic Property of Long, not a LongProperty like id.
   */
  public static final Property<Long> element_id = new Property<Long>(RegistryModel.class, "element_id");

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,sequence,time,element_id};
  }

  public final static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    // Matching is an exact, case-sensitive string switch, so "ID" or "`Id`" falls to the default
    // branch.
    switch (columnName) {
      case "`id`" : {
        return id;
      }
      case "`sequence`" : {
        return sequence;
      }
      case "`time`" : {
        return time;
      }
      case "`element_id`" : {
        return element_id;
      }
      default:
        // An unknown name throws rather than returning null, so callers never receive an empty
        // property.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return RegistryModel_Table.getProperty(name);
    }
  };
}
