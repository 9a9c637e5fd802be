/*
 * Maps OperationModel objects to and from rows of the OperationModel table for DBFlow. It supplies
 * creation SQL, binds fields to ContentValues and prepared statements, reads them back from
 * cursors and checks existence by primary key. The id is an INTEGER primary key without
 * AUTOINCREMENT, so its value comes from the model and is included in every insert. The insert and
 * compiled statements are therefore identical. Binding order id, name, deleted must stay in step
 * with the column list of both INSERT strings.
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

public final class OperationModel_Adapter extends ModelAdapter<OperationModel> {
  public OperationModel_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OperationModel> getModelClass() {
    return OperationModel.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return OperationModel_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, OperationModel model) {
    // Includes id on insert because the table will not generate one, so the model's value becomes
    // the row key.
    values.put(OperationModel_Table.id.getCursorKey(), model.getId());
    // A null name is written as SQL NULL with putNull rather than skipped.
    if (model.getName() != null) {
      values.put(OperationModel_Table.name.getCursorKey(), model.getName());
    } else {
      values.putNull(OperationModel_Table.name.getCursorKey());
    }
    // Stores the boolean as integer 1 for true and 0 for false.
    values.put(OperationModel_Table.deleted.getCursorKey(), model.isDeleted() ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, OperationModel model) {
    // The insert set already covers id, name and deleted, so the full set is the same.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OperationModel model, int start) {
    // Binds id, name and deleted to slots start+1 to start+3. A null name is bound as NULL.
    statement.bindLong(1 + start, model.getId());
    if (model.getName() != null) {
      statement.bindString(2 + start, model.getName());
    } else {
      statement.bindNull(2 + start);
    }
    statement.bindLong(3 + start, model.isDeleted() ? 1L : 0L);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, OperationModel model) {
    // With start 0 the three values land in slots 1 to 3, matching the three ? in
    // getCompiledStatementQuery.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, OperationModel model) {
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
      // Only a stored 1 becomes true. Any other integer, or a missing or NULL column, leaves
      // deleted false.
      model.setDeleted(cursor.getInt(index_deleted) == 1);
    } else {
      model.setDeleted(false);
    }
  }

  @Override
  public final boolean exists(OperationModel model, DatabaseWrapper databaseWrapper) {
    // Runs a COUNT on the id condition for every model, including one whose id is still 0.
    return new Select(Method.count()).from(OperationModel.class).where(getPrimaryConditionClause(model)).count(databaseWrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(OperationModel model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(OperationModel_Table.id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `OperationModel`(`id`,`name`,`deleted`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `OperationModel`(`id`,`name`,`deleted`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `OperationModel`(`id` INTEGER,`name` TEXT,`deleted` INTEGER, PRIMARY KEY(`id`));";
  }

  @Override
  public final String getTableName() {
    return "`OperationModel`";
  }

  @Override
  public final OperationModel newInstance() {
    return new OperationModel();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return OperationModel_Table.getProperty(name);
  }
}
