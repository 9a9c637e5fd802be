/*
 * Holds a storage volume with its total and used space; the constructor always overwrites the zero
 * defaults, possibly with null.
 */
package br.com.velvalin.easytime.service.utils;

import android.os.storage.StorageVolume;

public class VolumeStats {

    public StorageVolume storageVolume;

    public Long totalSpace = 0L;

    public Long usedSpace = 0L;

    public VolumeStats(StorageVolume storageVolume, Long totalSpace, Long usedSpace){
        this.storageVolume = storageVolume;
        this.totalSpace    = totalSpace;
        this.usedSpace     = usedSpace;
    }

}
