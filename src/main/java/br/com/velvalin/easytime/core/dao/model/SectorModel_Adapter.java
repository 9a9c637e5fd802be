/*
 * Maps SectorModel objects to and from the SectorModel SQLite table for DBFlow. Writes go either
 * through ContentValues or through a positional prepared statement. Both bind id, name and deleted
 * in the same order as the INSERT strings. Reads pull each column by name from a Cursor and fall
 * back to 0, null or false when a column is absent or NULL. Both the existence check and the
 * primary-key clause rest only on id, and column lookup is handed to SectorModel_Table.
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

public final class SectorModel_Adapter extends ModelAdapter<SectorModel> {
  /**
   * Creates an instance of adapter with the specified {@link DatabaseHolder} and {@link com.raizlabs.android.dbflow.config.DatabaseDefinition}
   */
  public SectorModel_Adapter(final DatabaseHolder holder,
      final DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SectorModel> getModelClass() {
    return SectorModel.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return SectorModel_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SectorModel model) {

    values.put(SectorModel_Table.id.getCursorKey(), model.getId());

    if (model.getName() != null) {
      values.put(SectorModel_Table.name.getCursorKey(), model.getName());
    } else {
      values.putNull(SectorModel_Table.name.getCursorKey());
    }

    // The boolean is written as an integer, 1 for true and 0 for false, to fit the INTEGER column.
    values.put(SectorModel_Table.deleted.getCursorKey(), model.isDeleted() ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, SectorModel model) {
    // Updates reuse the insert binding, so every write carries all three columns, including id.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SectorModel model,
      int start) {
    // Slots are offset by start so these values can follow other parameters. With start 0 they
    // fill slots 1, 2 and 3 of the VALUES (?,?,?) list.
    statement.bindLong(1 + start, model.getId());
    if (model.getName() != null) {
      statement.bindString(2 + start, model.getName());
    } else {
      statement.bindNull(2 + start);
    }
    statement.bindLong(3 + start, model.isDeleted() ? 1 : 0);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SectorModel model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getCreationQuery() {
    // id is the primary key. name has no NOT NULL rule, which matches the binders writing NULL for
    // a null name.
    return "CREATE TABLE IF NOT EXISTS `SectorModel`(`id` INTEGER,`name` TEXT,`deleted` INTEGER, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, SectorModel model) {

    int indexid = cursor.getColumnIndex("id");
    // getColumnIndex returns -1 when the column is not in the query result. A partial projection
    // then resets the field to its default instead of failing.
    if (indexid != -1 && !cursor.isNull(indexid)) {
      model.setId(cursor.getLong(indexid));
    } else {
      model.setId(0);
    }

    int indexname = cursor.getColumnIndex("name");
    if (indexname != -1 && !cursor.isNull(indexname)) {
      model.setName(cursor.getString(indexname));
    } else {
      model.setName(null);
    }

    int indexdeleted = cursor.getColumnIndex("deleted");
    if (indexdeleted != -1 && !cursor.isNull(indexdeleted)) {
      // Only a stored 1 reads as true. Any other integer, such as 2, reads as false.
      model.setDeleted(cursor.getInt(indexdeleted) == 1);
    } else {
      model.setDeleted(false);
    }

  }

  @Override
  public final boolean exists(SectorModel model, DatabaseWrapper wrapper) {
    // Runs a COUNT query filtered by the id clause and is true when at least one row matches.
    return new Select(Method.count()).from(SectorModel.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(SectorModel model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The clause holds a single equality on id, so two models with the same id count as the same
    // row.
    clause.and(SectorModel_Table.id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // This string is identical to getInsertStatementQuery, so compiled and plain inserts bind the
    // same three slots.
    return "INSERT INTO `SectorModel`(`id`,`name`,`deleted`) VALUES (?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `SectorModel`(`id`,`name`,`deleted`) VALUES (?,?,?)";
  }

  @Override
  public final SectorModel newInstance() {
    return new SectorModel();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return SectorModel_Table.getProperty(columnName);
  }

  @Override
  public final String getTableName() {
    return "`SectorModel`";
  }

}
