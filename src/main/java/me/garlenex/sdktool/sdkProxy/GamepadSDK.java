package me.garlenex.sdktool.sdkProxy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.input.InputManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.garlenex.sdktool.SDK;
import me.garlenex.sdktool.listener.IActivityListener;
import me.garlenex.sdktool.utils.JSONUtils;

import org.json.JSONObject;

/**
 * Gamepads and joysticks: their key presses and releases, joystick motion, connection changes and
 * vibration. A gamepad's index is its place among the connected gamepads, oldest first.
 */
public class GamepadSDK extends BaseSDKProxy implements IActivityListener, InputManager.InputDeviceListener {
    private static GamepadSDK instance = null;
    /**
     * How long one vibrate call shakes the gamepad.
     */
    private static final int VIBRATE_MS = 500;
    private static final int[] AXES = {MotionEvent.AXIS_X, MotionEvent.AXIS_Y, MotionEvent.AXIS_Z,
            MotionEvent.AXIS_RZ, MotionEvent.AXIS_HAT_X, MotionEvent.AXIS_HAT_Y,
            MotionEvent.AXIS_LTRIGGER, MotionEvent.AXIS_RTRIGGER};
    private static final String[] AXIS_NAMES = {"x", "y", "z", "rz", "hatX", "hatY", "lTrigger", "rTrigger"};
    /**
     * The connected gamepads' device ids.
     */
    private final List<Integer> gamepads = new ArrayList<>();
    /**
     * The key codes held on each device, by device id.
     */
    private final Map<Integer, Set<Integer>> heldKeys = new HashMap<>();

    public static GamepadSDK getInstance() {
        if (instance == null) {
            instance = new GamepadSDK();
        }
        return instance;
    }

    private GamepadSDK() {
    }

    @Override
    public void onApplicationCreate(Application application) {
        SDK.getInstance().addActivityListener(this);
        InputManager manager = (InputManager) application.getSystemService(Context.INPUT_SERVICE);
        for (int id : manager.getInputDeviceIds()) {
            onInputDeviceAdded(id);
        }
        manager.registerInputDeviceListener(this, null);
    }

    /**
     * Announces each connected gamepad to the new activity: those found at start could not be
     * announced before an activity set the SDK's listener.
     */
    @Override
    public void onActivityCreate(Activity activity) {
        for (int i = 0; i < gamepads.size(); i++) {
            SDK.getInstance().onGamePadStateChanged(1);
        }
    }

    /**
     * True when any of the codes is held on a gamepad.
     */
    public boolean isKeyDown(int[] keyCodes) {
        for (Set<Integer> held : heldKeys.values()) {
            for (int keyCode : keyCodes) {
                if (held.contains(keyCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shakes the gamepad at the index with a force from 0 to 1 for VIBRATE_MS; 0 stops it.
     */
    public void vibrate(int gamepadIndex, float force) {
        InputDevice device = gamepadIndex >= 0 && gamepadIndex < gamepads.size()
                ? InputDevice.getDevice(gamepads.get(gamepadIndex)) : null;
        if (null == device) {
            return;
        }
        Vibrator vibrator = device.getVibrator();
        if (force <= 0) {
            vibrator.cancel();
        } else {
            int amplitude = Math.max(1, Math.min(255, Math.round(force * 255)));
            vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_MS, amplitude));
        }
    }

    /**
     * Activities hand presses, releases and long presses here alike, so the event's action
     * decides. Each device's press and release of a key reach Unity once.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!isGamepad(event.getSource())) {
            return false;
        }
        Set<Integer> held = heldKeys.get(event.getDeviceId());
        if (null == held) {
            held = new HashSet<>();
            heldKeys.put(event.getDeviceId(), held);
        }
        boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
        if (down ? held.add(keyCode) : held.remove(keyCode)) {
            JSONObject json = device(event);
            JSONUtils.setValue(json, "keyCode", keyCode);
            JSONUtils.setValue(json, "action", event.getAction());
            SDK.getInstance().onKeyEvent(json);
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return onKeyDown(keyCode, event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (!event.isFromSource(InputDevice.SOURCE_JOYSTICK) || event.getAction() != MotionEvent.ACTION_MOVE) {
            return false;
        }
        JSONObject json = device(event);
        for (int i = 0; i < AXES.length; i++) {
            JSONUtils.setValue(json, AXIS_NAMES[i], event.getAxisValue(AXES[i]));
        }
        SDK.getInstance().onJoystickEvent(json);
        return true;
    }

    @Override
    public void onInputDeviceAdded(int deviceId) {
        InputDevice device = InputDevice.getDevice(deviceId);
        if (null != device && isGamepad(device.getSources()) && !gamepads.contains(deviceId)) {
            gamepads.add(deviceId);
            SDK.getInstance().onGamePadStateChanged(1);
        }
    }

    @Override
    public void onInputDeviceRemoved(int deviceId) {
        if (gamepads.remove(Integer.valueOf(deviceId))) {
            SDK.getInstance().onGamePadStateChanged(0);
        }
    }

    @Override
    public void onInputDeviceChanged(int deviceId) {
    }

    private static boolean isGamepad(int sources) {
        return (sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
                || (sources & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK;
    }

    /**
     * A new JSON object naming the event's gamepad: its index (-1 when unknown) and device id.
     */
    private JSONObject device(InputEvent event) {
        JSONObject json = new JSONObject();
        JSONUtils.setValue(json, "index", gamepads.indexOf(event.getDeviceId()));
        JSONUtils.setValue(json, "deviceId", event.getDeviceId());
        return json;
    }
}
