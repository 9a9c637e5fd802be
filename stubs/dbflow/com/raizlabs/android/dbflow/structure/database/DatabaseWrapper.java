/*
 * Stand-in for the DBFlow runtime's DatabaseWrapper: the open SQLite database that statements run
 * on, with their values bound as parameters.
 */
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

public class DatabaseWrapper {

    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Runs a query with args bound by type, so that numbers compare as numbers and LIMIT gets an
     * integer.
     */
    public Cursor rawQuery(String sql, final List<Object> args) {
        return database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
                DatabaseStatement.bind(query, args);
                return new SQLiteCursor(driver, editTable, query);
            }
        }, sql, null, null);
    }

    /**
     * Compiles sql with args already bound; the caller binds any further values, runs it and
     * closes it.
     */
    public DatabaseStatement compileStatement(String sql, List<Object> args) {
        SQLiteStatement statement = database.compileStatement(sql);
        DatabaseStatement.bind(statement, args);
        return new DatabaseStatement(statement);
    }
}
