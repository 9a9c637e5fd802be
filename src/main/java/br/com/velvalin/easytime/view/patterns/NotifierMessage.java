/*
 * Carries an id, message text and topic as public fields; the empty constructor leaves id at 0 and
 * both strings null.
 */
package br.com.velvalin.easytime.view.patterns;

public class NotifierMessage {
    public int id;
    public String message;
    public String topic;

    public NotifierMessage() {
    }

    public NotifierMessage(int id, String message, String topic) {
        this.id = id;
        this.message = message;
        this.topic = topic;
    }

}
