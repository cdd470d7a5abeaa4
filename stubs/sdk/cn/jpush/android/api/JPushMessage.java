// Stand-in for the JPush SDK's JPushMessage (not served by any registry here): the result of an
// alias operation handed to JPushMessageReceiver.onAliasOperatorResult.
package cn.jpush.android.api;

/**
 * Outcome of an alias operation; error code 0 means success.
 */
public class JPushMessage {

    private final String alias;
    private final int errorCode;
    private final int sequence;

    public JPushMessage(String alias, int errorCode, int sequence) {
        this.alias = alias;
        this.errorCode = errorCode;
        this.sequence = sequence;
    }

    public String getAlias() {
        return alias;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    @Override
    public String toString() {
        return "JPushMessage{alias='" + alias + "', errorCode=" + errorCode + ", sequence=" + sequence + "}";
    }
}
