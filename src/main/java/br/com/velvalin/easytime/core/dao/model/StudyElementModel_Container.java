/*
 * Maps the same table as the adapter, but for a ModelContainer: a name-keyed holder of values
 * instead of a StudyElementModel object. The constructor records each key with its Java type.
 * Binding methods read values by those keys and fill the same column slots in the same order as
 * the adapter. loadFromCursor fills the container from a row, falling back to putDefault for
 * absent or NULL columns. toModel and toForeignKeyContainer convert between container form and
 * model form.
 */
package br.com.velvalin.easytime.core.dao.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * This is generated code. Please do not modify
 */
public final class StudyElementModel_Container extends ModelContainerAdapter<StudyElementModel> {
  /**
   * Constructor for this adapter
   */
  public StudyElementModel_Container(DatabaseHolder holder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Keys are field names, not column names: the foreign key is registered as
    // "studyModelContainer" although its column is study_id. Every get and put below uses these
    // same keys.
    columnMap.put("id", long.class);
    columnMap.put("description", String.class);
    columnMap.put("character", String.class);
    columnMap.put("denominator", int.class);
    columnMap.put("numerator", int.class);
    columnMap.put("effort", float.class);
    columnMap.put("skill", float.class);
    columnMap.put("tolerance", float.class);
    columnMap.put("studyModelContainer", ForeignKeyContainer.class);
  }

  @Override
  public final Class<StudyElementModel> getModelClass() {
    return StudyElementModel.class;
  }

