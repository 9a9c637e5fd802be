/*
 * Maps StudyElementModel objects to and from rows of the StudyElementModel table for DBFlow's
 * ModelAdapter. Writes go through ContentValues or a prepared statement. The statement's
 * placeholders follow one fixed column order: id, description, character, denominator, numerator,
 * effort, skill, tolerance, study_id. That order matches the SQL returned by
 * getCompiledStatementQuery and getInsertStatementQuery. Reads go through loadFromCursor, which
 * fills fields by column name and turns study_id into a ForeignKeyContainer that holds only the
 * referenced id. Save, insert, update and delete first apply the same call to each entry of the
 * model's registries, then handle the element itself.
 */
package br.com.velvalin.easytime.core.dao.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * This is generated code. Please do not modify
 */
public final class StudyElementModel_Adapter extends ModelAdapter<StudyElementModel> {
  /**
   * Constructor for this adapter
   */
  public StudyElementModel_Adapter(DatabaseHolder holder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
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
  public final void updateAutoIncrement(StudyElementModel model, Number id) {
    // Stores the row id the database assigned after an insert; longValue() narrows whatever Number
    // type arrives to the long field.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(StudyElementModel model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Delegates to the table class, which returns the nine properties in the same order as the
    // insert SQL.
    return StudyElementModel_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, StudyElementModel model) {
    // A null string is written as an explicit NULL, so the description key is present in the
    // values whether or not the field is set.
    if (model.description != null) {
      contentValues.put(StudyElementModel_Table.description.getCursorKey(), model.description);
    } else {
      contentValues.putNull(StudyElementModel_Table.description.getCursorKey());
    }
    if (model.character != null) {
      contentValues.put(StudyElementModel_Table.character.getCursorKey(), model.character);
    } else {
      contentValues.putNull(StudyElementModel_Table.character.getCursorKey());
    }
    // The numeric fields are primitives, so they are written directly with no null case; a field
    // never set is stored as 0.
    contentValues.put(StudyElementModel_Table.denominator.getCursorKey(), model.denominator);
    contentValues.put(StudyElementModel_Table.numerator.getCursorKey(), model.numerator);
    contentValues.put(StudyElementModel_Table.effort.getCursorKey(), model.effort);
    contentValues.put(StudyElementModel_Table.skill.getCursorKey(), model.skill);
    contentValues.put(StudyElementModel_Table.tolerance.getCursorKey(), model.tolerance);
    // Only the id held by the foreign key container reaches the study_id column. If there is no
    // container, or it carries no id, the column is written as NULL.
    if (model.studyModelContainer != null) {
      if (model.studyModelContainer.getLongValue("id") != null) {
      contentValues.put(StudyElementModel_Table.study_id.getCursorKey(), model.studyModelContainer.getLongValue("id"));
      } else {
        contentValues.putNull(StudyElementModel_Table.study_id.getCursorKey());
      }
    } else {
      contentValues.putNull("`study_id`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, StudyElementModel model) {
    // Puts id first and then every other column, for writes where the row's id is already known.
    // Insert-only binding leaves id out so the database can assign it.
    contentValues.put(StudyElementModel_Table.id.getCursorKey(), model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StudyElementModel model,
      int start) {
    // Slots run from start+1 to start+8. With start 0 they fill the eight placeholders of
    // getInsertStatementQuery. bindToStatement passes start 1, so id takes slot 1 and these shift
    // to slots 2 through 9, matching getCompiledStatementQuery.
    if (model.description != null) {
      statement.bindString(start + 1, model.description);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.character != null) {
      statement.bindString(start + 2, model.character);
    } else {
      statement.bindNull(start + 2);
    }
    // The int columns are bound as longs and the float columns as doubles, the widest types the
    // statement offers for INTEGER and REAL columns.
    statement.bindLong(start + 3, model.denominator);
    statement.bindLong(start + 4, model.numerator);
    statement.bindDouble(start + 5, model.effort);
    statement.bindDouble(start + 6, model.skill);
    statement.bindDouble(start + 7, model.tolerance);
    // Same rule as for ContentValues: the study container's id, or NULL when the container or its
    // id is missing.
    if (model.studyModelContainer != null) {
      if (model.studyModelContainer.getLongValue("id") != null) {
        statement.bindLong(start + 8, model.studyModelContainer.getLongValue("id"));
      } else {
        statement.bindNull(start + 8);
      }
    } else {
      statement.bindNull(start + 8);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, StudyElementModel model) {
    // The id is bound at slot 1 before the other columns; reordering these two calls would
    // misalign every placeholder.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final boolean exists(StudyElementModel model, DatabaseWrapper wrapper) {
    // An id of 0 or less returns false without querying. A new model has id 0, and so does one
    // loaded from a row with NULL id. Otherwise a COUNT over rows matching the primary key clause
    // decides the result.
    return model.id > 0 && new Select(Method.count()).from(StudyElementModel.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Unknown column names raise IllegalArgumentException from the table lookup.
    return StudyElementModel_Table.getProperty(columnName);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(StudyElementModel model) {
    // The primary key is id alone, so exists counts rows by id equality only.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(StudyElementModel_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The column order here must stay identical to the slot order in bindToStatement.
    return "INSERT INTO `StudyElementModel`(`id`,`description`,`character`,`denominator`,`numerator`,`effort`,`skill`,`tolerance`,`study_id`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // This form omits id, leaving it to AUTOINCREMENT; its eight placeholders match
    // bindToInsertStatement with start 0.
    return "INSERT INTO `StudyElementModel`(`description`,`character`,`denominator`,`numerator`,`effort`,`skill`,`tolerance`,`study_id`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, StudyElementModel model) {
    // getColumnIndex returns -1 when the cursor lacks the column. An absent or NULL column resets
    // the field to 0 or null, so a reused model keeps no earlier value for these fields.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }
    int index_description = cursor.getColumnIndex("description");
    if (index_description != -1 && !cursor.isNull(index_description)) {
      model.description = cursor.getString(index_description);
    } else {
      model.description = null;
    }
    int index_character = cursor.getColumnIndex("character");
    if (index_character != -1 && !cursor.isNull(index_character)) {
      model.character = cursor.getString(index_character);
    } else {
      model.character = null;
    }
    int index_denominator = cursor.getColumnIndex("denominator");
    if (index_denominator != -1 && !cursor.isNull(index_denominator)) {
      // A stored INTEGER is read back as int; a value outside the int range would not survive this
      // read.
      model.denominator = cursor.getInt(index_denominator);
    } else {
      model.denominator = 0;
    }
    int index_numerator = cursor.getColumnIndex("numerator");
    if (index_numerator != -1 && !cursor.isNull(index_numerator)) {
      model.numerator = cursor.getInt(index_numerator);
    } else {
      model.numerator = 0;
    }
    int index_effort = cursor.getColumnIndex("effort");
    if (index_effort != -1 && !cursor.isNull(index_effort)) {
      model.effort = cursor.getFloat(index_effort);
    } else {
      model.effort = 0;
    }
    int index_skill = cursor.getColumnIndex("skill");
    if (index_skill != -1 && !cursor.isNull(index_skill)) {
      model.skill = cursor.getFloat(index_skill);
    } else {
      model.skill = 0;
    }
    int index_tolerance = cursor.getColumnIndex("tolerance");
    if (index_tolerance != -1 && !cursor.isNull(index_tolerance)) {
      model.tolerance = cursor.getFloat(index_tolerance);
    } else {
      model.tolerance = 0;
    }
    int index_study_id = cursor.getColumnIndex("study_id");
    // Unlike the other columns, an absent or NULL study_id leaves studyModelContainer as it was
    // instead of clearing it.
    if (index_study_id != -1 && !cursor.isNull(index_study_id)) {
      // The container carries only the study's id under "id"; the study row itself is not read
      // here.
      model.studyModelContainer = new ForeignKeyContainer<StudyModel>(StudyModel.class);
      model.studyModelContainer.put("id", cursor.getLong(index_study_id));
    }
  }

  @Override
  public final void delete(StudyElementModel model) {
    // Each registry entry is deleted before the element itself. The field is then set to null so
    // the model no longer refers to the deleted entries.
    if (model.getRegistries() != null) {
      for (BaseModel baseModel : model.getRegistries()) {
        baseModel.delete();
      }
    }
    model.registries = null;
    super.delete(model);
  }

  @Override
  public final void delete(StudyElementModel model, DatabaseWrapper wrapper) {
    // Same cascade as the single-argument delete, but the wrapper is passed to every entry so all
    // deletes run on the same database.
    if (model.getRegistries() != null) {
      for (BaseModel baseModel : model.getRegistries()) {
        baseModel.delete(wrapper);
      }
    }
    model.registries = null;
    super.delete(model, wrapper);
  }

  @Override
  public final void save(StudyElementModel model) {
    // Registry entries are saved before the element; the element's own save runs whether or not
    // the list exists.
    if (model.getRegistries() != null) {
      for (BaseModel baseModel : model.getRegistries()) {
        baseModel.save();
      }
    }
    super.save(model);
  }

  @Override
  public final void insert(StudyElementModel model) {
    // Entries are inserted before the element, one call per entry in list order.
    if (model.getRegistries() != null) {
      for (BaseModel baseModel : model.getRegistries()) {
        baseModel.insert();
      }
    }
    super.insert(model);
  }

  @Override
  public final void update(StudyElementModel model) {
    // Entries are updated before the element.
    if (model.getRegistries() != null) {
      for (BaseModel baseModel : model.getRegistries()) {
        baseModel.update();
      }
    }
    super.update(model);
  }

  @Override
  public final void save(StudyElementModel model, DatabaseWrapper wrapper) {
    // The wrapper is handed to every entry's save, then to the element's.
    if (model.getRegistries() != null) {
      for (BaseModel baseModel : model.getRegistries()) {
        baseModel.save(wrapper);
      }
    }
    super.save(model, wrapper);
  }

  @Override
  public final void insert(StudyElementModel model, DatabaseWrapper wrapper) {
    // The wrapper is handed to every entry's insert, then to the element's.
    if (model.getRegistries() != null) {
      for (BaseModel baseModel : model.getRegistries()) {
        baseModel.insert(wrapper);
      }
    }
    super.insert(model, wrapper);
  }

  @Override
  public final void update(StudyElementModel model, DatabaseWrapper wrapper) {
    // The wrapper is handed to every entry's update, then to the element's.
    if (model.getRegistries() != null) {
      for (BaseModel baseModel : model.getRegistries()) {
        baseModel.update(wrapper);
      }
    }
    super.update(model, wrapper);
  }

  @Override
  public final StudyElementModel newInstance() {
    return new StudyElementModel();
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table name is resolved through FlowManager when the SQL is built. With ON
    // DELETE NO ACTION, deleting a study row does not remove its elements through this constraint.
    return "CREATE TABLE IF NOT EXISTS `StudyElementModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`description` TEXT,`character` TEXT,`denominator` INTEGER,`numerator` INTEGER,`effort` REAL,`skill` REAL,`tolerance` REAL,`study_id` INTEGER, FOREIGN KEY(`study_id`) REFERENCES "+ FlowManager.getTableName(StudyModel.class)+"(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }
}
