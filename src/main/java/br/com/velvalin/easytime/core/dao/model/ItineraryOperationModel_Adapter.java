/*
 * Maps ItineraryOperationModel objects to and from rows of the ItineraryOperationModel table for
 * DBFlow. It supplies the table's SQL, binds model fields to ContentValues or prepared statements,
 * and fills models from cursors. The id column is an auto-increment key. Insert paths leave id out
 * so SQLite assigns it, and updateAutoIncrement then writes the new key back into the model.
 * Full-row paths bind id first. Column order in every binding method must match the placeholder
 * order of the two INSERT strings.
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

public final class ItineraryOperationModel_Adapter extends ModelAdapter<ItineraryOperationModel> {
  public ItineraryOperationModel_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ItineraryOperationModel> getModelClass() {
    return ItineraryOperationModel.class;
  }

  @Override
  public final void updateAutoIncrement(ItineraryOperationModel model, Number id) {
    // Receives the row id SQLite assigned after an insert and narrows the Number to long to fit
    // the model's id field.
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(ItineraryOperationModel model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ItineraryOperationModel_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ItineraryOperationModel model) {
    // Leaves id out so the row takes its key from AUTOINCREMENT, and puts the four values product,
    // sector, process and operation.
    values.put(ItineraryOperationModel_Table.product.getCursorKey(), model.getProduct());
    values.put(ItineraryOperationModel_Table.sector.getCursorKey(), model.getSector());
    values.put(ItineraryOperationModel_Table.process.getCursorKey(), model.getProcess());
    values.put(ItineraryOperationModel_Table.operation.getCursorKey(), model.getOperation());
  }

  @Override
  public final void bindToContentValues(ContentValues values, ItineraryOperationModel model) {
    // Puts id ahead of the other four columns, giving the full set of five values for when the key
    // is already known.
    values.put(ItineraryOperationModel_Table.id.getCursorKey(), model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ItineraryOperationModel model, int start) {
    // Fills slots start+1 to start+4 in the order product, sector, process, operation. With start
    // 0 this matches the four ? of getInsertStatementQuery.
    statement.bindLong(1 + start, model.getProduct());
    statement.bindLong(2 + start, model.getSector());
    statement.bindLong(3 + start, model.getProcess());
    statement.bindLong(4 + start, model.getOperation());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ItineraryOperationModel model) {
    statement.bindLong(1, model.getId());
    // Passing start 1 shifts the other columns to slots 2 to 5, after id in slot 1. This matches
    // the five placeholders of getCompiledStatementQuery.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ItineraryOperationModel model) {
    int index_id = cursor.getColumnIndex("id");
    // A column absent from the cursor (index -1) or holding NULL falls back to 0, so a cursor with
    // only some columns still yields a usable model.
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getLong(index_id));
    } else {
      model.setId(0);
    }
    int index_product = cursor.getColumnIndex("product");
    if(index_product != -1 && !cursor.isNull(index_product)) {
      model.setProduct(cursor.getLong(index_product));
    } else {
      model.setProduct(0);
    }
    int index_sector = cursor.getColumnIndex("sector");
    if(index_sector != -1 && !cursor.isNull(index_sector)) {
      model.setSector(cursor.getLong(index_sector));
    } else {
      model.setSector(0);
    }
    int index_process = cursor.getColumnIndex("process");
    if(index_process != -1 && !cursor.isNull(index_process)) {
      model.setProcess(cursor.getLong(index_process));
    } else {
      model.setProcess(0);
    }
    int index_operation = cursor.getColumnIndex("operation");
    if(index_operation != -1 && !cursor.isNull(index_operation)) {
      model.setOperation(cursor.getLong(index_operation));
    } else {
      model.setOperation(0);
    }
  }

  @Override
  public final boolean exists(ItineraryOperationModel model, DatabaseWrapper databaseWrapper) {
    // An id of 0 or less marks a model not yet inserted. In that case the && skips the COUNT query
    // and reports false.
    return model.getId() > 0 && new Select(Method.count()).from(ItineraryOperationModel.class).where(getPrimaryConditionClause(model)).count(databaseWrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ItineraryOperationModel model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(ItineraryOperationModel_Table.id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ItineraryOperationModel`(`product`,`sector`,`process`,`operation`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ItineraryOperationModel`(`id`,`product`,`sector`,`process`,`operation`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `ItineraryOperationModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`product` INTEGER,`sector` INTEGER,`process` INTEGER,`operation` INTEGER);";
  }

  @Override
  public final String getTableName() {
    return "`ItineraryOperationModel`";
  }

  @Override
  public final ItineraryOperationModel newInstance() {
    return new ItineraryOperationModel();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return ItineraryOperationModel_Table.getProperty(name);
  }
}
