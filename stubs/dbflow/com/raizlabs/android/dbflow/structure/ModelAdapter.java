/*
 * Stand-in for the DBFlow runtime's ModelAdapter: the base of the checked-in *_Adapter classes,
 * which give the SQL and bindings of one table; this class runs them on the table's database.
 */
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract IProperty[] getAllColumnProperties();

    public abstract BaseProperty getProperty(String columnName);

    public abstract T newInstance();

    public abstract String getCreationQuery();

    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToContentValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, T model);

    public abstract void loadFromCursor(Cursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract ConditionGroup getPrimaryConditionClause(T model);

    /**
     * Tables whose key the database assigns override this and the two below.
     */
    public void updateAutoIncrement(T model, Number id) {
    }

    public Number getAutoIncrementingId(T model) {
        return null;
    }

    public String getAutoIncrementingColumnName() {
        return null;
    }

    /**
     * Updates the row with the model's primary key when it exists, or inserts a new one.
     */
    public void save(T model) {
        saveRow(model, databaseDefinition.getWritableDatabase());
    }

    public void save(T model, DatabaseWrapper wrapper) {
        saveRow(model, wrapper);
    }

    /**
     * Runs getInsertStatementQuery; a key the database assigns is copied back into the model.
     */
    public void insert(T model) {
        insertRow(model, databaseDefinition.getWritableDatabase());
    }

    public void insert(T model, DatabaseWrapper wrapper) {
        insertRow(model, wrapper);
    }

    /**
     * Writes every column of the row with the model's primary key.
     */
    public void update(T model) {
        updateRow(model, databaseDefinition.getWritableDatabase());
    }

    public void update(T model, DatabaseWrapper wrapper) {
        updateRow(model, wrapper);
    }

    public void delete(T model) {
        deleteRow(model, databaseDefinition.getWritableDatabase());
    }

    public void delete(T model, DatabaseWrapper wrapper) {
        deleteRow(model, wrapper);
    }

    // The public methods above are overridden by adapters that first cascade to child models, so
    // the row work below stays private and does not run the cascade twice.

    private void saveRow(T model, DatabaseWrapper wrapper) {
        if (exists(model, wrapper)) {
            updateRow(model, wrapper);
        } else {
            insertRow(model, wrapper);
        }
    }

    private void insertRow(T model, DatabaseWrapper wrapper) {
        try (DatabaseStatement statement = wrapper.compileStatement(getInsertStatementQuery(), new ArrayList<>())) {
            bindToInsertStatement(statement, model, 0);
            long id = statement.executeInsert();
            if (getAutoIncrementingColumnName() != null) {
                updateAutoIncrement(model, id);
            }
        }
    }

    private void updateRow(T model, DatabaseWrapper wrapper) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        StringBuilder sql = new StringBuilder("UPDATE ").append(getTableName()).append(" SET ");
        List<Object> args = new ArrayList<>();
        for (String column : values.keySet()) {
            sql.append(args.isEmpty() ? "" : ",").append(column).append("=?");
            args.add(values.get(column));
        }
        sql.append(" WHERE ");
        getPrimaryConditionClause(model).appendTo(sql, args);
        execute(wrapper, sql, args);
    }

    private void deleteRow(T model, DatabaseWrapper wrapper) {
        StringBuilder sql = new StringBuilder("DELETE FROM ").append(getTableName()).append(" WHERE ");
        List<Object> args = new ArrayList<>();
        getPrimaryConditionClause(model).appendTo(sql, args);
        execute(wrapper, sql, args);
    }

    private static void execute(DatabaseWrapper wrapper, StringBuilder sql, List<Object> args) {
        try (DatabaseStatement statement = wrapper.compileStatement(sql.toString(), args)) {
            statement.executeUpdateDelete();
        }
    }
}
