/*
 * Carries a read-only snapshot of one storage location: whether it is internal, the space
 * available, its storage string, a percentage and a path.
 */
package br.com.velvalin.easytime.view.model;

public class StorageInfo {

    private long available;
    private boolean internal;
    private String storage;
    private float percent;
    private String path;

    /**
     * The parameter order differs from the field order: internal comes first, then available.
     */
    public StorageInfo(boolean internal, long available, String storage, float percentStorage, String path) {
        this.available = available;
        this.internal = internal;
        this.storage = storage;
        this.percent = percentStorage;
        this.path = path;
    }

    /**
     * Copies all five fields from model; a null model throws NullPointerException.
     */
    public StorageInfo(StorageInfo model){
        this.available = model.available;
        this.internal = model.internal;
        this.storage = model.storage;
        this.percent = model.percent;
        this.path = model.path;
    }

    public boolean isInternal() {
        return internal;
    }

    public long getAvailable() {
        return available;
    }

    public String getStorage() {
        return storage;
    }

    public float getPercent() {
        return percent;
    }

    public String getPath() {
        return path;
    }
}
