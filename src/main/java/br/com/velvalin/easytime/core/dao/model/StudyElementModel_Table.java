/*
 * Holds one typed property per column of the StudyElementModel table, plus lookups for those
 * properties. The adapter and the container use them for cursor keys and the id condition.
 * getProperty quotes the name before matching, so plain and backtick-quoted names resolve to the
 * same property; unknown names throw. getAllColumnProperties lists the columns in the same order
 * as the insert SQL.
 */
package br.com.velvalin.easytime.core.dao.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.FloatProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class StudyElementModel_Table {
  /**
   * Converts name to property
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    // Resolves names through getProperty, so the same quoting and the same exception for unknown
    // names apply.
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  public static final LongProperty id = new LongProperty(StudyElementModel.class, "id");

  public static final Property<String> description = new Property<String>(StudyElementModel.class, "description");

  public static final Property<String> character = new Property<String>(StudyElementModel.class, "character");

  public static final IntProperty denominator = new IntProperty(StudyElementModel.class, "denominator");

  public static final IntProperty numerator = new IntProperty(StudyElementModel.class, "numerator");

  public static final FloatProperty effort = new FloatProperty(StudyElementModel.class, "effort");

  public static final FloatProperty skill = new FloatProperty(StudyElementModel.class, "skill");

  public static final FloatProperty tolerance = new FloatProperty(StudyElementModel.class, "tolerance");

  /**
   * A Long property, so it can hold NULL; its value is the id held by the element's study
   * container.
   */
  public static final Property<Long> study_id = new Property<Long>(StudyElementModel.class, "study_id");

  public static BaseProperty getProperty(String name) {
    // Quoting first lets "skill" and "`skill`" both reach the "`skill`" case below.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`id`": {
        return id;
      }
      
      case "`description`": {
        return description;
      }
      
      case "`character`": {
        return character;
      }
      
      case "`denominator`": {
        return denominator;
      }
      
      case "`numerator`": {
        return numerator;
      }
      
      case "`effort`": {
        return effort;
      }
      
      case "`skill`": {
        return skill;
      }
      
      case "`tolerance`": {
        return tolerance;
      }
      
      case "`study_id`": {
        return study_id;
      }
      
      default: {
        // Reached by any name that is not one of this table's nine columns, such as a column of
        // another table.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  public static final IProperty[] getAllColumnProperties() {
    // A new array is built on each call, in the order id, description, character, denominator,
    // numerator, effort, skill, tolerance, study_id.
    return new IProperty[]{id,description,character,denominator,numerator,effort,skill,tolerance,study_id};
  }
}
