/*
 * Maps StudyModel to and from the StudyModel table for DBFlow. Writes go through two binding paths
 * that must agree on column order: ContentValues keyed by column name, and prepared statements
 * bound by position against the SQL strings at the end. Reads walk a Cursor by column name and
 * fall back to 0, null or false when a column is absent or NULL. Dates pass through one
 * DateConverter fetched in the constructor, the type enum is stored by its name, and each save,
 * insert, update or delete first applies the same operation to every element from getElements.
 */
package br.com.velvalin.easytime.core.dao.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

public final class StudyModel_Adapter extends ModelAdapter<StudyModel> {
  /**
   * Shared by both bind paths and by loadFromCursor. The cast assumes the holder registered a
   * DateConverter for Date.
   */
  private final DateConverter global_typeConverterDateConverter;

  public StudyModel_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<StudyModel> getModelClass() {
    return StudyModel.class;
  }

  @Override
  public final void updateAutoIncrement(StudyModel model, Number id) {
    // Receives the row id the database produced and stores it in the model. longValue narrows
    // whatever Number type arrives to long.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(StudyModel model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return StudyModel_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, StudyModel model) {
    // The id column is left out so the AUTOINCREMENT key is chosen by the database, and
    // bindToContentValues adds it when a full row is needed. Primitive id fields are written as
    // they are, so an unset idProduct goes in as 0 rather than NULL.
    values.put(StudyModel_Table.idProduct.getCursorKey(), model.idProduct);
    values.put(StudyModel_Table.idSector.getCursorKey(), model.idSector);
    values.put(StudyModel_Table.idProcess.getCursorKey(), model.idProcess);
    values.put(StudyModel_Table.idOperation.getCursorKey(), model.idOperation);
    values.put(StudyModel_Table.idMachine.getCursorKey(), model.idMachine);
    values.put(StudyModel_Table.idUnity.getCursorKey(), model.idUnity);
    values.put(StudyModel_Table.idUser.getCursorKey(), model.idUser);
    // Each nullable string is written as SQL NULL rather than skipped, so an update can clear a
    // column that held text.
    if (model.complement != null) {
      values.put(StudyModel_Table.complement.getCursorKey(), model.complement);
    } else {
      values.putNull(StudyModel_Table.complement.getCursorKey());
    }
    if (model.observation != null) {
      values.put(StudyModel_Table.observation.getCursorKey(), model.observation);
    } else {
      values.putNull(StudyModel_Table.observation.getCursorKey());
    }
    if (model.unityObservation != null) {
      values.put(StudyModel_Table.unityObservation.getCursorKey(), model.unityObservation);
    } else {
      values.putNull(StudyModel_Table.unityObservation.getCursorKey());
    }
    if (model.operator != null) {
      values.put(StudyModel_Table.operator.getCursorKey(), model.operator);
    } else {
      values.putNull(StudyModel_Table.operator.getCursorKey());
    }
    if (model.videoFile != null) {
      values.put(StudyModel_Table.videoFile.getCursorKey(), model.videoFile);
    } else {
      values.putNull(StudyModel_Table.videoFile.getCursorKey());
    }
    if (model.version != null) {
      values.put(StudyModel_Table.version.getCursorKey(), model.version);
    } else {
      values.putNull(StudyModel_Table.version.getCursorKey());
    }
    if (model.path != null) {
      values.put(StudyModel_Table.path.getCursorKey(), model.path);
    } else {
      values.putNull(StudyModel_Table.path.getCursorKey());
    }
    // Booleans become 1 or 0, matching the INTEGER columns in getCreationQuery.
    values.put(StudyModel_Table.syncData.getCursorKey(), model.syncData ? 1 : 0);
    values.put(StudyModel_Table.syncVideo.getCursorKey(), model.syncVideo ? 1 : 0);
    values.put(StudyModel_Table.internal.getCursorKey(), model.internal ? 1 : 0);
    // The converter runs only for a non-null date. A null date, or a null result from the
    // converter, leaves the column NULL.
    Long refcreated = model.created != null ? global_typeConverterDateConverter.getDBValue(model.created) : null;
    if (refcreated != null) {
      values.put(StudyModel_Table.created.getCursorKey(), refcreated);
    } else {
      values.putNull(StudyModel_Table.created.getCursorKey());
    }
    // The enum is stored by name(). Renaming a TypeStudy constant would make rows stored under the
    // old name fail in loadFromCursor.
    String reftype = null;
    if (model.type != null) {
      reftype = model.type.name();
    }
    if (reftype != null) {
      values.put(StudyModel_Table.type.getCursorKey(), reftype);
    } else {
      values.putNull(StudyModel_Table.type.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, StudyModel model) {
    // Puts id ahead of the insert values, which gives all twenty columns for a full-row write.
    values.put(StudyModel_Table.id.getCursorKey(), model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StudyModel model,
      int start) {
    // Positions are offsets from start. With start 0 they match the 19 placeholders of
    // getInsertStatementQuery, so complement lands on 8. With start 1, bindToStatement shifts them
    // to 2 through 20, behind id. Adding a column means shifting every later index and changing
    // both query strings together.
    statement.bindLong(1 + start, model.idProduct);
    statement.bindLong(2 + start, model.idSector);
    statement.bindLong(3 + start, model.idProcess);
    statement.bindLong(4 + start, model.idOperation);
    statement.bindLong(5 + start, model.idMachine);
    statement.bindLong(6 + start, model.idUnity);
    statement.bindLong(7 + start, model.idUser);
    if (model.complement != null) {
      statement.bindString(8 + start, model.complement);
    } else {
      statement.bindNull(8 + start);
    }
    if (model.observation != null) {
      statement.bindString(9 + start, model.observation);
    } else {
      statement.bindNull(9 + start);
    }
    if (model.unityObservation != null) {
      statement.bindString(10 + start, model.unityObservation);
    } else {
      statement.bindNull(10 + start);
    }
    if (model.operator != null) {
      statement.bindString(11 + start, model.operator);
    } else {
      statement.bindNull(11 + start);
    }
    if (model.videoFile != null) {
      statement.bindString(12 + start, model.videoFile);
    } else {
      statement.bindNull(12 + start);
    }
    if (model.version != null) {
      statement.bindString(13 + start, model.version);
    } else {
      statement.bindNull(13 + start);
    }
    if (model.path != null) {
      statement.bindString(14 + start, model.path);
    } else {
      statement.bindNull(14 + start);
    }
    statement.bindLong(15 + start, model.syncData ? 1 : 0);
    statement.bindLong(16 + start, model.syncVideo ? 1 : 0);
    statement.bindLong(17 + start, model.internal ? 1 : 0);
    // Same null handling as in bindToInsertValues. Position 18 + start is NULL unless the
    // converter returns a value.
    Long refcreated = model.created != null ? global_typeConverterDateConverter.getDBValue(model.created) : null;
    if (refcreated != null) {
      statement.bindLong(18 + start, refcreated);
    } else {
      statement.bindNull(18 + start);
    }
    String reftype = null;
    if (model.type != null) {
      reftype = model.type.name();
    }
    if (reftype != null) {
      statement.bindString(19 + start, reftype);
    } else {
      statement.bindNull(19 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, StudyModel model) {
    // Binds id to placeholder 1 of getCompiledStatementQuery. It then passes start 1, so idProduct
    // goes to 2 and type to 20, matching that query's twenty placeholders.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, StudyModel model) {
    // Each column is looked up by name, so a cursor with fewer columns still loads. A missing
    // index (-1) or SQL NULL resets the field to its default instead of keeping the old value: a
    // cursor holding only id and type leaves idProduct 0, complement null and internal false.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }
    int index_idProduct = cursor.getColumnIndex("idProduct");
    if (index_idProduct != -1 && !cursor.isNull(index_idProduct)) {
      model.idProduct = cursor.getLong(index_idProduct);
    } else {
      model.idProduct = 0;
    }
    int index_idSector = cursor.getColumnIndex("idSector");
    if (index_idSector != -1 && !cursor.isNull(index_idSector)) {
      model.idSector = cursor.getLong(index_idSector);
    } else {
      model.idSector = 0;
    }
    int index_idProcess = cursor.getColumnIndex("idProcess");
    if (index_idProcess != -1 && !cursor.isNull(index_idProcess)) {
      model.idProcess = cursor.getLong(index_idProcess);
    } else {
      model.idProcess = 0;
    }
    int index_idOperation = cursor.getColumnIndex("idOperation");
    if (index_idOperation != -1 && !cursor.isNull(index_idOperation)) {
      model.idOperation = cursor.getLong(index_idOperation);
    } else {
      model.idOperation = 0;
    }
    int index_idMachine = cursor.getColumnIndex("idMachine");
    if (index_idMachine != -1 && !cursor.isNull(index_idMachine)) {
      model.idMachine = cursor.getLong(index_idMachine);
    } else {
      model.idMachine = 0;
    }
    int index_idUnity = cursor.getColumnIndex("idUnity");
    if (index_idUnity != -1 && !cursor.isNull(index_idUnity)) {
      model.idUnity = cursor.getLong(index_idUnity);
    } else {
      model.idUnity = 0;
    }
    int index_idUser = cursor.getColumnIndex("idUser");
    if (index_idUser != -1 && !cursor.isNull(index_idUser)) {
      model.idUser = cursor.getLong(index_idUser);
    } else {
      model.idUser = 0;
    }
    int index_complement = cursor.getColumnIndex("complement");
    if (index_complement != -1 && !cursor.isNull(index_complement)) {
      model.complement = cursor.getString(index_complement);
    } else {
      model.complement = null;
    }
    int index_observation = cursor.getColumnIndex("observation");
    if (index_observation != -1 && !cursor.isNull(index_observation)) {
      model.observation = cursor.getString(index_observation);
    } else {
      model.observation = null;
    }
    int index_unityObservation = cursor.getColumnIndex("unityObservation");
    if (index_unityObservation != -1 && !cursor.isNull(index_unityObservation)) {
      model.unityObservation = cursor.getString(index_unityObservation);
    } else {
      model.unityObservation = null;
    }
    int index_operator = cursor.getColumnIndex("operator");
    if (index_operator != -1 && !cursor.isNull(index_operator)) {
      model.operator = cursor.getString(index_operator);
    } else {
      model.operator = null;
    }
    int index_videoFile = cursor.getColumnIndex("videoFile");
    if (index_videoFile != -1 && !cursor.isNull(index_videoFile)) {
      model.videoFile = cursor.getString(index_videoFile);
    } else {
      model.videoFile = null;
    }
    int index_version = cursor.getColumnIndex("version");
    if (index_version != -1 && !cursor.isNull(index_version)) {
      model.version = cursor.getString(index_version);
    } else {
      model.version = null;
    }
    int index_path = cursor.getColumnIndex("path");
    if (index_path != -1 && !cursor.isNull(index_path)) {
      model.path = cursor.getString(index_path);
    } else {
      model.path = null;
    }
    int index_syncData = cursor.getColumnIndex("syncData");
    if (index_syncData != -1 && !cursor.isNull(index_syncData)) {
      // Only a stored 1 reads as true. A 0, a 2 or any other integer gives false.
      model.syncData = cursor.getInt(index_syncData) == 1;
    } else {
      model.syncData = false;
    }
    int index_syncVideo = cursor.getColumnIndex("syncVideo");
    if (index_syncVideo != -1 && !cursor.isNull(index_syncVideo)) {
      model.syncVideo = cursor.getInt(index_syncVideo) == 1;
    } else {
      model.syncVideo = false;
    }
    int index_internal = cursor.getColumnIndex("internal");
    if (index_internal != -1 && !cursor.isNull(index_internal)) {
      model.internal = cursor.getInt(index_internal) == 1;
    } else {
      model.internal = false;
    }
    int index_created = cursor.getColumnIndex("created");
    if (index_created != -1 && !cursor.isNull(index_created)) {
      // The stored long is turned back into a Date by the same converter used when binding.
      model.created = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_created));
    } else {
      model.created = null;
    }
    int index_type = cursor.getColumnIndex("type");
    if (index_type != -1 && !cursor.isNull(index_type)) {
      // Enum.valueOf throws IllegalArgumentException when the stored text matches no TypeStudy
      // constant, so one bad row stops the load.
      model.type = TypeStudy.valueOf(cursor.getString(index_type));
    } else {
      model.type = null;
    }
  }

  @Override
  public final boolean exists(StudyModel model, DatabaseWrapper wrapper) {
    // The id > 0 test short-circuits, so a model with id 0 or below is reported as not stored
    // without a query. Otherwise it counts the rows matched by getPrimaryConditionClause and
    // returns true for any count above 0.
    return model.id > 0 && new Select(Method.count()).from(StudyModel.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(StudyModel model) {
    // Matches on id alone, the single primary-key column, and exists uses this clause as its
    // WHERE.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(StudyModel_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final void delete(StudyModel model) {
    // Calling getElements here may run its query when the cache is empty, so children still in the
    // database are found and deleted before the study row.
    if (model.getElements() != null) {
      for (StudyElementModel model1 : model.getElements()) {
        model1.delete();
      }
    }
    // Clearing the cache makes a later getElements on this object query again instead of returning
    // the children just deleted.
    model.elements = null;
    super.delete(model);
  }

  @Override
  public final void delete(StudyModel model, DatabaseWrapper wrapper) {
    // Same order as delete(model): children first, then the cache is cleared, then the study row,
    // all through the given wrapper.
    if (model.getElements() != null) {
      for (StudyElementModel model1 : model.getElements()) {
        model1.delete(wrapper);
      }
    }
    model.elements = null;
    super.delete(model, wrapper);
  }

  @Override
  public final void save(StudyModel model) {
    // Children are saved before the study row. An empty list writes only the study.
    if (model.getElements() != null) {
      for (StudyElementModel model1 : model.getElements()) {
        model1.save();
      }
    }
    super.save(model);
  }

  @Override
  public final void insert(StudyModel model) {
    // Each child is inserted first, then the study row itself.
    if (model.getElements() != null) {
      for (StudyElementModel model1 : model.getElements()) {
        model1.insert();
      }
    }
    super.insert(model);
  }

  @Override
  public final void update(StudyModel model) {
    // Each child is updated first, then the study row. A child that was never stored goes through
    // update, not insert.
    if (model.getElements() != null) {
      for (StudyElementModel model1 : model.getElements()) {
        model1.update();
      }
    }
    super.update(model);
  }

  @Override
  public final void save(StudyModel model, DatabaseWrapper wrapper) {
    // Wrapper form of save, with the same children-first order.
    if (model.getElements() != null) {
      for (StudyElementModel model1 : model.getElements()) {
        model1.save(wrapper);
      }
    }
    super.save(model, wrapper);
  }

  @Override
  public final void insert(StudyModel model, DatabaseWrapper wrapper) {
    // Wrapper form of insert, with the same children-first order.
    if (model.getElements() != null) {
      for (StudyElementModel model1 : model.getElements()) {
        model1.insert(wrapper);
      }
    }
    super.insert(model, wrapper);
  }

  @Override
  public final void update(StudyModel model, DatabaseWrapper wrapper) {
    // Wrapper form of update, with the same children-first order.
    if (model.getElements() != null) {
      for (StudyElementModel model1 : model.getElements()) {
        model1.update(wrapper);
      }
    }
    super.update(model, wrapper);
  }

  @Override
  public final StudyModel newInstance() {
    // The blank instance has every field at its default, which loadFromCursor then overwrites
    // column by column.
    return new StudyModel();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return StudyModel_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Twenty placeholders including id, filled by bindToStatement in this exact column order.
    return "INSERT INTO `StudyModel`(`id`,`idProduct`,`idSector`,`idProcess`,`idOperation`,`idMachine`,`idUnity`,`idUser`,`complement`,`observation`,`unityObservation`,`operator`,`videoFile`,`version`,`path`,`syncData`,`syncVideo`,`internal`,`created`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // id is INTEGER PRIMARY KEY AUTOINCREMENT, which is why the insert bindings leave it out. The
    // flags and the date are INTEGER columns that hold the 1/0 values and the converter's long.
    return "CREATE TABLE IF NOT EXISTS `StudyModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`idProduct` INTEGER,`idSector` INTEGER,`idProcess` INTEGER,`idOperation` INTEGER,`idMachine` INTEGER,`idUnity` INTEGER,`idUser` INTEGER,`complement` TEXT,`observation` TEXT,`unityObservation` TEXT,`operator` TEXT,`videoFile` TEXT,`version` TEXT,`path` TEXT,`syncData` INTEGER,`syncVideo` INTEGER,`internal` INTEGER,`created` INTEGER,`type` null);";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Nineteen placeholders without id, filled by bindToInsertStatement with start 0.
    return "INSERT INTO `StudyModel`(`idProduct`,`idSector`,`idProcess`,`idOperation`,`idMachine`,`idUnity`,`idUser`,`complement`,`observation`,`unityObservation`,`operator`,`videoFile`,`version`,`path`,`syncData`,`syncVideo`,`internal`,`created`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // The name is wrapped in backquotes in the same way as in the query strings above.
    return "`StudyModel`";
  }
}
