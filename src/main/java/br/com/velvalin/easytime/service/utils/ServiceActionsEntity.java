package br.com.velvalin.easytime.service.utils;

/**
 * Classe de lsitene para as execuções a ser emitidas por quando chamar algum processo no banco de dados.
 *
 */
public abstract class ServiceActionsEntity<T> {

    abstract void processError(String message, T entity);

    abstract void processResponse(T object);

}
