/*
 * Stand-in for the DBFlow runtime's ForeignKeyContainer: the key of a linked row, which a model
 * stores in its foreign key column.
 */
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Map;

public class ForeignKeyContainer<T> extends ModelContainer<T, Map<String, Object>> {

    public ForeignKeyContainer(Class<T> table) {
        super(table);
    }

    public ForeignKeyContainer(ModelContainer<T, ?> container) {
        super(container);
    }

    /**
     * Kept under the column's plain name, for example "id".
     */
    public void put(BaseProperty<?> property, Object value) {
        put(property.getCursorKey().replace("`", ""), value);
    }

    /**
     * Takes the linked model's key as it is now; the linked tables here are keyed by the id the
     * database assigns.
     */
    public void setModel(T model) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        Number id = adapter.getAutoIncrementingId(model);
        if (id != null) {
            put(adapter.getAutoIncrementingColumnName(), id);
        }
    }
}
