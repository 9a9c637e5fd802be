/*
 * Maps ProcessModel objects to and from the `ProcessModel` table: a long id, a nullable text name
 * and a boolean deleted flag stored as an integer. bindToInsertValues and bindToInsertStatement
 * write the fields, and loadFromCursor restores them. Lookups by primary key go through
 * getPrimaryConditionClause, which exists also uses. Column names come from ProcessModel_Table,
 * and the positional order id, name, deleted must stay the same in the binders and in the SQL
 * strings.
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

public final class ProcessModel_Adapter extends ModelAdapter<ProcessModel> {

    public ProcessModel_Adapter(final DatabaseHolder holder, final DatabaseDefinition databaseDefinition_Easytime) {
        // Only the database definition reaches ModelAdapter, which ties this adapter to that
        // database.
        super(databaseDefinition_Easytime);
    }

    @Override
    public final Class<ProcessModel> getModelClass() {
        return ProcessModel.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ProcessModel_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(final ContentValues values, final ProcessModel model) {
        values.put(ProcessModel_Table.id.getCursorKey(), model.getId()); 
        // A null name is stored as an explicit SQL NULL rather than left out, so the key is always
        // present in the values.
        if (model.getName() != null) {
            values.put(ProcessModel_Table.name.getCursorKey(), model.getName()); 
        } else {
            values.putNull(ProcessModel_Table.name.getCursorKey());
        }
        // The boolean is written as 1 or 0 because the column is declared INTEGER; loadFromCursor
        // reads only 1 back as true.
        values.put(ProcessModel_Table.deleted.getCursorKey(), model.isDeleted() ? 1 : 0); 
    }

    @Override
    public final void bindToContentValues(final ContentValues values, final ProcessModel model) {
        // Content values for any write reuse the insert mapping, so id is always among them.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(final DatabaseStatement sqLiteStatement, final ProcessModel model, final int start) {
        // Parameters are 1-based and shifted by start. With start 0, id, name and deleted bind to
        // 1, 2 and 3, matching the placeholders of the insert query.
        sqLiteStatement.bindLong(start + 1, model.getId()); 
        if (model.getName() != null) {
            sqLiteStatement.bindString(start + 2, model.getName()); 
        } else {
            // bindNull keeps parameter 2 filled when name is null, so the deleted flag still lands
            // on parameter 3.
            sqLiteStatement.bindNull(start + 2);
        }
        sqLiteStatement.bindLong(start + 3, model.isDeleted() ? 1 : 0); 
    }

    @Override
    public final void bindToStatement(final DatabaseStatement sqLiteStatement, final ProcessModel model) {
        bindToInsertStatement(sqLiteStatement, model, 0);
    }

    @Override
    public final void loadFromCursor(final Cursor cursor, final ProcessModel model) {
        {
            // Each column is found by name. A missing column (index -1) or an SQL NULL resets the
            // field to its default (0, null or false) and overwrites the model's current value.
            final int index = cursor.getColumnIndex("id");
            if (index != -1 && !cursor.isNull(index)) {
                model.setId(cursor.getLong(index)); 
            } else {
                model.setId(0); 
   
            }
        } 
        {
            final int index = cursor.getColumnIndex("name");
            if (index != -1 && !cursor.isNull(index)) {
                model.setName(cursor.getString(index)); 
            } else {
                model.setName(null); 
   
            }
        } 
        {
            final int index = cursor.getColumnIndex("deleted");
            if (index != -1 && !cursor.isNull(index)) {
                // Only the stored value 1 counts as deleted. Any other integer, such as 2 or -1,
                // loads as false.
                model.setDeleted(cursor.getInt(index) == 1); 
            } else {
                model.setDeleted(false); 
   
            }
        } 
    }

    @Override
    public final boolean exists(final ProcessModel model, final DatabaseWrapper wrapper) {
        // True when one or more rows have the model's id, found by counting the rows that match
        // the primary-key clause.
        return new Select(Method.count()).from(ProcessModel.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(final ProcessModel model) {
        ConditionGroup clause = ConditionGroup.clause();
        // id is the only primary-key column in the creation query, so the clause holds this single
        // condition.
        clause.and(ProcessModel_Table.id.eq(model.getId())); 
        return clause;
    }

    @Override
    public final ProcessModel newInstance() {
        return new ProcessModel();
    }

    @Override
    public final BaseProperty getProperty(final String columnName) {
        return ProcessModel_Table.getProperty(columnName);
    }

    @Override
    public final String getTableName() {
        return "`ProcessModel`";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The placeholder order must match bindToInsertStatement: id, name, deleted.
        return "INSERT INTO `ProcessModel`(`id`,`name`,`deleted`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run on a database that already has the table. deleted is an
        // INTEGER column that the binders fill with 0 or 1.
        return "CREATE TABLE IF NOT EXISTS `ProcessModel`(`id` INTEGER,`name` TEXT,`deleted` INTEGER, PRIMARY KEY(`id`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `ProcessModel`(`id`,`name`,`deleted`) VALUES (?,?,?)";
    }

}
