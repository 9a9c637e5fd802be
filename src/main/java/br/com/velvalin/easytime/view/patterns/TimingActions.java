/*
 * Contract for a timing screen: it takes start and stop timestamps, resets the timer or fields,
 * checks the status of a local or remote video and shows typed messages.
 */
package br.com.velvalin.easytime.view.patterns;

public interface TimingActions {

    void setStart(long timeStamp);

    void setStop(long timeStamp);

    void resetTimer();

    void resetFields();

    void cancelAll();

    void checkVideoStatus(String fileName, boolean remoteVideo);

    void notifyUser(String msg, MessageType type);

    String getFileName();

    void updateStatusView(boolean enabled);

    enum MessageType {
        VIDEO_MSG, ERROR_MSG, OK_MSG, OTHER_MSG
    }
}
