/*
 * Callback base for service calls: subclasses handle the parsed response, while errors by default
 * go into Message.SyncError, which is posted on the default EventBus.
 */
package br.com.velvalin.easytime.service.patterns;

import br.com.velvalin.easytime.service.utils.Message;

import de.greenrobot.event.EventBus;

/**
 * Contract to get return from service.
 */
public abstract class ServiceActions<T> {

    public void processError(String error){
        Message message = Message.SyncError(error);
        EventBus.getDefault().post(message);
    }

    public abstract void processResponse(T object);

}
