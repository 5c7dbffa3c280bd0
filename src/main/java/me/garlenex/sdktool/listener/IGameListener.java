package me.garlenex.sdktool.listener;

/**
 * Told when the game's first scene is up and when the game closes.
 */
public interface IGameListener {
    void onGameInitFinished();

    void onGameClose();
}
