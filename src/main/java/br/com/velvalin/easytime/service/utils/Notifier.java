/*
 * Event describing the state of a request of a given TypeRequest; EasyTimeBody posts one per
 * uploaded chunk. Every public constructor delegates to one private constructor and fills the
 * parts it does not take with defaults: an empty message, 0 progress and total, done false, a null
 * messageError and error false. They form three shapes: a plain or text notice, a progress report,
 * and an error report. No setters exist, so nothing changes after construction.
 */
package br.com.velvalin.easytime.service.utils;

public class Notifier {

    private final TypeRequest typeRequest;

    private final String message;

    private final long progress;

    private final long total;

    private final boolean done;

    private final String messageError;

    private final boolean error;

    /**
     * Not final, because the constructors that take it assign it after delegating through
     * this(...), which a final field does not allow.
     */
    private String who;

    private Notifier(TypeRequest typeRequest,
                    String message,
                    long progress,
                    long total,
                    boolean done,
                    String messageError,
                    boolean error
    ){
        this.typeRequest  = typeRequest;
        this.message      = message;
        this.progress     = progress;
        this.total        = total;
        this.done         = done;
        this.error        = error;
        this.messageError = messageError;
    }

    public Notifier(TypeRequest typeRequest){
        this(typeRequest, "", 0, 0, false, null, false);
    }

    public Notifier(String who, TypeRequest typeRequest){
        this(typeRequest, "", 0, 0, false, null, false);
        this.who = who;
    }

    /**
     * Text passed here goes to message. The constructor that adds a boolean puts the text in
     * messageError instead, so the two differ only by that argument.
     */
    public Notifier(TypeRequest typeRequest, String message){
        this(typeRequest, message, 0, 0, false, null, false);
    }

    public Notifier(TypeRequest typeRequest, long progress, long total, boolean done){
        this(typeRequest, "", progress, total, done, null, false);
    }

   /**
    * Progress report that also names its source; EasyTimeBody passes the study id here.
    */
   public Notifier(TypeRequest typeRequest, long progress, long total, boolean done, String who){
        this(typeRequest, "", progress, total, done, null, false);
        this.who = who;
    }


    public Notifier(TypeRequest typeRequest, String messageError, boolean error){
        this(typeRequest, "", 0, 0, false, messageError, error);
    }

    public Notifier(TypeRequest typeRequest, String messageError, boolean error, String who){
        this(typeRequest, "", 0, 0, false, messageError, error);
        this.who = who;
    }

    public TypeRequest getTypeRequest() {
        return typeRequest;
    }

    public String getMessage() {
        return message;
    }

    public long getProgress() {
        return progress;
    }

    public long getTotal() {
        return total;
    }

    /**
     * Only progress notifiers set this; every other constructor leaves it false.
     */
    public boolean isDone() {
        return done;
    }

    public boolean isError() {
        return error;
    }

    public String getMessageError() {
        return messageError;
    }

    public String getWho() {
        return who;
    }
}
