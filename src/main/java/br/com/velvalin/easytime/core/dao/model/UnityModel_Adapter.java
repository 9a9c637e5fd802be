/*
 * Maps UnityModel objects to and from rows of the UnityModel table, taking its column constants
 * from UnityModel_Table. The id is an ordinary primary key, not autoincrement, so the caller
 * supplies it and every write path binds it together with name. Reads fill both fields from a
 * cursor, and exists and getPrimaryConditionClause locate a row by that id.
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

/**
 * This is generated code. Please do not modify
 */
public final class UnityModel_Adapter extends ModelAdapter<UnityModel> {
  public UnityModel_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UnityModel> getModelClass() {
    return UnityModel.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return UnityModel_Table.getAllColumnProperties();
  }

  @Override
  public final String getTableName() {
    return "`UnityModel`";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UnityModel model) {
    values.put(UnityModel_Table.id.getCursorKey(), model.getId());
    if (model.getName() != null) {
      values.put(UnityModel_Table.name.getCursorKey(), model.getName());
    } else {
      values.putNull(UnityModel_Table.name.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, UnityModel model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UnityModel model,
      int start) {
    statement.bindLong(1 + start, model.getId());
    if (model.getName() != null) {
      statement.bindString(2 + start, model.getName());
    } else {
      statement.bindNull(2 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, UnityModel model) {
    // Passes start 0, so placeholders 1 and 2 take id and name, the same as an insert.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, UnityModel model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getLong(index_id));
    } else {
      model.setId(0);
    }
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.setName(cursor.getString(index_name));
    } else {
      model.setName(null);
    }
  }

  @Override
  public final boolean exists(UnityModel model, DatabaseWrapper wrapper) {
    Select select = new Select(Method.count()).from(UnityModel.class);
    ConditionGroup conditionGroup = getPrimaryConditionClause(model);
    // Runs the count for any id, including 0, so it returns true whenever a row with that exact id
    // is stored.
    return select.where(conditionGroup).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(UnityModel model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(UnityModel_Table.id.eq(model.getId()));
    return clause;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return UnityModel_Table.getProperty(columnName);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `UnityModel`(`id`,`name`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as getInsertStatementQuery, because id belongs to both column lists.
    return "INSERT INTO `UnityModel`(`id`,`name`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // id is the primary key without AUTOINCREMENT, so inserting two models with the same id
    // violates the key.
    return "CREATE TABLE IF NOT EXISTS `UnityModel`(`id` INTEGER,`name` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final UnityModel newInstance() {
    return new UnityModel();
  }
}
