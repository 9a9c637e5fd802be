/*
 * Maps StandardStudyModel objects to and from the `StandardStudyModel` SQLite table for DBFlow. It
 * binds model fields into ContentValues or prepared statements for writes, fills a model from a
 * Cursor for reads, and supplies the SQL for inserts and table creation. Column handles come from
 * StandardStudyModel_Table, so the column order in the two INSERT strings must stay in step with
 * the bind indexes in bindToInsertStatement. The `id` column autoincrements: the plain insert
 * leaves it out, and updateAutoIncrement writes the row id that SQLite assigned back into the
 * model.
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

public final class StandardStudyModel_Adapter extends ModelAdapter<StandardStudyModel> {

  public StandardStudyModel_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<StandardStudyModel> getModelClass() {
    return StandardStudyModel.class;
  }

  @Override
  public final void updateAutoIncrement(StandardStudyModel model, Number id) {
  // Receives the row id produced by an insert and stores it in the model; longValue() lets any
  // Number subtype be accepted.
  model.setId(id.longValue()); }

  @Override
  public final Number getAutoIncrementingId(StandardStudyModel model) {
    return model.getId();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return StandardStudyModel_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, StandardStudyModel model) {
    values.put(StandardStudyModel_Table.study.getCursorKey(), model.getStudy());
    values.put(StandardStudyModel_Table.sector.getCursorKey(), model.getSector());
    values.put(StandardStudyModel_Table.process.getCursorKey(), model.getProcess());
    values.put(StandardStudyModel_Table.operation.getCursorKey(), model.getOperation());
    values.put(StandardStudyModel_Table.machine.getCursorKey(), model.getMachine());
    if (model.getComplement() != null) {
      values.put(StandardStudyModel_Table.complement.getCursorKey(), model.getComplement());
    } else {
      values.putNull(StandardStudyModel_Table.complement.getCursorKey());
    }
    if (model.getOperator() != null) {
      values.put(StandardStudyModel_Table.operator.getCursorKey(), model.getOperator());
    } else {
      values.putNull(StandardStudyModel_Table.operator.getCursorKey());
    }
    if (model.getVersion() != null) {
      values.put(StandardStudyModel_Table.version.getCursorKey(), model.getVersion());
    } else {
      values.putNull(StandardStudyModel_Table.version.getCursorKey());
    }
    if (model.getElementDescription() != null) {
      values.put(StandardStudyModel_Table.elementDescription.getCursorKey(), model.getElementDescription());
    } else {
      values.putNull(StandardStudyModel_Table.elementDescription.getCursorKey());
    }
    values.put(StandardStudyModel_Table.elementFrequencyNumerator.getCursorKey(), model.getElementFrequencyNumerator());
    values.put(StandardStudyModel_Table.elementFrequencyDenominator.getCursorKey(), model.getElementFrequencyDenominator());
  }

  @Override
  public final void bindToContentValues(ContentValues values, StandardStudyModel model) {
    // Puts `id` first, then reuses bindToInsertValues, so the result covers all twelve columns.
    values.put(StandardStudyModel_Table.id.getCursorKey(), model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StandardStudyModel model, int start) {
    statement.bindLong(1 + start, model.getStudy());
    statement.bindLong(2 + start, model.getSector());
    statement.bindLong(3 + start, model.getProcess());
    statement.bindLong(4 + start, model.getOperation());
    statement.bindLong(5 + start, model.getMachine());
    // Null text fields are bound as SQL NULL rather than passed to bindString.
    if (model.getComplement() != null) {
      statement.bindString(6 + start, model.getComplement());
    } else {
      statement.bindNull(6 + start);
    }
    if (model.getOperator() != null) {
      statement.bindString(7 + start, model.getOperator());
    } else {
      statement.bindNull(7 + start);
    }
    if (model.getVersion() != null) {
      statement.bindString(8 + start, model.getVersion());
    } else {
      statement.bindNull(8 + start);
    }
    if (model.getElementDescription() != null) {
      statement.bindString(9 + start, model.getElementDescription());
    } else {
      statement.bindNull(9 + start);
    }
    // The float frequencies are widened and bound as doubles to fill the REAL columns.
    statement.bindDouble(10 + start, model.getElementFrequencyNumerator());
    statement.bindDouble(11 + start, model.getElementFrequencyDenominator());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, StandardStudyModel model) {
    // Slot 1 holds `id`, and the remaining eleven columns follow shifted by one.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, StandardStudyModel model) {
    int index_Id = cursor.getColumnIndex("id");
    if(index_Id != -1 && !cursor.isNull(index_Id)) {
      model.setId(cursor.getLong(index_Id));
    } else {
      model.setId(0);
    }
    int index_Study = cursor.getColumnIndex("study");
    if(index_Study != -1 && !cursor.isNull(index_Study)) {
      model.setStudy(cursor.getLong(index_Study));
    } else {
      model.setStudy(0L);
    }
    int index_Sector = cursor.getColumnIndex("sector");
    if(index_Sector != -1 && !cursor.isNull(index_Sector)) {
      model.setSector(cursor.getLong(index_Sector));
    } else {
      model.setSector(0L);
    }
    int index_Process = cursor.getColumnIndex("process");
    if(index_Process != -1 && !cursor.isNull(index_Process)) {
      model.setProcess(cursor.getLong(index_Process));
    } else {
      model.setProcess(0L);
    }
    int index_Operation = cursor.getColumnIndex("operation");
    if(index_Operation != -1 && !cursor.isNull(index_Operation)) {
      model.setOperation(cursor.getLong(index_Operation));
    } else {
      model.setOperation(0L);
    }
    int index_Machine = cursor.getColumnIndex("machine");
    if(index_Machine != -1 && !cursor.isNull(index_Machine)) {
      model.setMachine(cursor.getLong(index_Machine));
    } else {
      model.setMachine(0L);
    }
    int index_Complement = cursor.getColumnIndex("complement");
    if(index_Complement != -1 && !cursor.isNull(index_Complement)) {
      model.setComplement(cursor.getString(index_Complement));
    } else {
      model.setComplement(null);
    }
    int index_Operator = cursor.getColumnIndex("operator");
    if(index_Operator != -1 && !cursor.isNull(index_Operator)) {
      model.setOperator(cursor.getString(index_Operator));
    } else {
      model.setOperator(null);
    }
    int index_Version = cursor.getColumnIndex("version");
    if(index_Version != -1 && !cursor.isNull(index_Version)) {
      model.setVersion(cursor.getString(index_Version));
    } else {
      model.setVersion(null);
    }
    int index_ElementDescription = cursor.getColumnIndex("elementDescription");
    if(index_ElementDescription != -1 && !cursor.isNull(index_ElementDescription)) {
      model.setElementDescription(cursor.getString(index_ElementDescription));
    } else {
      model.setElementDescription(null);
    }
    int index_ElementFrequencyNumerator = cursor.getColumnIndex("elementFrequencyNumerator");
    if(index_ElementFrequencyNumerator != -1 && !cursor.isNull(index_ElementFrequencyNumerator)) {
      // The REAL column is read back as a float to match the FloatProperty and the float setter.
      model.setElementFrequencyNumerator(cursor.getFloat(index_ElementFrequencyNumerator));
    } else {
      model.setElementFrequencyNumerator(0);
    }
    int index_ElementFrequencyDenominator = cursor.getColumnIndex("elementFrequencyDenominator");
    if(index_ElementFrequencyDenominator != -1 && !cursor.isNull(index_ElementFrequencyDenominator)) {
      model.setElementFrequencyDenominator(cursor.getFloat(index_ElementFrequencyDenominator));
    } else {
      model.setElementFrequencyDenominator(0);
    }
  }

  @Override
  public final boolean exists(StandardStudyModel model, DatabaseWrapper databaseWrapper) {
    // An id of 0 or below, which loadFromCursor also sets when `id` is missing or NULL, counts as
    // absent without running a query. Otherwise the result is a COUNT over rows whose id equals
    // the model's.
    return model.getId() > 0 && new Select(Method.count())
    .from(StandardStudyModel.class).where(getPrimaryConditionClause(model)).count(databaseWrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(StandardStudyModel model) {
    // Builds the primary-key condition `id = model.getId()`, which exists uses to find the stored
    // row.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(StandardStudyModel_Table.id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves `id` out so SQLite's AUTOINCREMENT assigns it. The eleven placeholders follow the
    // order bound by bindToInsertStatement with start 0.
    return "INSERT INTO `StandardStudyModel`(`study`,`sector`,`process`,`operation`,`machine`,`complement`,`operator`,`version`,`elementDescription`,`elementFrequencyNumerator`,`elementFrequencyDenominator`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same insert but with `id` as the first placeholder, filled by bindToStatement.
    return "INSERT INTO `StandardStudyModel`(`id`,`study`,`sector`,`process`,`operation`,`machine`,`complement`,`operator`,`version`,`elementDescription`,`elementFrequencyNumerator`,`elementFrequencyDenominator`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Long fields map to INTEGER, strings to TEXT and floats to REAL. IF NOT EXISTS makes repeated
    // calls harmless once the table exists.
    return "CREATE TABLE IF NOT EXISTS `StandardStudyModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`study` INTEGER,`sector` INTEGER,`process` INTEGER,`operation` INTEGER,`machine` INTEGER,`complement` TEXT,`operator` TEXT,`version` TEXT,`elementDescription` TEXT,`elementFrequencyNumerator` REAL,`elementFrequencyDenominator` REAL);";
  }

  @Override
  public final String getTableName() {
    return "`StandardStudyModel`";
  }

  @Override
  public final StandardStudyModel newInstance() {
    return new StandardStudyModel();
  }

  @Override
  public final BaseProperty getProperty(String fieldName) {
    // Delegates to the table class, which throws IllegalArgumentException for a name that is not
    // one of its twelve columns.
    return StandardStudyModel_Table.getProperty(fieldName);
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Names the column whose value updateAutoIncrement copies into the model after an insert.
    return "id";
  }
}
