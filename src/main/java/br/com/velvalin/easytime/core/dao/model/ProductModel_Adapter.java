/*
 * Maps ProductModel objects to and from the `ProductModel` table: a long id, nullable text ref and
 * name, and a boolean deleted flag stored as an integer. bindToInsertValues and
 * bindToInsertStatement write the four fields, loadFromCursor restores them, and exists and
 * getPrimaryConditionClause locate a row by id. Column keys and lookups come from
 * ProductModel_Table. The order id, ref, name, deleted must be kept in the statement binding, in
 * the getAllColumnProperties array and in the SQL strings.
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

public final class ProductModel_Adapter extends ModelAdapter<ProductModel> {

    public ProductModel_Adapter(final DatabaseHolder holder, final DatabaseDefinition databaseDefinition_Easytime) {
        // Only the database definition reaches ModelAdapter, which ties this adapter to that
        // database.
        super(databaseDefinition_Easytime);
    }

    @Override
    public final Class<ProductModel> getModelClass() {
        return ProductModel.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ProductModel_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(final ContentValues values, final ProductModel model) {
        values.put(ProductModel_Table.id.getCursorKey(), model.getId()); 
        // ref and name are each checked on their own; a null value becomes an explicit SQL NULL
        // under its key rather than being left out.
        if (model.getRef() != null) {
            values.put(ProductModel_Table.ref.getCursorKey(), model.getRef()); 
        } else {
            values.putNull(ProductModel_Table.ref.getCursorKey());
        }
        if (model.getName() != null) {
            values.put(ProductModel_Table.name.getCursorKey(), model.getName()); 
        } else {
            values.putNull(ProductModel_Table.name.getCursorKey());
        }
        // Written as 1 or 0 because the column is INTEGER; when reading, loadFromCursor treats
        // only 1 as true.
        values.put(ProductModel_Table.deleted.getCursorKey(), model.isDeleted() ? 1 : 0); 
    }

    @Override
    public final void bindToContentValues(final ContentValues values, final ProductModel model) {
        // Content values for any write reuse the insert mapping, so id is always among them.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(final DatabaseStatement sqLiteStatement, final ProductModel model, final int start) {
        // Parameters are 1-based and shifted by start. With start 0, id, ref, name and deleted
        // bind to 1, 2, 3 and 4, matching the four placeholders of the insert query.
        sqLiteStatement.bindLong(start + 1, model.getId()); 
        if (model.getRef() != null) {
            sqLiteStatement.bindString(start + 2, model.getRef()); 
        } else {
            // bindNull keeps each position filled when ref or name is null, so the later values
            // never move to an earlier parameter.
            sqLiteStatement.bindNull(start + 2);
        }
        if (model.getName() != null) {
            sqLiteStatement.bindString(start + 3, model.getName()); 
        } else {
            sqLiteStatement.bindNull(start + 3);
        }
        sqLiteStatement.bindLong(start + 4, model.isDeleted() ? 1 : 0); 
    }

    @Override
    public final void bindToStatement(final DatabaseStatement sqLiteStatement, final ProductModel model) {
        bindToInsertStatement(sqLiteStatement, model, 0);
    }

    @Override
    public final void loadFromCursor(final Cursor cursor, final ProductModel model) {
        {
            // Each column is found by name. A missing column (index -1) or an SQL NULL sets the
            // field to 0, null or false, overwriting the model's current value. A cursor holding
            // only id and name, for example, leaves ref null and deleted false.
            final int index = cursor.getColumnIndex("id");
            if (index != -1 && !cursor.isNull(index)) {
                model.setId(cursor.getLong(index)); 
            } else {
                model.setId(0); 
   
            }
        } 
        {
            final int index = cursor.getColumnIndex("ref");
            if (index != -1 && !cursor.isNull(index)) {
                model.setRef(cursor.getString(index)); 
            } else {
                model.setRef(null); 
   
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
                // Only the value 1 loads as deleted; any other stored integer becomes false.
                model.setDeleted(cursor.getInt(index) == 1); 
            } else {
                model.setDeleted(false); 
   
            }
        } 
    }

    @Override
    public final boolean exists(final ProductModel model, final DatabaseWrapper wrapper) {
        // True when one or more rows have the model's id; it counts the rows that match the
        // primary-key clause.
        return new Select(Method.count()).from(ProductModel.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(final ProductModel model) {
        ConditionGroup clause = ConditionGroup.clause();
        // The clause holds one condition on id, the only primary-key column in the creation query.
        clause.and(ProductModel_Table.id.eq(model.getId())); 
        return clause;
    }

    @Override
    public final ProductModel newInstance() {
        return new ProductModel();
    }

    @Override
    public final BaseProperty getProperty(final String columnName) {
        return ProductModel_Table.getProperty(columnName);
    }

    @Override
    public final String getTableName() {
        // Back-quoted so the name can go into SQL unchanged, matching the query strings below.
        return "`ProductModel`";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The placeholder order must match bindToInsertStatement: id, ref, name, deleted.
        return "INSERT INTO `ProductModel`(`id`,`ref`,`name`,`deleted`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run on a database that already has the table. ref and name are
        // TEXT and may hold NULL; deleted holds the 0 or 1 written by the binders.
        return "CREATE TABLE IF NOT EXISTS `ProductModel`(`id` INTEGER,`ref` TEXT,`name` TEXT,`deleted` INTEGER, PRIMARY KEY(`id`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `ProductModel`(`id`,`ref`,`name`,`deleted`) VALUES (?,?,?,?)";
    }

}
