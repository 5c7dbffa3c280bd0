package me.garlenex.sdktool.entity;

/**
 * A conference member who is speaking, and how loud (0-255).
 */
public class Speaker {
    public String Uid;
    public int Volume;

    public Speaker(String uid, int volume) {
        Uid = uid;
        Volume = volume;
    }
}
