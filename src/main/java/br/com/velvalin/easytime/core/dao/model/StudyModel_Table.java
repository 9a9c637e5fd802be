/*
 * Declares one typed column property per StudyModel column, which queries use as column references
 * and which StudyModel_Container uses for its cursor keys and id condition. getAllColumnProperties
 * lists the twenty columns in the same order as the container's columnMap. getProperty maps a
 * column name back to its property and is the lookup behind PROPERTY_CONVERTER.
 */
package br.com.velvalin.easytime.core.dao.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.Date;

public final class StudyModel_Table {
  /**
   * Lets a content provider turn a column name into a property. It delegates to getProperty, so an
   * unknown name throws instead of returning null.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return StudyModel_Table.getProperty(name);
    }
  };

  /**
   * The primary key, read by StudyModel_Container in getPrimaryConditionClause, exists and
   * toForeignKeyContainer.
   */
  public static final LongProperty id = new LongProperty(StudyModel.class, "id");

  public static final LongProperty idProduct = new LongProperty(StudyModel.class, "idProduct");

  public static final LongProperty idSector = new LongProperty(StudyModel.class, "idSector");

  public static final LongProperty idProcess = new LongProperty(StudyModel.class, "idProcess");

  public static final LongProperty idOperation = new LongProperty(StudyModel.class, "idOperation");

  public static final LongProperty idMachine = new LongProperty(StudyModel.class, "idMachine");

  public static final LongProperty idUnity = new LongProperty(StudyModel.class, "idUnity");

  public static final LongProperty idUser = new LongProperty(StudyModel.class, "idUser");

  public static final Property<String> complement = new Property<String>(StudyModel.class, "complement");

  public static final Property<String> observation = new Property<String>(StudyModel.class, "observation");

  public static final Property<String> unityObservation = new Property<String>(StudyModel.class, "unityObservation");

  public static final Property<String> operator = new Property<String>(StudyModel.class, "operator");

  public static final Property<String> videoFile = new Property<String>(StudyModel.class, "videoFile");

  public static final Property<String> version = new Property<String>(StudyModel.class, "version");

  public static final Property<String> path = new Property<String>(StudyModel.class, "path");

  public static final Property<Boolean> syncData = new Property<Boolean>(StudyModel.class, "syncData");

  public static final Property<Boolean> syncVideo = new Property<Boolean>(StudyModel.class, "syncVideo");

  public static final Property<Boolean> internal = new Property<Boolean>(StudyModel.class, "internal");

  /**
   * Typed as Date for queries, while the row stores the Long that StudyModel_Container produces
   * with its DateConverter.
   */
  public static final Property<Date> created = new Property<Date>(StudyModel.class, "created");

  public static final Property<TypeStudy> type = new Property<TypeStudy>(StudyModel.class, "type");

  public static final IProperty[] getAllColumnProperties() {
    // A new array is built on every call, so a caller that changes it does not affect later calls.
    return new IProperty[]{id,idProduct,idSector,idProcess,idOperation,idMachine,idUnity,idUser,complement,observation,unityObservation,operator,videoFile,version,path,syncData,syncVideo,internal,created,type};
  }

  public static BaseProperty getProperty(String columnName) {
    // Wraps an unquoted name in backquotes so both "type" and "`type`" reach the "`type`" case.
    // Matching stays case-sensitive, so "ID" becomes "`ID`" and falls through to the default.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`idProduct`": {
        return idProduct;
      }
      case "`idSector`": {
        return idSector;
      }
      case "`idProcess`": {
        return idProcess;
      }
      case "`idOperation`": {
        return idOperation;
      }
      case "`idMachine`": {
        return idMachine;
      }
      case "`idUnity`": {
        return idUnity;
      }
      case "`idUser`": {
        return idUser;
      }
      case "`complement`": {
        return complement;
      }
      case "`observation`": {
        return observation;
      }
      case "`unityObservation`": {
        return unityObservation;
      }
      case "`operator`": {
        return operator;
      }
      case "`videoFile`": {
        return videoFile;
      }
      case "`version`": {
        return version;
      }
      case "`path`": {
        return path;
      }
      case "`syncData`": {
        return syncData;
      }
      case "`syncVideo`": {
        return syncVideo;
      }
      case "`internal`": {
        return internal;
      }
      case "`created`": {
        return created;
      }
      case "`type`": {
        return type;
      }
      default:
        // Any name outside the twenty columns ends here, including names with different letter
        // case.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
