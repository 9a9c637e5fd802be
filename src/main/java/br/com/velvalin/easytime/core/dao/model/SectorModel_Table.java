/*
 * Defines static DBFlow column properties for the SectorModel table and resolves column names to
 * them. getAllColumnProperties lists id, name and deleted in the order the adapter binds them.
 * getProperty backtick-quotes the name first, so quoted and bare names both match, and it throws
 * for any other name. PROPERTY_CONVERTER exposes that lookup to content providers.
 */
package br.com.velvalin.easytime.core.dao.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class SectorModel_Table {
  public static final LongProperty id = new LongProperty(SectorModel.class, "id");

  public static final Property<String> name = new Property<String>(SectorModel.class, "name");

  /**
   * Typed as Boolean here, while the adapter stores the column as the integer 0 or 1.
   */
  public static final Property<Boolean> deleted = new Property<Boolean>(SectorModel.class, "deleted");

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,name,deleted};
  }

  public final static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    // The comparison is case-sensitive, so "Name" is rejected even though "name" is accepted.
    switch (columnName) {
      case "`id`" : {
        return id;
      }
      case "`name`" : {
        return name;
      }
      case "`deleted`" : {
        return deleted;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return SectorModel_Table.getProperty(name);
    }
  };
}
