/*
 * Stand-in for the DBFlow runtime's ModelContainerAdapter: the base of the checked-in *_Container
 * classes, which map a table's rows to and from a ModelContainer. The app registers them but reads
 * and writes only through the model adapters.
 */
package com.raizlabs.android.dbflow.structure.container;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.HashMap;
import java.util.Map;

public abstract class ModelContainerAdapter<T> {

    /**
     * The Java type of each column, by column name.
     */
    protected final Map<String, Class<?>> columnMap = new HashMap<>();

    public ModelContainerAdapter(DatabaseDefinition databaseDefinition) {
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract void bindToInsertValues(ContentValues values, ModelContainer<T, ?> model);

    public abstract void bindToContentValues(ContentValues values, ModelContainer<T, ?> model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, ModelContainer<T, ?> model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, ModelContainer<T, ?> model);

    public abstract void loadFromCursor(Cursor cursor, ModelContainer<T, ?> model);

    public abstract boolean exists(ModelContainer<T, ?> model, DatabaseWrapper wrapper);

    public abstract ConditionGroup getPrimaryConditionClause(ModelContainer<T, ?> model);

    public abstract T toModel(ModelContainer<T, ?> model);

    public abstract ForeignKeyContainer<T> toForeignKeyContainer(T model);
}
