/*
 * Connects the Android activity and an event SDK to a Unity game. Lifecycle, key and motion
 * callbacks are forwarded to the SDK singleton. onCreate installs a log listener, an SDK listener
 * and an observer on UnityPlugin.isGameStart before and after starting the SDK, and onDestroy
 * undoes the observer. Every log line and SDK event is converted to a string, mostly a JSON
 * object, and passed to UnityPlayer.UnitySendMessage for a GameObject named "SDK". The state
 * involved is shared across instances: the static LogUtils.listener, the singletons reached
 * through getInstance(), and the isGameStart value.
 */
package me.garlenex.moba.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.unity3d.player.UnityPlayer;

import java.util.List;

import me.garlenex.moba.UnityPlugin;
import me.garlenex.moba.base.TNotifyValue;
import me.garlenex.moba.util.LocationUtil;
import me.garlenex.sdktool.SDK;
import me.garlenex.sdktool.SDKDefine;
import me.garlenex.sdktool.arg.MultiPathArg;
import me.garlenex.sdktool.arg.SinglePathArg;
import me.garlenex.sdktool.arg.SingleRecordPathArg;
import me.garlenex.sdktool.entity.AdRewardInfo;
import me.garlenex.sdktool.entity.Speaker;
import me.garlenex.sdktool.entity.TalkMessageContent;
import me.garlenex.sdktool.listener.ILogWriteListener;
import me.garlenex.sdktool.listener.ISDKListener;
import me.garlenex.sdktool.utils.AudioUtil;
import me.garlenex.sdktool.utils.JSONUtils;
import me.garlenex.sdktool.utils.LogUtils;
import me.garlenex.sdktool.utils.PermissionUtil;
import me.garlenex.sdktool.utils.WindowUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Its only own state is gameStartCallback. Everything else it touches is static or a singleton, so
 * when a second instance runs onCreate it replaces the log listener that the first instance
 * installed.
 */
public class SDKActivityProxy extends BaseActivityProxy{
    /**
     * Kept in a field so that onDestroy can pass removeCallback the same object that onCreate
     * added. It stays null until onCreate has run.
     */
    private TNotifyValue.Callback<Boolean> gameStartCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both listeners are installed before SDK.getInstance().onCreate. Any log line or event
        // the SDK raises while it creates itself therefore already has a route to Unity.
        setLogListener();
        setSDKListener();

        // The three utility singletons receive the inherited context before the SDK is created, so
        // they are set up by the time SDK.onCreate runs.
        PermissionUtil.getInstance().setActivity(context);
        LocationUtil.getInstance().setContext(context);
        WindowUtil.getInstance().setActivity(context);

        // The savedInstanceState Bundle is passed on unchanged, including null on a fresh start.
        SDK.getInstance().onCreate(context, savedInstanceState);

