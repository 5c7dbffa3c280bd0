package me.garlenex.sdktool.listener;

/**
 * Told whether the location service is on (1) or off (0).
 */
public interface ILocateListener {
    void onLocateServiceStateChanged(Integer state);
}
