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
     * SUCCESS when a vendor call gave no error text, else FAILED.
     */
    public static int code(String error) {
        return null == error ? SUCCESS : FAILED;
    }

    /**
     * The community page's states; Unity receives the ordinal.
     */
    public enum CommnityStatus {
        OPENED,
        CLOSED
    }
}
