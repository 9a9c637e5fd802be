/*
 * Moves StudyModel rows between SQLite and a ModelContainer that holds column values by name, for
 * DBFlow's container-based saving and loading. The constructor records each column's Java type and
 * fetches the Date converter that every date step depends on. The bind methods copy container
 * values into ContentValues or a compiled statement, loadFromCursor fills a container from a query
 * row, and toModel turns a filled container into a plain StudyModel. Insert binding leaves id out,
 * while full binding puts id first and then reuses the insert binding, so column names and
 * positions must stay in step with StudyModel_Table.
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
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

public final class StudyModel_Container extends ModelContainerAdapter<StudyModel> {

  /**
   * Converts created between the Date held in the container and the Long written to the database.
   * It is used in bindToInsertValues, bindToInsertStatement and loadFromCursor, so all three
   * depend on it being set here.
   */
  private final DateConverter dateConverter;

  public StudyModel_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Each key is the exact name the other methods pass to getLngValue, getStringValue,
    // getBoolValue and put, and the value is the Java type for that column. A key spelled
    // differently here than in those calls would not match.
    columnMap.put("id", long.class);
    columnMap.put("idProduct", long.class);
    columnMap.put("idSector", long.class);
    columnMap.put("idProcess", long.class);
    columnMap.put("idOperation", long.class);
    columnMap.put("idMachine", long.class);
    columnMap.put("idUnity", long.class);
    columnMap.put("idUser", long.class);
    columnMap.put("complement", String.class);
    columnMap.put("observation", String.class);
    columnMap.put("unityObservation", String.class);
    columnMap.put("operator", String.class);
    columnMap.put("videoFile", String.class);
    columnMap.put("version", String.class);
    columnMap.put("path", String.class);
    columnMap.put("syncData", boolean.class);
    columnMap.put("syncVideo", boolean.class);
    columnMap.put("internal", boolean.class);
    columnMap.put("created", Date.class);
    columnMap.put("type", TypeStudy.class);
    // The cast requires the converter registered for Date in the holder to be a DateConverter, and
    // a different converter class throws ClassCastException when this adapter is built.
    this.dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<StudyModel> getModelClass() {
    return StudyModel.class;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ModelContainer<StudyModel, ?> model) {
    values.put(StudyModel_Table.idProduct.getCursorKey(), model.getLngValue("idProduct"));
    values.put(StudyModel_Table.idSector.getCursorKey(), model.getLngValue("idSector"));
    values.put(StudyModel_Table.idProcess.getCursorKey(), model.getLngValue("idProcess"));
    values.put(StudyModel_Table.idOperation.getCursorKey(), model.getLngValue("idOperation"));
    values.put(StudyModel_Table.idMachine.getCursorKey(), model.getLngValue("idMachine"));
    values.put(StudyModel_Table.idUnity.getCursorKey(), model.getLngValue("idUnity"));
    values.put(StudyModel_Table.idUser.getCursorKey(), model.getLngValue("idUser"));
    // A null string is written with putNull, so the key is present with an SQL NULL rather than
    // missing. For example, a null complement still produces a complement entry holding NULL.
    String complementRefValue = model.getStringValue("complement");
    if (complementRefValue != null) {
      values.put(StudyModel_Table.complement.getCursorKey(), complementRefValue);
    } else {
      values.putNull(StudyModel_Table.complement.getCursorKey());
    }
    String observationRefValue = model.getStringValue("observation");
    if (observationRefValue != null) {
      values.put(StudyModel_Table.observation.getCursorKey(), observationRefValue);
    } else {
      values.putNull(StudyModel_Table.observation.getCursorKey());
    }
    String unityObservationRefValue = model.getStringValue("unityObservation");
    if (unityObservationRefValue != null) {
      values.put(StudyModel_Table.unityObservation.getCursorKey(), unityObservationRefValue);
    } else {
      values.putNull(StudyModel_Table.unityObservation.getCursorKey());
    }
    String operatorRefValue = model.getStringValue("operator");
    if (operatorRefValue != null) {
      values.put(StudyModel_Table.operator.getCursorKey(), operatorRefValue);
    } else {
      values.putNull(StudyModel_Table.operator.getCursorKey());
    }
    String videoFileRefValue = model.getStringValue("videoFile");
    if (videoFileRefValue != null) {
      values.put(StudyModel_Table.videoFile.getCursorKey(), videoFileRefValue);
    } else {
      values.putNull(StudyModel_Table.videoFile.getCursorKey());
    }
    String versionRefValue = model.getStringValue("version");
    if (versionRefValue != null) {
      values.put(StudyModel_Table.version.getCursorKey(), versionRefValue);
    } else {
      values.putNull(StudyModel_Table.version.getCursorKey());
    }
    String pathRefValue = model.getStringValue("path");
    if (pathRefValue != null) {
      values.put(StudyModel_Table.path.getCursorKey(), pathRefValue);
    } else {
      values.putNull(StudyModel_Table.path.getCursorKey());
    }
    values.put(StudyModel_Table.syncData.getCursorKey(), model.getBoolValue("syncData"));
    values.put(StudyModel_Table.syncVideo.getCursorKey(), model.getBoolValue("syncVideo"));
    values.put(StudyModel_Table.internal.getCursorKey(), model.getBoolValue("internal"));
    // A null Date gives a null Long from the converter, which is written as NULL. Any other Date
    // becomes the Long that loadFromCursor later turns back into a Date.
    Long refcreated = dateConverter.getDBValue((Date) model.getValue("created"));
    if (refcreated != null) {
      values.put(StudyModel_Table.created.getCursorKey(), refcreated);
    } else {
      values.putNull(StudyModel_Table.created.getCursorKey());
    }
    // The type column is stored as text. It must read back as an exact TypeStudy constant name,
    // because loadFromCursor and toModel both rebuild the enum with valueOf.
    String typeRefValue = model.getStringValue("type");
    if (typeRefValue != null) {
      values.put(StudyModel_Table.type.getCursorKey(), typeRefValue);
    } else {
      values.putNull(StudyModel_Table.type.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, ModelContainer<StudyModel, ?> model) {
    values.put(StudyModel_Table.id.getCursorKey(), model.getLngValue("id"));
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ModelContainer<StudyModel, ?> model, int start) {
    statement.bindLong(1 + start, model.getLngValue("idProduct"));
    statement.bindLong(2 + start, model.getLngValue("idSector"));
    statement.bindLong(3 + start, model.getLngValue("idProcess"));
    statement.bindLong(4 + start, model.getLngValue("idOperation"));
    statement.bindLong(5 + start, model.getLngValue("idMachine"));
    statement.bindLong(6 + start, model.getLngValue("idUnity"));
    statement.bindLong(7 + start, model.getLngValue("idUser"));
    String complementRefValue = model.getStringValue("complement");
    if (complementRefValue != null) {
      statement.bindString(8 + start, complementRefValue);
    } else {
      statement.bindNull(8 + start);
    }
    String observationRefValue = model.getStringValue("observation");
    if (observationRefValue != null) {
      statement.bindString(9 + start, observationRefValue);
    } else {
      statement.bindNull(9 + start);
    }
    String unityObservationRefValue = model.getStringValue("unityObservation");
    if (unityObservationRefValue != null) {
      statement.bindString(10 + start, unityObservationRefValue);
    } else {
      statement.bindNull(10 + start);
    }
    String operatorRefValue = model.getStringValue("operator");
    if (operatorRefValue != null) {
      statement.bindString(11 + start, operatorRefValue);
    } else {
      statement.bindNull(11 + start);
    }
    String videoFileRefValue = model.getStringValue("videoFile");
    if (videoFileRefValue != null) {
      statement.bindString(12 + start, videoFileRefValue);
    } else {
      statement.bindNull(12 + start);
    }
    String versionRefValue = model.getStringValue("version");
    if (versionRefValue != null) {
      statement.bindString(13 + start, versionRefValue);
    } else {
      statement.bindNull(13 + start);
    }
    String pathRefValue = model.getStringValue("path");
    if (pathRefValue != null) {
      statement.bindString(14 + start, pathRefValue);
    } else {
      statement.bindNull(14 + start);
    }
    // The statement has no boolean binder, so true is bound as 1 and false as 0.
    statement.bindLong(15 + start, model.getBoolValue("syncData") ? 1L : 0L);
    statement.bindLong(16 + start, model.getBoolValue("syncVideo") ? 1L : 0L);
    statement.bindLong(17 + start, model.getBoolValue("internal") ? 1L : 0L);
    Long refcreated = dateConverter.getDBValue((Date) model.getValue("created"));
    if (refcreated != null) {
      statement.bindLong(18 + start, refcreated);
    } else {
      statement.bindNull(18 + start);
    }
    String typeRefValue = model.getStringValue("type");
    if (typeRefValue != null) {
      statement.bindString(19 + start, typeRefValue);
    } else {
      statement.bindNull(19 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ModelContainer<StudyModel, ?> model) {
    // Reserves position 1 for id, and the offset of 1 shifts the other columns to positions 2
    // through 20.
    statement.bindLong(1, model.getLngValue("id"));
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final boolean exists(ModelContainer<StudyModel, ?> model, DatabaseWrapper wrapper) {
    // An id of 0 or less returns false without running a query. Otherwise it counts rows whose id
    // equals the container's id and reports whether that count is above zero. For example, id 0
    // gives false, and id 7 gives true only if a row with id 7 is stored.
    long id = model.getLngValue("id");
    return id > 0 && new Select(Method.count()).from(StudyModel.class)
            .where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<StudyModel, ?> model) {
    // The primary key is the single column id, so the clause is one equality, for example id = 7.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(StudyModel_Table.id.eq(model.getLngValue("id")));
    return clause;
  }

  @Override
  public final StudyModel toModel(ModelContainer<StudyModel, ?> model) {
    StudyModel object = new StudyModel();
    object.id = model.getLngValue("id");
    object.idProduct = model.getLngValue("idProduct");
    object.idSector = model.getLngValue("idSector");
    object.idProcess = model.getLngValue("idProcess");
    object.idOperation = model.getLngValue("idOperation");
    object.idMachine = model.getLngValue("idMachine");
    object.idUnity = model.getLngValue("idUnity");
    object.idUser = model.getLngValue("idUser");
    object.complement = model.getStringValue("complement");
    object.observation = model.getStringValue("observation");
    object.unityObservation = model.getStringValue("unityObservation");
    object.operator = model.getStringValue("operator");
    object.videoFile = model.getStringValue("videoFile");
    object.version = model.getStringValue("version");
    object.path = model.getStringValue("path");
    object.syncData = model.getBoolValue("syncData");
    object.syncVideo = model.getBoolValue("syncVideo");
    object.internal = model.getBoolValue("internal");
    // The container holds created as a Date, as loadFromCursor puts it and the bind methods
    // read it.
    object.created = (Date) model.getValue("created");
    // Enum.valueOf matches the exact constant name and is case-sensitive. Any other stored string
    // throws IllegalArgumentException. A NULL type stays null.
    object.type = model.getStringValue("type") != null ? TypeStudy.valueOf(model.getStringValue("type")) : null;
    return object;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<StudyModel, ?> model) {
    // Each column is found by name, so the order of columns in the cursor does not matter. An
    // index of -1 means the query did not select that column. Both a missing column and a NULL
    // value fall back to putDefault, so every key is set after this method returns.
    int refid = cursor.getColumnIndex("id");
    if (refid != -1 && !cursor.isNull(refid)) {
      model.put("id", cursor.getLong(refid));
    } else {
      model.putDefault("id");
    }
    int refidProduct = cursor.getColumnIndex("idProduct");
    if (refidProduct != -1 && !cursor.isNull(refidProduct)) {
      model.put("idProduct", cursor.getLong(refidProduct));
    } else {
      model.putDefault("idProduct");
    }
    int refidSector = cursor.getColumnIndex("idSector");
    if (refidSector != -1 && !cursor.isNull(refidSector)) {
      model.put("idSector", cursor.getLong(refidSector));
    } else {
      model.putDefault("idSector");
    }
    int refidProcess = cursor.getColumnIndex("idProcess");
    if (refidProcess != -1 && !cursor.isNull(refidProcess)) {
      model.put("idProcess", cursor.getLong(refidProcess));
    } else {
      model.putDefault("idProcess");
    }
    int refidOperation = cursor.getColumnIndex("idOperation");
    if (refidOperation != -1 && !cursor.isNull(refidOperation)) {
      model.put("idOperation", cursor.getLong(refidOperation));
    } else {
      model.putDefault("idOperation");
    }
    int refidMachine = cursor.getColumnIndex("idMachine");
    if (refidMachine != -1 && !cursor.isNull(refidMachine)) {
      model.put("idMachine", cursor.getLong(refidMachine));
    } else {
      model.putDefault("idMachine");
    }
    int refidUnity = cursor.getColumnIndex("idUnity");
    if (refidUnity != -1 && !cursor.isNull(refidUnity)) {
      model.put("idUnity", cursor.getLong(refidUnity));
    } else {
      model.putDefault("idUnity");
    }
    int refidUser = cursor.getColumnIndex("idUser");
    if (refidUser != -1 && !cursor.isNull(refidUser)) {
      model.put("idUser", cursor.getLong(refidUser));
    } else {
      model.putDefault("idUser");
    }
    int refcomplement = cursor.getColumnIndex("complement");
    if (refcomplement != -1 && !cursor.isNull(refcomplement)) {
      model.put("complement", cursor.getString(refcomplement));
    } else {
      model.putDefault("complement");
    }
    int refobservation = cursor.getColumnIndex("observation");
    if (refobservation != -1 && !cursor.isNull(refobservation)) {
      model.put("observation", cursor.getString(refobservation));
    } else {
      model.putDefault("observation");
    }
    int refunityObservation = cursor.getColumnIndex("unityObservation");
    if (refunityObservation != -1 && !cursor.isNull(refunityObservation)) {
      model.put("unityObservation", cursor.getString(refunityObservation));
    } else {
      model.putDefault("unityObservation");
    }
    int refoperator = cursor.getColumnIndex("operator");
    if (refoperator != -1 && !cursor.isNull(refoperator)) {
      model.put("operator", cursor.getString(refoperator));
    } else {
      model.putDefault("operator");
    }
    int refvideoFile = cursor.getColumnIndex("videoFile");
    if (refvideoFile != -1 && !cursor.isNull(refvideoFile)) {
      model.put("videoFile", cursor.getString(refvideoFile));
    } else {
      model.putDefault("videoFile");
    }
    int refversion = cursor.getColumnIndex("version");
    if (refversion != -1 && !cursor.isNull(refversion)) {
      model.put("version", cursor.getString(refversion));
    } else {
      model.putDefault("version");
    }
    int refpath = cursor.getColumnIndex("path");
    if (refpath != -1 && !cursor.isNull(refpath)) {
      model.put("path", cursor.getString(refpath));
    } else {
      model.putDefault("path");
    }
    int refsyncData = cursor.getColumnIndex("syncData");
    if (refsyncData != -1 && !cursor.isNull(refsyncData)) {
      // The stored 0 or 1 is put as an int, and the bind methods and toModel read it back through
      // getBoolValue.
      model.put("syncData", cursor.getInt(refsyncData));
    } else {
      model.putDefault("syncData");
    }
    int refsyncVideo = cursor.getColumnIndex("syncVideo");
    if (refsyncVideo != -1 && !cursor.isNull(refsyncVideo)) {
      model.put("syncVideo", cursor.getInt(refsyncVideo));
    } else {
      model.putDefault("syncVideo");
    }
    int refinternal = cursor.getColumnIndex("internal");
    if (refinternal != -1 && !cursor.isNull(refinternal)) {
      model.put("internal", cursor.getInt(refinternal));
    } else {
      model.putDefault("internal");
    }
    int refcreated = cursor.getColumnIndex("created");
    if (refcreated != -1 && !cursor.isNull(refcreated)) {
      // The stored Long goes through the same converter as the bind methods and comes back into
      // the container as a Date, which toModel casts and bind methods read.
      model.put("created", dateConverter.getModelValue(cursor.getLong(refcreated)));
    } else {
      model.putDefault("created");
    }
    int reftype = cursor.getColumnIndex("type");
    if (reftype != -1 && !cursor.isNull(reftype)) {
      // The container holds a TypeStudy here, not the raw text. A stored name that matches no
      // constant throws IllegalArgumentException while the row is loading.
      model.put("type", TypeStudy.valueOf(cursor.getString(reftype)));
    } else {
      model.putDefault("type");
    }
  }

  @Override
  public final ForeignKeyContainer<StudyModel> toForeignKeyContainer(StudyModel model
      ) {
    // A foreign key to a study is stored by its primary key, so the container holds only id.
    ForeignKeyContainer<StudyModel> foreignKeyContainer = new ForeignKeyContainer<>(StudyModel.class
            );
    foreignKeyContainer.put(StudyModel_Table.id, model.id);
    return foreignKeyContainer;
  }

  @Override
  public final String getTableName() {
    // The backquotes keep the table name quoted in the SQL that is built from it.
    return "`StudyModel`";
  }
}
