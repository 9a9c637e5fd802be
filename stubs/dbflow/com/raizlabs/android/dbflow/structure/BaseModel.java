/*
 * Stand-in for the DBFlow runtime's BaseModel: a model that stores itself through its table's
 * adapter, on the database FlowManager.init opened or on a given one.
 */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

@SuppressWarnings("unchecked")
public class BaseModel {

    /**
     * Updates this model's row when it exists, or inserts it.
     */
    public void save() {
        adapter().save(this);
    }

    public void save(DatabaseWrapper wrapper) {
        adapter().save(this, wrapper);
    }

    public void insert() {
        adapter().insert(this);
    }

    public void insert(DatabaseWrapper wrapper) {
        adapter().insert(this, wrapper);
    }

    public void update() {
        adapter().update(this);
    }

    public void update(DatabaseWrapper wrapper) {
        adapter().update(this, wrapper);
    }

    public void delete() {
        adapter().delete(this);
    }

    public void delete(DatabaseWrapper wrapper) {
        adapter().delete(this, wrapper);
    }

    public boolean exists() {
        return exists(FlowManager.getDatabaseForTable(getClass()).getWritableDatabase());
    }

    public boolean exists(DatabaseWrapper wrapper) {
        return adapter().exists(this, wrapper);
    }

    private ModelAdapter<BaseModel> adapter() {
        return (ModelAdapter) FlowManager.getModelAdapter(getClass());
    }
}
