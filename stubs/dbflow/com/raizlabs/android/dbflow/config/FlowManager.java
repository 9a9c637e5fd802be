/*
 * Stand-in for the DBFlow runtime's FlowManager: opens the app's databases from its generated
 * holder, and finds the database, adapter and table name of a model class.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {

    private static DatabaseHolder holder;

    private FlowManager() {
    }

    /**
     * Opens (creating if needed) every database GeneratedDatabaseHolder registers. A later call
     * closes those opened before and starts over, as a new Application does.
     */
    public static synchronized void init(Context context) {
        if (holder != null) {
            for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
                definition.close();
            }
        }
        holder = new GeneratedDatabaseHolder();
        for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
            definition.open(context);
        }
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return holder.getDatabaseForTable(table);
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapter(table);
    }

    /**
     * The quoted name, for example "`StudyModel`".
     */
    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    public static TypeConverter getTypeConverterForClass(Class<?> type) {
        return holder.getTypeConverterForClass(type);
    }
}
