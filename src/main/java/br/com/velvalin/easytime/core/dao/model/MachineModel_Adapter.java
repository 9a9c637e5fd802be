/*
 * Maps MachineModel objects to and from rows of the MachineModel table for DBFlow. It covers
 * creation SQL, binding to ContentValues and statements, loading from cursors and a primary-key
 * existence check. The id column is a plain INTEGER primary key with no AUTOINCREMENT, so its
 * value comes from the model and is bound on every path. For the same reason the insert and
 * compiled statements are the same three-column INSERT. The boolean deleted is stored as the
 * integer 1 or 0.
 */
package br.com.velvalin.easytime.core.dao.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class MachineModel_Adapter extends ModelAdapter<MachineModel> {
  public MachineModel_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MachineModel> getModelClass() {
    return MachineModel.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return MachineModel_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, MachineModel model) {
    // Writes id even on insert because the table has no AUTOINCREMENT, so the model's value
    // becomes the row key.
    values.put(MachineModel_Table.id.getCursorKey(), model.getId());
    // A null name is stored explicitly as SQL NULL through putNull.
    if (model.getName() != null) {
      values.put(MachineModel_Table.name.getCursorKey(), model.getName());
    } else {
      values.putNull(MachineModel_Table.name.getCursorKey());
    }
    values.put(MachineModel_Table.deleted.getCursorKey(), model.isDeleted() ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, MachineModel model) {
    // The insert set already contains every column including id, so nothing more is added here.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MachineModel model, int start) {
    // Binds id, name and deleted to slots start+1 to start+3, matching the order of the three ? in
    // both INSERT strings.
    statement.bindLong(1 + start, model.getId());
    if (model.getName() != null) {
      statement.bindString(2 + start, model.getName());
    } else {
      statement.bindNull(2 + start);
    }
    statement.bindLong(3 + start, model.isDeleted() ? 1L : 0L);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, MachineModel model) {
    // With start 0, slots 1 to 3 are filled directly, since id is already part of the insert
    // binding.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, MachineModel model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getLong(index_id));
    } else {
      model.setId(0);
    }
    int index_name = cursor.getColumnIndex("name");
    if(index_name != -1 && !cursor.isNull(index_name)) {
      model.setName(cursor.getString(index_name));
    } else {
      model.setName(null);
    }
    int index_deleted = cursor.getColumnIndex("deleted");
    if(index_deleted != -1 && !cursor.isNull(index_deleted)) {
      // Only a stored 1 reads back as true. A 0, any other integer, or a missing or NULL column
      // all give false.
      model.setDeleted(cursor.getInt(index_deleted) == 1);
    } else {
      model.setDeleted(false);
    }
  }

  @Override
  public final boolean exists(MachineModel model, DatabaseWrapper databaseWrapper) {
    // Always runs a COUNT query on id with no guard for id 0. A model whose id is 0 therefore
    // exists whenever a row with key 0 is present.
    return new Select(Method.count()).from(MachineModel.class).where(getPrimaryConditionClause(model)).count(databaseWrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(MachineModel model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(MachineModel_Table.id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `MachineModel`(`id`,`name`,`deleted`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MachineModel`(`id`,`name`,`deleted`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `MachineModel`(`id` INTEGER,`name` TEXT,`deleted` INTEGER, PRIMARY KEY(`id`));";
  }

  @Override
  public final String getTableName() {
    return "`MachineModel`";
  }

  @Override
  public final MachineModel newInstance() {
    return new MachineModel();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return MachineModel_Table.getProperty(name);
  }
}
