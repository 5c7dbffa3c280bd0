package me.garlenex.sdktool.listener;

/**
 * Receives each log line that LogUtils writes, by level.
 */
public interface ILogWriteListener {
    void onLogDebug(String log);

    void onLogInfo(String log);

    void onLogWarning(String log);

    void onLogError(String log);
}
