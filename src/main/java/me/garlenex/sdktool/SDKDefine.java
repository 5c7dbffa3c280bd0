package me.garlenex.sdktool;

/**
 * Shared constants. Result codes go to Unity as "code": 0 is success, anything else a failure or a
 * cancel.
 */
public class SDKDefine {
    public static final int SUCCESS = 0;
    public static final int FAILED = 1;
    public static final int CANCEL = 2;

    /**
     * The community page's states; Unity receives the ordinal.
     */
    public enum CommnityStatus {
        OPENED,
        CLOSED
    }
}
