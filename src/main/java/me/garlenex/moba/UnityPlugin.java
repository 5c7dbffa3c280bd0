package me.garlenex.moba;

import me.garlenex.moba.base.TNotifyValue;

/**
 * State that the game's scripts set from Unity.
 */
public class UnityPlugin {
    /**
     * Set to true by the game once its first scene is up.
     */
    public static final TNotifyValue<Boolean> isGameStart = new TNotifyValue<>(false);
}
