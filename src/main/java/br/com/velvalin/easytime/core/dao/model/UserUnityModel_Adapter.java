/*
 * Maps UserUnityModel to the UserUnityModel table for DBFlow: it writes the model's fields into
 * ContentValues or statement parameters, reads them back from a cursor, and supplies the table's
 * SQL text. Column keys and properties come from UserUnityModel_Table, so both files must agree on
 * the id, user and unity names. The insert path binds only user and unity and lets SQLite assign
 * id, after which updateAutoIncrement copies the new id into the model.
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

public final class UserUnityModel_Adapter extends ModelAdapter<UserUnityModel> {
  public UserUnityModel_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UserUnityModel> getModelClass() {
    return UserUnityModel.class;
  }

  @Override
  public final void updateAutoIncrement(UserUnityModel model, Number id) {
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(UserUnityModel model) {
    return model.getId();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return UserUnityModel_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UserUnityModel model) {
    values.put(UserUnityModel_Table.user.getCursorKey(), model.getUser());
    values.put(UserUnityModel_Table.unity.getCursorKey(), model.getUnity());
  }

  @Override
  public final void bindToContentValues(ContentValues values, UserUnityModel model) {
    values.put(UserUnityModel_Table.id.getCursorKey(), model.getId());
    bindToInsertValues(values, model);
  }

  /**
   * Placeholders are 1-based and start shifts them: start 0 binds user to slot 1 and unity to slot
   * 2, matching the two-value insert query.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserUnityModel model,
      int start) {
    statement.bindLong(1 + start, model.getUser());
    statement.bindLong(2 + start, model.getUnity());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, UserUnityModel model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, UserUnityModel model) {
    int indexId = cursor.getColumnIndex("id");
    if(indexId != -1 && !cursor.isNull(indexId)) {
      model.setId(cursor.getLong(indexId));
    } else {
      model.setId(0);
    }
    int indexUser = cursor.getColumnIndex("user");
    if(indexUser != -1 && !cursor.isNull(indexUser)) {
      model.setUser(cursor.getLong(indexUser));
    } else {
      model.setUser(0);
    }
    int indexUnity = cursor.getColumnIndex("unity");
    if(indexUnity != -1 && !cursor.isNull(indexUnity)) {
      model.setUnity(cursor.getLong(indexUnity));
    } else {
      model.setUnity(0);
    }
  }

  @Override
  public final boolean exists(UserUnityModel model, DatabaseWrapper wrapper) {
    return model.getId() > 0 && new Select(Method.count()).from(UserUnityModel.class)
    .where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(UserUnityModel model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(UserUnityModel_Table.id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `UserUnityModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`user` INTEGER,`unity` INTEGER);";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `UserUnityModel`(`user`,`unity`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `UserUnityModel`(`id`,`user`,`unity`) VALUES (?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`UserUnityModel`";
  }

  @Override
  public final UserUnityModel newInstance() {
    return new UserUnityModel();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return UserUnityModel_Table.getProperty(name);
  }
}
