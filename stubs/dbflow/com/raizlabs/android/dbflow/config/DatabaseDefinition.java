/*
 * Stand-in for the DBFlow runtime's DatabaseDefinition: the base of the generated
 * MyDatabaseEASY_TIME_Database, which lists the tables and their adapters; this class opens the
 * SQLite database with them.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DatabaseDefinition {

    /**
     * The model classes, in the order their tables are created.
     */
    protected final List<Class<?>> models = new ArrayList<>();

    protected final Map<String, Class<?>> modelTableNames = new HashMap<>();

    protected final Map<Class<?>, ModelAdapter<?>> modelAdapters = new HashMap<>();

    protected final Map<Class<?>, ModelContainerAdapter<?>> modelContainerAdapters = new HashMap<>();

    private SQLiteOpenHelper helper;

    private DatabaseWrapper database;

    public abstract Class getAssociatedDatabaseClassFile();

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    public abstract boolean isForeignKeysSupported();

    public abstract boolean isInMemory();

    public abstract boolean areConsistencyChecksEnabled();

    public abstract boolean backupEnabled();

    public DatabaseWrapper getWritableDatabase() {
        return database;
    }

    /**
     * Opens the database file "<name>.db" at the definition's version. A new file gets every
     * table from its adapter's getCreationQuery(); on a version change the same queries add any
     * missing table.
     */
    void open(Context context) {
        String name = isInMemory() ? null : getDatabaseName() + ".db";
        helper = new SQLiteOpenHelper(context, name, null, getDatabaseVersion()) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                db.setForeignKeyConstraintsEnabled(isForeignKeysSupported());
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                for (Class<?> model : models) {
                    db.execSQL(modelAdapters.get(model).getCreationQuery());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onCreate(db);
            }
        };
        database = new DatabaseWrapper(helper.getWritableDatabase());
    }

    void close() {
        helper.close();
    }

    @SuppressWarnings("unchecked")
    <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return (ModelAdapter<T>) modelAdapters.get(table);
    }
}