  @Override
  public final String getTableName() {
    return "`StudyElementModel`";
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      ModelContainer<StudyElementModel, ?> modelContainer) {
    // A null string from the container is written as NULL so the description key is always
    // present.
    String value = modelContainer.getStringValue("description");
    if (value != null) {
      contentValues.put(StudyElementModel_Table.description.getCursorKey(), value);
    } else {
      contentValues.putNull(StudyElementModel_Table.description.getCursorKey());
    }
    value = modelContainer.getStringValue("character");
    if (value != null) {
      contentValues.put(StudyElementModel_Table.character.getCursorKey(), value);
    } else {
      contentValues.putNull(StudyElementModel_Table.character.getCursorKey());
    }
    // The numeric values are read as primitives and written without a null check.
    contentValues.put(StudyElementModel_Table.denominator.getCursorKey(), modelContainer.getIntValue("denominator"));
    contentValues.put(StudyElementModel_Table.numerator.getCursorKey(), modelContainer.getIntValue("numerator"));
    contentValues.put(StudyElementModel_Table.effort.getCursorKey(), modelContainer.getFltValue("effort"));
    contentValues.put(StudyElementModel_Table.skill.getCursorKey(), modelContainer.getFltValue("skill"));
    contentValues.put(StudyElementModel_Table.tolerance.getCursorKey(), modelContainer.getFltValue("tolerance"));
    // getInstance turns the stored studyModelContainer value into a StudyModel container. Only its
    // id reaches study_id, and a missing container or id gives NULL.
    ModelContainer<StudyModel,?> mStudyModelContainer = modelContainer.getInstance(modelContainer.getValue("studyModelContainer"),StudyModel.class);
    if (mStudyModelContainer != null) {
      Long value0 = mStudyModelContainer.getLongValue("id");
      if (value0 != null) {
        contentValues.put(StudyElementModel_Table.study_id.getCursorKey(), value0);
      } else {
        contentValues.putNull(StudyElementModel_Table.study_id.getCursorKey());
      }
    } else {
      contentValues.putNull("`study_id`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      ModelContainer<StudyElementModel, ?> modelContainer) {
    // The id is put before the other columns, for writes where the row id is already known.
    contentValues.put(StudyElementModel_Table.id.getCursorKey(), modelContainer.getLngValue("id"));
    bindToInsertValues(contentValues, modelContainer);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<StudyElementModel, ?> modelContainer, int start) {
    // Slot layout is the same as the adapter's: start+1 to start+8, shifted by one when
    // bindToStatement passes start 1.
    String value = modelContainer.getStringValue("description");
    if (value != null) {
      statement.bindString(start + 1, value);
    } else {
      statement.bindNull(start + 1);
    }
    value = modelContainer.getStringValue("character");
    if (value != null) {
      statement.bindString(start + 2, value);
    } else {
      statement.bindNull(start + 2);
    }
    // The int values go in as longs and the floats as doubles.
    statement.bindLong(start + 3, modelContainer.getIntValue("denominator"));
    statement.bindLong(start + 4, modelContainer.getIntValue("numerator"));
    statement.bindDouble(start + 5, modelContainer.getFltValue("effort"));
    statement.bindDouble(start + 6, modelContainer.getFltValue("skill"));
    statement.bindDouble(start + 7, modelContainer.getFltValue("tolerance"));
    // Slot start+8 gets the study container's id, or NULL when the container or its id is missing.
    ModelContainer<StudyModel,?> mStudyModelContainer = modelContainer.getInstance(modelContainer.getValue("studyModelContainer"),StudyModel.class);
    if (mStudyModelContainer != null) {
      Long value0 = mStudyModelContainer.getLongValue("id");
      if (value0 != null) {
        statement.bindLong(start + 8, value0);
      } else {
        statement.bindNull(start + 8);
      }
    } else {
      statement.bindNull(start + 8);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      ModelContainer<StudyElementModel, ?> modelContainer) {
    // The id at slot 1 must come before the call below, which fills slots 2 through 9.
    statement.bindLong(1, modelContainer.getLngValue("id"));
    bindToInsertStatement(statement, modelContainer, 1);
  }

  @Override
  public final boolean exists(ModelContainer<StudyElementModel, ?> modelContainer,
      DatabaseWrapper wrapper) {
    // An id of 0 or less returns false without querying; otherwise the row count for that id
    // decides.
    long id = modelContainer.getLngValue("id");
    return id > 0 && new Select(Method.count()).from(StudyElementModel.class).where(getPrimaryConditionClause(modelContainer)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<StudyElementModel, ?> modelContainer) {
    ConditionGroup clause = ConditionGroup.clause();
    // The primary key clause uses the container's id alone.
    clause.and(StudyElementModel_Table.id.eq(modelContainer.getLngValue("id")));
    return clause;
  }

  @Override
  public final void loadFromCursor(Cursor cursor,
      ModelContainer<StudyElementModel, ?> modelContainer) {
    // An absent column (index -1) or a NULL value falls back to putDefault instead of a value read
    // from the row.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      modelContainer.put("id", cursor.getLong(index_id));
    } else {
      modelContainer.putDefault("id");
    }
    int index_description = cursor.getColumnIndex("description");
    if (index_description != -1 && !cursor.isNull(index_description)) {
      modelContainer.put("description", cursor.getString(index_description));
    } else {
      modelContainer.putDefault("description");
    }
    int index_character = cursor.getColumnIndex("character");
    if (index_character != -1 && !cursor.isNull(index_character)) {
      modelContainer.put("character", cursor.getString(index_character));
    } else {
      modelContainer.putDefault("character");
    }
    int index_denominator = cursor.getColumnIndex("denominator");
    if (index_denominator != -1 && !cursor.isNull(index_denominator)) {
      modelContainer.put("denominator", cursor.getInt(index_denominator));
    } else {
      modelContainer.putDefault("denominator");
    }
    int index_numerator = cursor.getColumnIndex("numerator");
    if (index_numerator != -1 && !cursor.isNull(index_numerator)) {
      modelContainer.put("numerator", cursor.getInt(index_numerator));
    } else {
      modelContainer.putDefault("numerator");
    }
    int index_effort = cursor.getColumnIndex("effort");
    if (index_effort != -1 && !cursor.isNull(index_effort)) {
      modelContainer.put("effort", cursor.getFloat(index_effort));
    } else {
      modelContainer.putDefault("effort");
    }
    int index_skill = cursor.getColumnIndex("skill");
    if (index_skill != -1 && !cursor.isNull(index_skill)) {
      modelContainer.put("skill", cursor.getFloat(index_skill));
    } else {
      modelContainer.putDefault("skill");
    }
    int index_tolerance = cursor.getColumnIndex("tolerance");
    if (index_tolerance != -1 && !cursor.isNull(index_tolerance)) {
      modelContainer.put("tolerance", cursor.getFloat(index_tolerance));
    } else {
      modelContainer.putDefault("tolerance");
    }
    // Unlike the adapter, an absent or NULL study_id here also resets the key with putDefault.
    int index_study_id = cursor.getColumnIndex("study_id");
    if (index_study_id != -1 && !cursor.isNull(index_study_id)) {
      // The nested container holds only the study's id, stored under "id".
      ForeignKeyContainer<StudyModel> container = new ForeignKeyContainer<StudyModel>(StudyModel.class);
      container.put("id", cursor.getLong(index_study_id));
      modelContainer.put("studyModelContainer", container);
    } else {
      modelContainer.putDefault("studyModelContainer");
    }
  }

  @Override
  public final StudyElementModel toModel(
      ModelContainer<StudyElementModel, ?> modelContainer) {
    // Builds a fresh model from the container's values, reading each key with the getter matching
    // its registered type.
    StudyElementModel model = new StudyElementModel();
    model.id = modelContainer.getLngValue("id");
    model.description = modelContainer.getStringValue("description");
    model.character = modelContainer.getStringValue("character");
    model.denominator = modelContainer.getIntValue("denominator");
    model.numerator = modelContainer.getIntValue("numerator");
    model.effort = modelContainer.getFltValue("effort");
    model.skill = modelContainer.getFltValue("skill");
    model.tolerance = modelContainer.getFltValue("tolerance");
    // When the container has a study value, the model receives a new ForeignKeyContainer built
    // from it; otherwise studyModelContainer keeps whatever the new model starts with.
    ModelContainer<StudyModel,?> mStudyModelContainer = modelContainer.getInstance(modelContainer.getValue("studyModelContainer"),StudyModel.class);
    if (mStudyModelContainer!= null) {
      model.studyModelContainer = new ForeignKeyContainer<StudyModel>(mStudyModelContainer);
    }
    return model;
  }

  @Override
  public final ForeignKeyContainer<StudyElementModel> toForeignKeyContainer(
      StudyElementModel model) {
    ForeignKeyContainer<StudyElementModel> container = new ForeignKeyContainer<StudyElementModel>(StudyElementModel.class);
    // Only the primary key is copied, so the result identifies the row rather than carrying its
    // other columns.
    container.put(StudyElementModel_Table.id, model.id);
    return container;
  }
}
