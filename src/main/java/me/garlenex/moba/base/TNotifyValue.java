package me.garlenex.moba.base;

import java.util.ArrayList;
import java.util.List;

/**
 * A value that tells its callbacks each time it changes to a different value.
 */
public class TNotifyValue<T> {
    private T value;
    private final List<Callback<T>> callbacks = new ArrayList<>();

    public interface Callback<T> {
        void onValueChanged(T oldValue, T newValue);
    }

    public TNotifyValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    /**
     * Setting an equal value changes nothing and calls no callback.
     */
    public void setValue(T newValue) {
        T oldValue = value;
        if (null == oldValue ? null == newValue : oldValue.equals(newValue)) {
            return;
        }
        value = newValue;
        for (Callback<T> callback : new ArrayList<>(callbacks)) {
            callback.onValueChanged(oldValue, newValue);
        }
    }

    public void addCallback(Callback<T> callback) {
        callbacks.add(callback);
    }

    public void removeCallback(Callback<T> callback) {
        callbacks.remove(callback);
    }
}
