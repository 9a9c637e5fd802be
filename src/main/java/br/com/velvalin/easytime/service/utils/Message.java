package br.com.velvalin.easytime.service.utils;

/**
 * Mensagem a ser recebida pelo setup do aplicativo, para informar sobre algumas acao.
 *
 */

public class Message {

    private final int id;

    private final String message;

    private final boolean error;

    public Message(int id, String message, boolean error) {
        this.id = id;
        this.message = message;
        this.error = error;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public boolean isError() {
        return error;
    }

    public static Message SyncError(String message){
        return new Message(SyncUtils.DOWNLOAD, message, true);
    }
}
