// Stand-in for the JPush SDK's NotificationMessage (not served by any registry here): the
// notification handed to JPushMessageReceiver when it arrives or is opened.
package cn.jpush.android.api;

import java.io.Serializable;

/**
 * A delivered notification; {@code notificationExtras} holds the JSON extras sent with it.
 */
public class NotificationMessage implements Serializable {

    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId
                + ", notificationTitle='" + notificationTitle + "', notificationContent='" + notificationContent
                + "', notificationExtras='" + notificationExtras + "'}";
    }
}
