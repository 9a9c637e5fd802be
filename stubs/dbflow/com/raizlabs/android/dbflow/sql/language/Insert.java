/*
 * Stand-in for the DBFlow runtime's Insert: INSERT INTO a table one row given as column = value
 * pairs.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class Insert<T> {

    private final Class<T> table;

    private Condition[] values = new Condition[0];

    Insert(Class<T> table) {
        this.table = table;
    }

    /**
     * Each condition is a column = value pair, for example ItineraryOperationModel_Table.sector.eq(3).
     */
    public Insert<T> columnValues(Condition... conditions) {
        values = conditions;
        return this;
    }

    public void execute() {
        StringBuilder sql = new StringBuilder("INSERT INTO ").append(FlowManager.getTableName(table)).append('(');
        StringBuilder marks = new StringBuilder();
        List<Object> args = new ArrayList<>();
        for (Condition condition : values) {
            String separator = args.isEmpty() ? "" : ",";
            sql.append(separator).append(condition.column.getQuery());
            marks.append(separator).append('?');
            // Each value is bound as a "?" parameter here, whereas DBFlow's Insert writes the
            // values, escaped, into the SQL text.
            args.add(Condition.toDatabaseValue(condition.value));
        }
        sql.append(") VALUES (").append(marks).append(')');
        DatabaseWrapper database = FlowManager.getDatabaseForTable(table).getWritableDatabase();
        try (DatabaseStatement statement = database.compileStatement(sql.toString(), args)) {
            statement.executeInsert();
        }
    }
}
