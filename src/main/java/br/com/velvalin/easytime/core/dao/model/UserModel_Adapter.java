/*
 * Maps UserModel objects to and from rows of the UserModel table, taking its column constants from
 * UserModel_Table. Every write path binds all six columns, id included, because the key is not
 * autoincrement. Strings may be NULL, the boolean active travels as 1 or 0, and unity travels as a
 * long. loadFromCursor reverses this, and exists with getPrimaryConditionClause finds a row by id.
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
public final class UserModel_Adapter extends ModelAdapter<UserModel> {
  public UserModel_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UserModel> getModelClass() {
    return UserModel.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return UserModel_Table.getAllColumnProperties();
  }

  @Override
  public final String getTableName() {
    return "`UserModel`";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UserModel model) {
    values.put(UserModel_Table.id.getCursorKey(), model.getId());
    if (model.getName() != null) {
      values.put(UserModel_Table.name.getCursorKey(), model.getName());
    } else {
      values.putNull(UserModel_Table.name.getCursorKey());
    }
    if (model.getLogin() != null) {
      values.put(UserModel_Table.login.getCursorKey(), model.getLogin());
    } else {
      values.putNull(UserModel_Table.login.getCursorKey());
    }
    if (model.getPassword() != null) {
      values.put(UserModel_Table.password.getCursorKey(), model.getPassword());
    } else {
      values.putNull(UserModel_Table.password.getCursorKey());
    }
    values.put(UserModel_Table.active.getCursorKey(), model.isActive() ? 1 : 0);
    // unity is written as a plain long, with no null branch.
    values.put(UserModel_Table.unity.getCursorKey(), model.getUnity());
  }

  @Override
  public final void bindToContentValues(ContentValues values, UserModel model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserModel model,
      int start) {
    statement.bindLong(1 + start, model.getId());
    if (model.getName() != null) {
      statement.bindString(2 + start, model.getName());
    } else {
      statement.bindNull(2 + start);
    }
    if (model.getLogin() != null) {
      statement.bindString(3 + start, model.getLogin());
    } else {
      statement.bindNull(3 + start);
    }
    if (model.getPassword() != null) {
      statement.bindString(4 + start, model.getPassword());
    } else {
      statement.bindNull(4 + start);
    }
    statement.bindLong(5 + start, model.isActive() ? 1 : 0);
    statement.bindLong(6 + start, model.getUnity());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, UserModel model) {
    // start 0 places the six values at placeholders 1 to 6.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, UserModel model) {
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
    int index_login = cursor.getColumnIndex("login");
    if (index_login != -1 && !cursor.isNull(index_login)) {
      model.setLogin(cursor.getString(index_login));
    } else {
      model.setLogin(null);
    }
    int index_password = cursor.getColumnIndex("password");
    if (index_password != -1 && !cursor.isNull(index_password)) {
      model.setPassword(cursor.getString(index_password));
    } else {
      model.setPassword(null);
    }
    int index_active = cursor.getColumnIndex("active");
    if (index_active != -1 && !cursor.isNull(index_active)) {
      // Only the stored value 1 reads as true; 0, or any other integer such as 2, reads as false.
      model.setActive(cursor.getInt(index_active) == 1);
    } else {
      model.setActive(false);
    }
    int index_unity = cursor.getColumnIndex("unity");
    if (index_unity != -1 && !cursor.isNull(index_unity)) {
      model.setUnity(cursor.getLong(index_unity));
    } else {
      model.setUnity(0);
    }
  }

  @Override
  public final boolean exists(UserModel model, DatabaseWrapper wrapper) {
    Select select = new Select(Method.count()).from(UserModel.class);
    ConditionGroup conditionGroup = getPrimaryConditionClause(model);
    // The count runs for any id, 0 included, and returns true when at least one row has that id.
    return select.where(conditionGroup).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(UserModel model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(UserModel_Table.id.eq(model.getId()));
    return clause;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return UserModel_Table.getProperty(columnName);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Lists the same six columns as getCompiledStatementQuery, in the order bindToInsertStatement
    // binds them.
    return "INSERT INTO `UserModel`(`id`,`name`,`login`,`password`,`active`,`unity`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `UserModel`(`id`,`name`,`login`,`password`,`active`,`unity`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // active is an INTEGER column holding 1 or 0. id is a primary key without AUTOINCREMENT, so
    // the model supplies it.
    return "CREATE TABLE IF NOT EXISTS `UserModel`(`id` INTEGER,`name` TEXT,`login` TEXT,`password` TEXT,`active` INTEGER,`unity` INTEGER, PRIMARY KEY(`id`));";
  }

  @Override
  public final UserModel newInstance() {
    return new UserModel();
  }
}