        // Both oldValue and newValue are ignored, so every change of isGameStart calls
        // onGameInitFinished, not only a change to true. The callback is removed again in
        // onDestroy, so a recreated activity leaves only its own.
        gameStartCallback = new TNotifyValue.Callback<Boolean>() {
            @Override
            public void onValueChanged(Boolean oldValue, Boolean newValue) {
                SDK.getInstance().onGameInitFinished();
            }
        };
        // The callback is registered only after SDK.onCreate. A change of isGameStart therefore
        // cannot reach onGameInitFinished through this instance before the SDK's own onCreate has
        // been called.
        UnityPlugin.isGameStart.addCallback(gameStartCallback);
    }

    @Override
    public void onDestroy() {
        // Besides the SDK, only the isGameStart callback added in onCreate is released here.
        SDK.getInstance().onDestroy();
        // This needs the identical object that onCreate added, which is why it is held in a field
        // and not created again here.
        UnityPlugin.isGameStart.removeCallback(gameStartCallback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go to PermissionUtil, not to the SDK. PermissionUtil received this
        // activity in onCreate.
        PermissionUtil.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of activities started for a result are handed to the SDK with requestCode,
        // resultCode and data exactly as received.
        SDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Focus changes are not passed to the SDK or to any utility.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onNewIntent(Intent intent) {
        // This and each lifecycle override below it pass straight to the SDK singleton with no
        // work of their own. The SDK therefore sees the calls in the order Android delivers them.
        SDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // Nothing in this method finishes the activity. What a back press does is left entirely to
        // the SDK.
        SDK.getInstance().onBackPressed();
    }

    @Override
    public void onPause() {
        SDK.getInstance().onPause();
    }

    @Override
    public void onRestart() {
        SDK.getInstance().onRestart();
    }

    @Override
    public void onResume() {
        SDK.getInstance().onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The SDK gets the Bundle that Android hands back later as savedInstanceState, and that
        // Bundle reaches the SDK again through onCreate.
        SDK.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        SDK.getInstance().onStart();
    }

    @Override
    public void onStop() {
        SDK.getInstance().onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returns false for every event without consulting the SDK, unlike onKeyDown and onKeyUp.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The volume keys change the volume through AudioUtil first and then still fall through to
        // the SDK. For those keys the SDK's return value alone decides what is reported as
        // handled. Other key codes skip the switch entirely.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP://音量增加键
                AudioUtil.getInstance().upVolume(context);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN://音量减少键
                AudioUtil.getInstance().downVolume(context);
                break;
        }
        return SDK.getInstance().onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-up events have no volume handling, and the SDK's boolean is returned as is.
        return SDK.getInstance().onKeyUp(keyCode, event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Generic motion events are forwarded without inspection, and the SDK's boolean is
        // returned unchanged.
        return SDK.getInstance().onGenericMotionEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch events never reach the SDK, and false is returned for each one.
        return false;
    }

    /**
     * Assigns the static LogUtils.listener, replacing whatever listener was there before. Each of
     * the four levels is forwarded as the raw log text, not as JSON, to the "SDK" GameObject under
     * a method name per level. The Unity side therefore needs onLogWarning, onLogInfo, onLogError
     * and onLogDebug for every level to arrive.
     */
    protected void setLogListener() {
        LogUtils.listener = new ILogWriteListener() {
            @Override
            public void onLogWarning(String log) {
                UnityPlayer.UnitySendMessage("SDK", "onLogWarning", log);
            }

            @Override
            public void onLogInfo(String log) {
                UnityPlayer.UnitySendMessage("SDK", "onLogInfo", log);
            }

            @Override
            public void onLogError(String log) {
                UnityPlayer.UnitySendMessage("SDK", "onLogError", log);
            }

            @Override
            public void onLogDebug(String log) {
                UnityPlayer.UnitySendMessage("SDK", "onLogDebug", log);
            }
        };
    }

    /**
     * Registers one anonymous listener whose callbacks each build a single string and send it to
     * the "SDK" GameObject. Most callbacks also write an info line through LogUtils first, but
     * onHttpResponse, onAdResult and onAdStateChanged do not.
     */
    protected void setSDKListener() {
        SDK.getInstance().setSDKListener(new ISDKListener() {
            // Most result callbacks below share this shape: an object with the keys code, sdkCode
            // and sdkMsg, filled from the three arguments in that order.
            @Override
            public void onLoginResult(Integer code, Integer sdkCode, String sdkMsg) {
                LogUtils.i("SDKListener.onLoginResult()"
                        + " code:" + code
                        + " sdkCode:" + sdkCode
                        + " sdkMsg:" + sdkMsg);

                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);
                JSONUtils.setValue(result, "sdkCode", sdkCode);
                JSONUtils.setValue(result, "sdkMsg", sdkMsg);

                // The message reaches Unity only if a GameObject named "SDK" has a method with
                // exactly this name. Renaming the string on one side and not the other stops
                // delivery.
                UnityPlayer.UnitySendMessage("SDK", "onLoginResult", result.toString());
            }

            @Override
            public void onLogoutResult(Integer code, Integer sdkCode, String sdkMsg) {
                LogUtils.i("SDKListener.onLogoutResult()"
                        + " code:" + code
                        + " sdkCode:" + sdkCode
                        + " sdkMsg:" + sdkMsg);

                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);
                JSONUtils.setValue(result, "sdkCode", sdkCode);
                JSONUtils.setValue(result, "sdkMsg", sdkMsg);

                UnityPlayer.UnitySendMessage("SDK", "onLogoutResult", result.toString());
            }

            // Login, logout and login-state-change all carry the same three keys, so Unity tells
            // them apart only by the method name.
            @Override
            public void onLoginStateChange(Integer code, Integer sdkCode, String sdkMsg) {
                LogUtils.i("SDKListener.onLoginStateChange()"
                        + " code:" + code
                        + " sdkCode:" + sdkCode
                        + " sdkMsg:" + sdkMsg);

                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);
                JSONUtils.setValue(result, "sdkCode", sdkCode);
                JSONUtils.setValue(result, "sdkMsg", sdkMsg);

                UnityPlayer.UnitySendMessage("SDK", "onLoginStateChange", result.toString());
            }

            @Override
            public void onPayResult(Integer code, Integer sdkCode, String sdkMsg) {
                LogUtils.i("SDKListener.onPayResult()"
                        + " code:" + code
                        + " sdkCode:" + sdkCode
                        + " sdkMsg:" + sdkMsg);

                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);
                JSONUtils.setValue(result, "sdkCode", sdkCode);
                JSONUtils.setValue(result, "sdkMsg", sdkMsg);

                UnityPlayer.UnitySendMessage("SDK", "onPayResult", result.toString());
            }

            @Override
            public void onOpenLiveResult(Integer code, Integer sdkCode, String sdkMsg) {
                LogUtils.i("SDKListener.onOpenLiveResult()"
                        + " code:" + code
                        + " sdkCode:" + sdkCode
                        + " sdkMsg:" + sdkMsg);

                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);
                JSONUtils.setValue(result, "sdkCode", sdkCode);
                JSONUtils.setValue(result, "sdkMsg", sdkMsg);

                UnityPlayer.UnitySendMessage("SDK", "onOpenLiveResult", result.toString());
            }

            @Override
            public void onEndLiveResult(Integer code, Integer sdkCode, String sdkMsg) {
                LogUtils.i("SDKListener.onEndLiveResult()"
                        + " code:" + code
                        + " sdkCode:" + sdkCode
                        + " sdkMsg:" + sdkMsg);

                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);
                JSONUtils.setValue(result, "sdkCode", sdkCode);
                JSONUtils.setValue(result, "sdkMsg", sdkMsg);

                UnityPlayer.UnitySendMessage("SDK", "onEndLiveResult", result.toString());
            }

            // The SDK's key-event JSON is passed through unchanged, but under the Unity name
            // onGamepadKeyEvent rather than onKeyEvent.
            @Override
            public void onKeyEvent(JSONObject keyEventJsonObject) {
                LogUtils.i("SDKListener.onKeyEvent()"
                        + " keyEventJsonObject:" + keyEventJsonObject.toString());
                UnityPlayer.UnitySendMessage("SDK", "onGamepadKeyEvent", keyEventJsonObject.toString());
            }

            // The joystick JSON is passed through unchanged to onGamepadJoystickEvent.
            @Override
            public void onJoystickEvent(JSONObject joystickEventJsonObject) {
                LogUtils.i("SDKListener.onKeyEvent()"
                        + " joystickEventJsonObject:" + joystickEventJsonObject.toString());
                UnityPlayer.UnitySendMessage("SDK", "onGamepadJoystickEvent", joystickEventJsonObject.toString());
            }

            @Override
            public void onGamePadStateChanged(Integer code) {
                LogUtils.i("SDKListener.onGamePadStateChanged()"
                        + " code:" + code.toString());
                // The code is sent as a bare decimal string, not wrapped in JSON as in
                // onMediaPlayResult. A code of 1 arrives in Unity as "1".
                UnityPlayer.UnitySendMessage("SDK", "onGamePadStateChanged", code.toString());
            }

            @Override
            public void onAccelerationInitResult(Integer code, Integer sdkCode, String sdkMsg) {
                LogUtils.i("SDKListener.onAccelerationInitResult()"
                        + " code:" + code
                        + " sdkCode:" + sdkCode
                        + " sdkMsg:" + sdkMsg);

                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);
                JSONUtils.setValue(result, "sdkCode", sdkCode);
                JSONUtils.setValue(result, "sdkMsg", sdkMsg);

                UnityPlayer.UnitySendMessage("SDK", "onAccelerationInitResult", result.toString());
            }

            @Override
            public void onAccelerationSetTokenResult(Integer code, Integer sdkCode, String sdkMsg) {
                LogUtils.i("SDKListener.onAccelerationSetTokenResult()"
                        + " code:" + code
                        + " sdkCode:" + sdkCode
                        + " sdkMsg:" + sdkMsg);

                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);
                JSONUtils.setValue(result, "sdkCode", sdkCode);
                JSONUtils.setValue(result, "sdkMsg", sdkMsg);

                UnityPlayer.UnitySendMessage("SDK", "onAccelerationSetTokenResult", result.toString());
            }

            @Override
            public void onAccelerationResult(Integer code, Integer sdkCode, String sdkMsg) {
                LogUtils.i("SDKListener.onAccelerationResult()"
                        + " code:" + code
                        + " sdkCode:" + sdkCode
                        + " sdkMsg:" + sdkMsg);

                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);
                JSONUtils.setValue(result, "sdkCode", sdkCode);
                JSONUtils.setValue(result, "sdkMsg", sdkMsg);

                UnityPlayer.UnitySendMessage("SDK", "onAccelerationResult", result.toString());
            }

            @Override
            public void onShareResult(Integer code, Integer sdkCode, String sdkMsg) {
                LogUtils.i("SDKListener.onShareResult()"
                        + " code:" + code
                        + " sdkCode:" + sdkCode
                        + " sdkMsg:" + sdkMsg);

                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);
                JSONUtils.setValue(result, "sdkCode", sdkCode);
                JSONUtils.setValue(result, "sdkMsg", sdkMsg);

                UnityPlayer.UnitySendMessage("SDK", "onShareResult", result.toString());
            }

            @Override
            public void onOpenLiveMicResult(Integer code, Integer sdkCode, String sdkMsg) {
                LogUtils.i("SDKListener.onOpenLiveMicResult()"
                        + " code:" + code
                        + " sdkCode:" + sdkCode
                        + " sdkMsg:" + sdkMsg);

                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);
                JSONUtils.setValue(result, "sdkCode", sdkCode);
                JSONUtils.setValue(result, "sdkMsg", sdkMsg);

                UnityPlayer.UnitySendMessage("SDK", "onOpenLiveMicResult", result.toString());
            }

            @Override
            public void onOpenLiveCameraResult(Integer code, Integer sdkCode, String sdkMsg) {
                LogUtils.i("SDKListener.onOpenLiveCameraResult()"
                        + " code:" + code
                        + " sdkCode:" + sdkCode
                        + " sdkMsg:" + sdkMsg);

                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);
                JSONUtils.setValue(result, "sdkCode", sdkCode);
                JSONUtils.setValue(result, "sdkMsg", sdkMsg);

                UnityPlayer.UnitySendMessage("SDK", "onOpenLiveCameraResult", result.toString());
            }

            // Official login and logout carry no data, so the Unity method receives an empty
            // message string.
            @Override
            public void onOfficalLogin() {
                LogUtils.i("SDKListener.onOfficalLogin()");
                UnityPlayer.UnitySendMessage("SDK", "onOfficalLogin", "");
            }

            @Override
            public void onOfficalLogout() {
                LogUtils.i("SDKListener.onOfficalLogout()");
                UnityPlayer.UnitySendMessage("SDK", "onOfficalLogout", "");
            }

            @Override
            public void onTalkInitResult(Integer code, Integer sdkCode, String sdkMsg) {
                LogUtils.i("SDKListener.onTalkInitResult()"
                        + " code:" + code
                        + " sdkCode:" + sdkCode
                        + " sdkMsg:" + sdkMsg);

                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);
                JSONUtils.setValue(result, "sdkCode", sdkCode);
                JSONUtils.setValue(result, "sdkMsg", sdkMsg);

                UnityPlayer.UnitySendMessage("SDK", "onTalkInitResult", result.toString());
            }

            @Override
            public void onTalkConnectState(Integer code, Integer sdkCode, String sdkMsg) {
                LogUtils.i("SDKListener.onTalkConnectState()"
                        + " code:" + code
                        + " sdkCode:" + sdkCode
                        + " sdkMsg:" + sdkMsg);

                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);
                JSONUtils.setValue(result, "sdkCode", sdkCode);
                JSONUtils.setValue(result, "sdkMsg", sdkMsg);

                UnityPlayer.UnitySendMessage("SDK", "onTalkConnectState", result.toString());
            }

            // The usual three keys plus msgId as a fourth, copied from the last argument.
            @Override
            public void onTalkSendMessageResult(Integer code, Integer sdkCode, String sdkMsg, String msgId) {
                LogUtils.i("SDKListener.onTalkSendMessageResult()"
                        + " code:" + code
                        + " sdkCode:" + sdkCode
                        + " sdkMsg:" + sdkMsg
                        + " msgId:" + msgId);

                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);
                JSONUtils.setValue(result, "sdkCode", sdkCode);
                JSONUtils.setValue(result, "sdkMsg", sdkMsg);
                JSONUtils.setValue(result, "msgId", msgId);

                UnityPlayer.UnitySendMessage("SDK", "onTalkSendMessageResult", result.toString());
            }

            @Override
            public void onTalkReceiveMessage(TalkMessageContent content) {
                // The content is converted once through TalkMessageContent.ParseToJSON, and that
                // one object serves both the log line and the Unity message.
                JSONObject jo = TalkMessageContent.ParseToJSON(content);
                LogUtils.i("SDKListener.onTalkReceiveMessage()"
                        + " content:" + jo.toString());
                UnityPlayer.UnitySendMessage("SDK", "onTalkReceiveMessage", jo.toString());
            }

            // The payload has five keys: the usual three plus recordUrl and length. The log line
            // leaves out length.
            @Override
            public void onTalkRecordResult(Integer code, Integer sdkCode, String sdkMsg, String recordUrl, Long length) {
                LogUtils.i("SDKListener.onLoginResult()"
                        + " code:" + code
                        + " sdkCode:" + sdkCode
                        + " sdkMsg:" + sdkMsg
                        + " recordUrl:" + recordUrl);

                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);
                JSONUtils.setValue(result, "sdkCode", sdkCode);
                JSONUtils.setValue(result, "sdkMsg", sdkMsg);
                JSONUtils.setValue(result, "recordUrl", recordUrl);
                JSONUtils.setValue(result, "length", length);

                UnityPlayer.UnitySendMessage("SDK", "onTalkRecordResult", result.toString());
            }

            @Override
            public void onTalkPlayVoiceResult(Integer code, Integer sdkCode, String sdkMsg) {
                LogUtils.i("SDKListener.onTalkPlayVoiceResult()"
                        + " code:" + code
                        + " sdkCode:" + sdkCode
                        + " sdkMsg:" + sdkMsg);

                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);
                JSONUtils.setValue(result, "sdkCode", sdkCode);
                JSONUtils.setValue(result, "sdkMsg", sdkMsg);

                UnityPlayer.UnitySendMessage("SDK", "onTalkPlayVoiceResult", result.toString());
            }

            @Override
            public void onVoipInitResult(Integer code, Integer sdkCode, String sdkMsg) {
                LogUtils.i("SDKListener.onVoipInitResult()"
                        + " code:" + code
                        + " sdkCode:" + sdkCode
                        + " sdkMsg:" + sdkMsg);

                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);
                JSONUtils.setValue(result, "sdkCode", sdkCode);
                JSONUtils.setValue(result, "sdkMsg", sdkMsg);

                UnityPlayer.UnitySendMessage("SDK", "onVoipInitResult", result.toString());
            }

            @Override
            public void onVoipConnectState(Integer code, Integer sdkCode, String sdkMsg) {
                LogUtils.i("SDKListener.onVoipConnectState()"
                        + " code:" + code
                        + " sdkCode:" + sdkCode
                        + " sdkMsg:" + sdkMsg);

                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);
                JSONUtils.setValue(result, "sdkCode", sdkCode);
                JSONUtils.setValue(result, "sdkMsg", sdkMsg);

                UnityPlayer.UnitySendMessage("SDK", "onVoipConnectState", result.toString());
            }

            // The Unity method name is shortened to onVoipJoinResult. The leave callback below
            // likewise maps to onVoipLeaveResult.
            @Override
            public void onVoipJoinConferenceResult(Integer code, Integer sdkCode, String sdkMsg) {
                LogUtils.i("SDKListener.onVoipJoinConferenceResult()"
                        + " code:" + code
                        + " sdkCode:" + sdkCode
                        + " sdkMsg:" + sdkMsg);

                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);
                JSONUtils.setValue(result, "sdkCode", sdkCode);
                JSONUtils.setValue(result, "sdkMsg", sdkMsg);

                UnityPlayer.UnitySendMessage("SDK", "onVoipJoinResult", result.toString());
            }

            @Override
            public void onVoipLeaveConferenceResult(Integer code, Integer sdkCode, String sdkMsg) {
                LogUtils.i("SDKListener.onVoipLeaveConferenceResult()"
                        + " code:" + code
                        + " sdkCode:" + sdkCode
                        + " sdkMsg:" + sdkMsg);

                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);
                JSONUtils.setValue(result, "sdkCode", sdkCode);
                JSONUtils.setValue(result, "sdkMsg", sdkMsg);

                UnityPlayer.UnitySendMessage("SDK", "onVoipLeaveResult", result.toString());
            }

            // The gUid is sent as the raw message string with no JSON wrapper. The same holds for
            // the leave counterpart, which goes to onVoipOtherLeave.
            @Override
            public void onVoipUserJoinConferenceResult(String gUid) {
                LogUtils.i("SDKListener.onVoipUserJoinConferenceResult()"
                        + " gUid:" + gUid);

                UnityPlayer.UnitySendMessage("SDK", "onVoipOtherJoin", gUid);
            }

            @Override
            public void onVoipUserLeaveConferenceResult(String gUid) {
                LogUtils.i("SDKListener.onVoipUserLeaveConferenceResult()"
                        + " gUid:" + gUid);

                UnityPlayer.UnitySendMessage("SDK", "onVoipOtherLeave", gUid);
            }

            // Builds {"speakers":[{"uid":…,"volume":…},…]}. A null list gives an empty array, and
            // any null entry or entry with a null Uid is skipped. For example, three speakers
            // where one has a null Uid produce an array of two objects.
            @Override
            public void onVoipOtherSpeaks(List<Speaker> speakers) {
                LogUtils.i("SDKListener.onVoipOtherSpeaks() ");

                JSONArray jsonArray = new JSONArray();
                if (speakers != null) {
                    for (Speaker speaker : speakers) {
                        if (speaker != null && speaker.Uid != null) {
                            JSONObject jsonObject = new JSONObject();
                            JSONUtils.setValue(jsonObject, "uid", speaker.Uid);
                            JSONUtils.setValue(jsonObject, "volume", speaker.Volume);
                            jsonArray.put(jsonObject);
                        }
                    }
                }
                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "speakers", jsonArray);

                UnityPlayer.UnitySendMessage("SDK", "onVoipOtherSpeaks", result.toString());
            }

            // Sends gUid and the boolean isMute as an object rather than as the bare gUid string
            // used by the join and leave callbacks.
            @Override
            public void onVoipUserChangeMicState(String gUid, boolean isMute) {
                LogUtils.i("SDKListener.onVoipUserChangeMicState()"
                        + " gUid:" + gUid
                        + " isMute:" + isMute);

                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "gUid", gUid);
                JSONUtils.setValue(result, "isMute", isMute);

                UnityPlayer.UnitySendMessage("SDK", "onVoipUserChangeMicState", result.toString());
            }

            @Override
            public void onPushRegisterResult(Integer code, Integer sdkCode, String sdkMsg) {
                LogUtils.i("SDKListener.onPushRegisterResult()"
                        + " code:" + code
                        + " sdkCode:" + sdkCode
                        + " sdkMsg:" + sdkMsg);

                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);
                JSONUtils.setValue(result, "sdkCode", sdkCode);
                JSONUtils.setValue(result, "sdkMsg", sdkMsg);

                UnityPlayer.UnitySendMessage("SDK", "onPushRegisterResult", result.toString());
            }

            // The usual three keys plus account.
            @Override
            public void onPushSetAccountResult(Integer code, Integer sdkCode, String sdkMsg, String account) {
                LogUtils.i("SDKListener.onPushSetAccountResult()"
                        + " code:" + code
                        + " sdkCode:" + sdkCode
                        + " sdkMsg:" + sdkMsg
                        + " account:" + account);

                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);
                JSONUtils.setValue(result, "sdkCode", sdkCode);
                JSONUtils.setValue(result, "sdkMsg", sdkMsg);
                JSONUtils.setValue(result, "account", account);

                UnityPlayer.UnitySendMessage("SDK", "onPushSetAccountResult", result.toString());
            }

            // The usual three keys plus tag.
            @Override
            public void onPushAddTagResult(Integer code, Integer sdkCode, String sdkMsg, String tag) {
                LogUtils.i("SDKListener.onPushAddTagResult()"
                        + " code:" + code
                        + " sdkCode:" + sdkCode
                        + " sdkMsg:" + sdkMsg
                        + " tag:" + tag);

                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);
                JSONUtils.setValue(result, "sdkCode", sdkCode);
                JSONUtils.setValue(result, "sdkMsg", sdkMsg);
                JSONUtils.setValue(result, "tag", tag);

                UnityPlayer.UnitySendMessage("SDK", "onPushAddTagResult", result.toString());
            }

            @Override
            public void onReqExitGameResult(Integer code, Integer sdkCode, String sdkMsg){
                LogUtils.i("SDKListener.onReqExitGameResult()"
                        + " code:" + code
                        + " sdkCode:" + sdkCode
                        + " sdkMsg:" + sdkMsg);

                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);
                JSONUtils.setValue(result, "sdkCode", sdkCode);
                JSONUtils.setValue(result, "sdkMsg", sdkMsg);

                UnityPlayer.UnitySendMessage("SDK", "onReqExitGameResult", result.toString());
            }


            // Show and hide carry no data, and Unity receives an empty message string for each.
            @Override
            public void onWebBrowserShow() {
                LogUtils.i("SDKListener.onWebBrowserShow()");
                UnityPlayer.UnitySendMessage("SDK", "onWebBrowserShow", "");
            }

            @Override
            public void onWebBrowserHide() {
                LogUtils.i("SDKListener.onWebBrowserHide()");
                UnityPlayer.UnitySendMessage("SDK", "onWebBrowserHide", "");
            }

            // The argument serializes itself through parseToJsonObject. The result goes to the
            // Unity method onOpenFileExplore, a name unlike the Java callback's.
            @Override
            public void onFileSelectResult(SinglePathArg arg) {
                JSONObject result = arg.parseToJsonObject();
                LogUtils.i("SDKListener.onFileSelectResult()"
                        + " arg:" + result.toString());
                UnityPlayer.UnitySendMessage("SDK", "onOpenFileExplore", result.toString());
            }

            // The state integer is wrapped as {"state":…}. onMediaRecordState below uses the same
            // shape.
            @Override
            public void onMediaPlayState(Integer state) {
                LogUtils.i("SDKListener.onMediaPlayState()"
                        + " state:" + state);

                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "state", state);

                UnityPlayer.UnitySendMessage("SDK", "onMediaPlayState", result.toString());
            }

            @Override
            public void onMediaRecordState(Integer state) {
                LogUtils.i("SDKListener.onMediaRecordState()"
                        + " state:" + state);

                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "state", state);

                UnityPlayer.UnitySendMessage("SDK", "onMediaRecordState", result.toString());
            }

            // Uses the record argument's own JSON form, which is logged and sent unchanged.
            @Override
            public void onMediaRecordResult(SingleRecordPathArg arg) {
                JSONObject result = arg.parseToJsonObject();
                LogUtils.i("SDKListener.onMediaRecordResult()"
                        + " arg:" + result.toString());
                UnityPlayer.UnitySendMessage("SDK", "onMediaRecordResult", result.toString());
            }

            // The multi-path result goes to onOpenPhotoAlbum, and the single-path photo-take
            // result below goes to onOpenTakePhoto.
            @Override
            public void onPhotoSelectResult(MultiPathArg arg) {
                JSONObject result = arg.parseToJsonObject();
                LogUtils.i("SDKListener.onPhotoSelectResult()"
                        + " arg:" + result.toString());
                UnityPlayer.UnitySendMessage("SDK", "onOpenPhotoAlbum", result.toString());
            }

            @Override
            public void onPhotoTakeResult(SinglePathArg arg) {
                JSONObject result = arg.parseToJsonObject();
                LogUtils.i("SDKListener.onPhotoTakeResult()"
                        + " arg:" + result.toString());
                UnityPlayer.UnitySendMessage("SDK", "onOpenTakePhoto", result.toString());
            }

            // Wraps the integer under the key code, unlike the state-keyed media callbacks above.
            @Override
            public void onMediaPlayResult(Integer code) {
                LogUtils.i("SDKListener.onMediaPlayResult()"
                        + " state:" + code);

                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);

                UnityPlayer.UnitySendMessage("SDK", "onMediaPlayResult", result.toString());
            }

            @Override
            public void onCommunityStatus(SDKDefine.CommnityStatus status) {
                LogUtils.i("SDKListener.onCommunityStatus()"
                        + " status:" + status);

                JSONObject result = new JSONObject();
                // Sends the enum constant's ordinal, not its name, so reordering the constants of
                // SDKDefine.CommnityStatus changes the number Unity receives. The third declared
                // constant, for example, is sent as 2.
                JSONUtils.setValue(result, "status", status.ordinal());

                UnityPlayer.UnitySendMessage("SDK", "onCommunityStatus", result.toString());
            }
            // No log line is written here. headers arrives as a string and is stored as a string
            // value, so Unity has to parse it separately from the outer object.
            @Override
            public void onHttpResponse(int id, int code, String body, String headers) {
                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "id", id);
                JSONUtils.setValue(result, "code", code);
                JSONUtils.setValue(result, "body", body);
                JSONUtils.setValue(result, "headers", headers);

                UnityPlayer.UnitySendMessage("SDK", "onHttpResponse", result.toString());
            }

            // This and the two monitor callbacks after it each send one object holding only code.
            @Override
            public void onKscMonitorInitResult(Integer code) {
                LogUtils.i("SDKListener.onKscMonitorInitResult()"
                        + " code:" + code);
                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);
                UnityPlayer.UnitySendMessage("SDK", "onKscMonitorInitResult", result.toString());
            }

            @Override
            public void onKscMonitorBattleStartResult(Integer code) {
                LogUtils.i("SDKListener.onKscMonitorBattleStartResult()"
                        + " code:" + code);
                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);
                UnityPlayer.UnitySendMessage("SDK", "onKscMonitorBattleStartResult", result.toString());
            }

            @Override
            public void onKscMonitorBattleEndResult(Integer code) {
                LogUtils.i("SDKListener.onKscMonitorBattleEndResult()"
                        + " code:" + code);
                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);
                UnityPlayer.UnitySendMessage("SDK", "onKscMonitorBattleEndResult", result.toString());
            }

            // A null info becomes an empty string, and otherwise the value of info.toString() is
            // stored under info as a string, not as a nested object.
            @Override
            public void onAdResult(Integer code, AdRewardInfo info) {
                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "code", code);
                JSONUtils.setValue(result, "info", info != null ?info.toString() : "");
                UnityPlayer.UnitySendMessage("SDK", "onAdResult", result.toString());
            }

            // No log line is written; the state is wrapped as {"state":…}.
            @Override
            public void onAdStateChanged(Integer state) {
                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "state", state);
                UnityPlayer.UnitySendMessage("SDK", "onAdStateChanged", result.toString());
            }

            // The parameters are flattened to a string before being stored, so they arrive nested
            // as escaped text. For example, {"a":1} becomes {"params":"{\"a\":1}"}, and a null
            // argument gives {"params":""}.
            @Override
            public void onCommunityClose(JSONObject jsonParams) {
                String params = "";
                if (jsonParams != null) {
                    params = jsonParams.toString();
                }
                LogUtils.i("SDKListener.onCommunityClose()"
                        + " params:" + params);
                JSONObject result = new JSONObject();
                JSONUtils.setValue(result, "params", params);
                UnityPlayer.UnitySendMessage("SDK", "onCommunityClose", result.toString());
            }
        });
    }
}
