/*
 * Maps OperationSectorModel objects to and from the `OperationSectorModel` table.
 * bindToInsertValues and bindToInsertStatement write id, operation and sector. loadFromCursor
 * reads them back, and exists and getPrimaryConditionClause find a row by id. Column keys and name
 * lookups come from OperationSectorModel_Table. The column order used for positional binding must
 * therefore match the order in the INSERT and CREATE strings at the bottom of the class.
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

public final class OperationSectorModel_Adapter extends ModelAdapter<OperationSectorModel> {

    /**
     * Only the database definition reaches ModelAdapter, which ties this adapter to that database.
     */
    public OperationSectorModel_Adapter(final DatabaseHolder holder, final DatabaseDefinition databaseDefinition_Easytime) {
        super(databaseDefinition_Easytime);
    }

    @Override
    public final Class<OperationSectorModel> getModelClass() {
        return OperationSectorModel.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return OperationSectorModel_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(final ContentValues values, final OperationSectorModel model) {
        // Each value is keyed by its property's cursor key, so the keys match the column names in
        // getProperty and in the table SQL. All three values are written with no null branch.
        values.put(OperationSectorModel_Table.id.getCursorKey(), model.getId()); 
        values.put(OperationSectorModel_Table.operation.getCursorKey(), model.getOperation()); 
        values.put(OperationSectorModel_Table.sector.getCursorKey(), model.getSector()); 
    }

    @Override
    public final void bindToContentValues(final ContentValues values, final OperationSectorModel model) {
        // Content values for any write reuse the insert mapping, so id is always among them.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(final DatabaseStatement sqLiteStatement, final OperationSectorModel model, final int start) {
        // Statement parameters are 1-based, and start shifts them. With start 0, id, operation and
        // sector land on parameters 1, 2 and 3, matching the three placeholders of the insert
        // query. With start 2 they would land on 3, 4 and 5.
        sqLiteStatement.bindLong(start + 1, model.getId()); 
        sqLiteStatement.bindLong(start + 2, model.getOperation()); 
        sqLiteStatement.bindLong(start + 3, model.getSector()); 
    }

    @Override
    public final void bindToStatement(final DatabaseStatement sqLiteStatement, final OperationSectorModel model) {
        // Binds with offset 0, so the statement's first three parameters must be id, operation and
        // sector in that order.
        bindToInsertStatement(sqLiteStatement, model, 0);
    }

    @Override
    public final void loadFromCursor(final Cursor cursor, final OperationSectorModel model) {
        {
            // Columns are found by name rather than by position, so a cursor from a narrower
            // projection still loads. A missing column (index -1) or an SQL NULL sets the field to
            // 0 and overwrites whatever the model held. For example, a cursor that selects only id
            // leaves operation and sector at 0.
            final int index = cursor.getColumnIndex("id");
            if (index != -1 && !cursor.isNull(index)) {
                model.setId(cursor.getLong(index)); 
            } else {
                model.setId(0); 
   
            }
        } 
        {
            final int index = cursor.getColumnIndex("operation");
            if (index != -1 && !cursor.isNull(index)) {
                model.setOperation(cursor.getLong(index)); 
            } else {
                model.setOperation(0); 
   
            }
        } 
        {
            final int index = cursor.getColumnIndex("sector");
            if (index != -1 && !cursor.isNull(index)) {
                model.setSector(cursor.getLong(index)); 
            } else {
                model.setSector(0); 
   
            }
        } 
    }

    @Override
    public final boolean exists(final OperationSectorModel model, final DatabaseWrapper wrapper) {
        // Counts the rows that match the primary-key clause and reports true when one or more rows
        // carry the model's id.
        return new Select(Method.count()).from(OperationSectorModel.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(final OperationSectorModel model) {
        // The clause holds one condition, id equal to the model's id, because id is the only
        // primary-key column in the creation query.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(OperationSectorModel_Table.id.eq(model.getId())); 
        return clause;
    }

    @Override
    public final OperationSectorModel newInstance() {
        return new OperationSectorModel();
    }

    @Override
    public final BaseProperty getProperty(final String columnName) {
        return OperationSectorModel_Table.getProperty(columnName);
    }

    @Override
    public final String getTableName() {
        // The name is back-quoted so it can be placed into SQL as it is, matching the quoted name
        // in the query strings below.
        return "`OperationSectorModel`";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The placeholder order here must match bindToInsertStatement: id, operation, sector.
        return "INSERT INTO `OperationSectorModel`(`id`,`operation`,`sector`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run on a database that already has the table. id is declared as
        // the primary key without AUTOINCREMENT, and the binders write the model's id into that
        // column.
        return "CREATE TABLE IF NOT EXISTS `OperationSectorModel`(`id` INTEGER,`operation` INTEGER,`sector` INTEGER, PRIMARY KEY(`id`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `OperationSectorModel`(`id`,`operation`,`sector`) VALUES (?,?,?)";
    }

}
