/*
 * Declares one typed property per `StandardStudyModel` column. The adapter uses them to build
 * conditions such as `id.eq(...)` and to key ContentValues. getProperty maps a column name back to
 * its property, and PROPERTY_CONVERTER exposes that same lookup to DBFlow's content provider
 * support.
 */
package br.com.velvalin.easytime.core.dao.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.FloatProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class StandardStudyModel_Table {
  /**
   * Delegates to getProperty, so an unknown column name throws the same IllegalArgumentException.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return getProperty(columnName);
    }
  };

  /**
   * Primary key column, used by the adapter's primary condition clause.
   */
  public static final LongProperty id = new LongProperty(StandardStudyModel.class,
      "id");

  public static final LongProperty study = new LongProperty(StandardStudyModel.class,
      "study");

  public static final LongProperty sector = new LongProperty(StandardStudyModel.class,
      "sector");

  public static final LongProperty process = new LongProperty(StandardStudyModel.class,
      "process");

  public static final LongProperty operation = new LongProperty(StandardStudyModel.class,
      "operation");

  public static final LongProperty machine = new LongProperty(StandardStudyModel.class,
      "machine");

  /**
   * The four text columns are nullable and are written as NULL when the model field is null.
   */
  public static final Property<String> complement = new Property<String>(StandardStudyModel.class,
      "complement");

  public static final Property<String> operator = new Property<String>(StandardStudyModel.class,
      "operator");

  public static final Property<String> version = new Property<String>(StandardStudyModel.class,
      "version");

  public static final Property<String> elementDescription = new Property<String>(StandardStudyModel.class,
      "elementDescription");

  /**
   * Float properties match the model's float getters and the REAL columns.
   */
  public static final FloatProperty elementFrequencyNumerator = new FloatProperty(StandardStudyModel.class,
      "elementFrequencyNumerator");

  public static final FloatProperty elementFrequencyDenominator = new FloatProperty(StandardStudyModel.class,
      "elementFrequencyDenominator");

  /**
   * Returns a new array on each call, in the same column order as the adapter's full insert
   * statement.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,study,sector,process,operation,machine,complement,operator,version,elementDescription,elementFrequencyNumerator,elementFrequencyDenominator};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets both `study` and its backtick-quoted form reach the same case below. The
    // switch on strings is case-sensitive.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":  {
        return id;
      }
      case "`study`":  {
        return study;
      }
      case "`sector`":  {
        return sector;
      }
      case "`process`":  {
        return process;
      }
      case "`operation`":  {
        return operation;
      }
      case "`machine`":  {
        return machine;
      }
      case "`complement`":  {
        return complement;
      }
      case "`operator`":  {
        return operator;
      }
      case "`version`":  {
        return version;
      }
      case "`elementDescription`":  {
        return elementDescription;
      }
      case "`elementFrequencyNumerator`":  {
        return elementFrequencyNumerator;
      }
      case "`elementFrequencyDenominator`":  {
        return elementFrequencyDenominator;
      }
      default:  {
        // Any other name, including a column belonging to another table, is rejected here.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
