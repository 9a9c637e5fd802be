/*
 * Maps TimeServerModel objects to and from rows of the TimeServerModel SQLite table under the
 * DBFlow ModelAdapter contract, taking its column constants from TimeServerModel_Table. Writes go
 * through either ContentValues or a prepared statement. Each write path has an insert variant
 * without id, where the database assigns the key, and a variant that includes the id. After an
 * insert, updateAutoIncrement stores the new key on the model, and exists and
 * getPrimaryConditionClause later use that key to find the row. Reads go through loadFromCursor,
 * which turns absent or NULL columns into zero or null.
 */
package br.com.velvalin.easytime.core.dao.model;

import android.content.ContentValues;
import android.database.Cursor;

import br.com.velvalin.easytime.service.utils.TypeRequest;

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
public final class TimeServerModel_Adapter extends ModelAdapter<TimeServerModel> {
  /**
   * The holder argument is not used here; only the database definition reaches the superclass.
   */
  public TimeServerModel_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TimeServerModel> getModelClass() {
    return TimeServerModel.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return TimeServerModel_Table.getAllColumnProperties();
  }

  @Override
  public final String getTableName() {
    return "`TimeServerModel`";
  }

  @Override
  public final void updateAutoIncrement(TimeServerModel model, Number id) {
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(TimeServerModel model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TimeServerModel model) {
    values.put(TimeServerModel_Table.day.getCursorKey(), model.getDay());
    values.put(TimeServerModel_Table.month.getCursorKey(), model.getMonth());
    values.put(TimeServerModel_Table.year.getCursorKey(), model.getYear());
    values.put(TimeServerModel_Table.hour.getCursorKey(), model.getHour());
    values.put(TimeServerModel_Table.minutes.getCursorKey(), model.getMinutes());
    values.put(TimeServerModel_Table.seconds.getCursorKey(), model.getSeconds());
    String refType = null;
    if (model.getType() != null) {
      refType = model.getType().name();
    }
    if (refType != null) {
      values.put(TimeServerModel_Table.type.getCursorKey(), refType);
    } else {
      values.putNull(TimeServerModel_Table.type.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, TimeServerModel model) {
    // Same as bindToInsertValues with the id column added first, so the map carries all eight
    // columns.
    values.put(TimeServerModel_Table.id.getCursorKey(), model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TimeServerModel model,
      int start) {
    statement.bindLong(1 + start, model.getDay());
    statement.bindLong(2 + start, model.getMonth());
    statement.bindLong(3 + start, model.getYear());
    statement.bindLong(4 + start, model.getHour());
    statement.bindLong(5 + start, model.getMinutes());
    statement.bindLong(6 + start, model.getSeconds());
    String refType = null;
    if (model.getType() != null) {
      refType = model.getType().name();
    }
    if (refType != null) {
      statement.bindString(7 + start, refType);
    } else {
      statement.bindNull(7 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, TimeServerModel model) {
    // Binds id to placeholder 1 and shifts the other seven to 2 through 8, matching the column
    // order of getCompiledStatementQuery.
    statement.bindLong(1 , model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, TimeServerModel model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getLong(index_id));
    } else {
      model.setId(0);
    }
    int index_day = cursor.getColumnIndex("day");
    if (index_day != -1 && !cursor.isNull(index_day)) {
      model.setDay(cursor.getInt(index_day));
    } else {
      model.setDay(0);
    }
    int index_month = cursor.getColumnIndex("month");
    if (index_month != -1 && !cursor.isNull(index_month)) {
      model.setMonth(cursor.getInt(index_month));
    } else {
      model.setMonth(0);
    }
    int index_year = cursor.getColumnIndex("year");
    if (index_year != -1 && !cursor.isNull(index_year)) {
      model.setYear(cursor.getInt(index_year));
    } else {
      model.setYear(0);
    }
    int index_hour = cursor.getColumnIndex("hour");
    if (index_hour != -1 && !cursor.isNull(index_hour)) {
      model.setHour(cursor.getInt(index_hour));
    } else {
      model.setHour(0);
    }
    int index_minutes = cursor.getColumnIndex("minutes");
    if (index_minutes != -1 && !cursor.isNull(index_minutes)) {
      model.setMinutes(cursor.getInt(index_minutes));
    } else {
      model.setMinutes(0);
    }
    int index_seconds = cursor.getColumnIndex("seconds");
    if (index_seconds != -1 && !cursor.isNull(index_seconds)) {
      model.setSeconds(cursor.getInt(index_seconds));
    } else {
      model.setSeconds(0);
    }
    int index_type = cursor.getColumnIndex("type");
    if (index_type != -1 && !cursor.isNull(index_type)) {
      // Enum.valueOf needs the exact constant name that bindToInsertValues wrote; any other text
      // in the column throws IllegalArgumentException.
      model.setType(TypeRequest.valueOf(cursor.getString(index_type)));
    } else {
      model.setType(null);
    }
  }

  @Override
  public final boolean exists(TimeServerModel model, DatabaseWrapper wrapper) {
    Select select = new Select(Method.count()).from(TimeServerModel.class);
    ConditionGroup conditionGroup = getPrimaryConditionClause(model);
    // The id check comes first, so an unsaved model with id 0 returns false without running the
    // count query. With id 5 the query counts rows where id = 5.
    return model.getId() > 0 && select.where(conditionGroup).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(TimeServerModel model) {
    // Matches a row on id alone, the single primary key column.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(TimeServerModel_Table.id.eq(model.getId()));
    return clause;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return TimeServerModel_Table.getProperty(columnName);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `TimeServerModel`(`day`,`month`,`year`,`hour`,`minutes`,`seconds`,`type`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same as the insert query with id added as the first column, so its eight placeholders line
    // up with bindToStatement.
    return "INSERT INTO `TimeServerModel`(`id`,`day`,`month`,`year`,`hour`,`minutes`,`seconds`,`type`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // id is INTEGER PRIMARY KEY AUTOINCREMENT, the key that updateAutoIncrement writes back; IF
    // NOT EXISTS leaves an existing table untouched.
    return "CREATE TABLE IF NOT EXISTS `TimeServerModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`day` INTEGER,`month` INTEGER,`year` INTEGER,`hour` INTEGER,`minutes` INTEGER,`seconds` INTEGER,`type` null);";
  }

  @Override
  public final TimeServerModel newInstance() {
    return new TimeServerModel();
  }
}
