/*
 * Hosts the Unity player and connects it to the SDK singleton in both directions. Android
 * lifecycle, permission, intent, activity-result, configuration and input callbacks are forwarded
 * to SDK.getInstance(), almost always before the Unity base class handles them. For key and motion
 * events, the SDK's boolean decides whether the base class sees the event at all. In the other
 * direction, log lines and SDK callbacks become strings, mostly JSON objects, sent through
 * UnityPlayer.UnitySendMessage to a GameObject named "SDK". The Unity side therefore needs a
 * method for every message name used here. onCreate fixes the setup order: base class, subclass
 * hook, helper singletons, listeners, then SDK.onCreate.
 */
package me.garlenex.sdktool.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.List;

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
import me.garlenex.sdktool.utils.JSONUtils;
import me.garlenex.sdktool.utils.LogUtils;
import me.garlenex.sdktool.utils.PermissionUtil;
import me.garlenex.sdktool.utils.WindowUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends UnityPlayerActivity so the Unity player keeps its own behaviour through the super calls
 * below. Subclasses can change setup through the protected onActivityCreate, setLogListener and
 * setSDKListener.
 */
public class ZQUnityActivity extends UnityPlayerActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs first, so the Unity base class has finished its own creation before the hook,
		// helpers and SDK are touched.
		super.onCreate(savedInstanceState);
		// The hook runs before this class wires any helper or listener, so an override cannot rely
		// on them yet.
		onActivityCreate();
		// Each helper singleton is handed this activity before SDK.onCreate, so it already has a
		// context when SDK initialisation runs.
		PermissionUtil.getInstance().setActivity(this);
		LocationUtil.getInstance().setContext(this);
		WindowUtil.getInstance().setActivity(this);
		// Both listeners are installed before SDK.onCreate, so logs and callbacks raised during
		// initialisation already have somewhere to go.
		setLogListener();
		setSDKListener();
		// SDK initialisation comes last and receives the same saved state the base class got.
		SDK.getInstance().onCreate(this, savedInstanceState);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Permission results reach PermissionUtil, which was given this activity in onCreate,
		// before the base class sees them.
		PermissionUtil.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * 子类扩展点，在SDK初始化之前调用
	 */
	protected void onActivityCreate() {

	}


	/**
	 * Assigns the static LogUtils.listener field, replacing whatever listener was there before.
	 * Each level forwards the log text unchanged, not wrapped in JSON, to a Unity method named
	 * after that level.
	 */
	protected void setLogListener() {
		LogUtils.listener = new ILogWriteListener() {
			@Override
			public void onLogWarning(String log) {
				// The Unity method name matches the listener method name, here onLogWarning; the
				// same holds for the other three levels.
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
	 * Installs one listener for every SDK callback. Most handlers follow the same three steps: log
	 * through LogUtils.i, build a JSONObject with JSONUtils.setValue, and send it to the "SDK"
	 * GameObject. Result callbacks share the keys code, sdkCode and sdkMsg, and some add one or
	 * two more. The Unity method usually has the callback's name, but several differ, so a rename
	 * must be made on both sides.
	 */
	protected void setSDKListener() {
		SDK.getInstance().setSDKListener(new ISDKListener() {
			@Override
			public void onLoginResult(Integer code, Integer sdkCode, String sdkMsg) {
				LogUtils.i("SDKListener.onLoginResult() code:" + code + " sdkCode:" + sdkCode + " sdkMsg:" + sdkMsg);
				// For example, onLoginResult(0, 200, "ok") produces an object whose code is 0,
				// sdkCode is 200 and sdkMsg is "ok".
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "code", code);
				JSONUtils.setValue(json, "sdkCode", sdkCode);
				JSONUtils.setValue(json, "sdkMsg", sdkMsg);
				UnityPlayer.UnitySendMessage("SDK", "onLoginResult", json.toString());
			}

			@Override
			public void onLogoutResult(Integer code, Integer sdkCode, String sdkMsg) {
				LogUtils.i("SDKListener.onLogoutResult() code:" + code + " sdkCode:" + sdkCode + " sdkMsg:" + sdkMsg);
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "code", code);
				JSONUtils.setValue(json, "sdkCode", sdkCode);
				JSONUtils.setValue(json, "sdkMsg", sdkMsg);
				UnityPlayer.UnitySendMessage("SDK", "onLogoutResult", json.toString());
			}

			@Override
			public void onLoginStateChange(Integer code, Integer sdkCode, String sdkMsg) {
				LogUtils.i("SDKListener.onLoginStateChange() code:" + code + " sdkCode:" + sdkCode + " sdkMsg:" + sdkMsg);
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "code", code);
				JSONUtils.setValue(json, "sdkCode", sdkCode);
				JSONUtils.setValue(json, "sdkMsg", sdkMsg);
				UnityPlayer.UnitySendMessage("SDK", "onLoginStateChange", json.toString());
			}

			@Override
			public void onPayResult(Integer code, Integer sdkCode, String sdkMsg) {
				LogUtils.i("SDKListener.onPayResult() code:" + code + " sdkCode:" + sdkCode + " sdkMsg:" + sdkMsg);
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "code", code);
				JSONUtils.setValue(json, "sdkCode", sdkCode);
				JSONUtils.setValue(json, "sdkMsg", sdkMsg);
				UnityPlayer.UnitySendMessage("SDK", "onPayResult", json.toString());
			}

			@Override
			public void onOpenLiveResult(Integer code, Integer sdkCode, String sdkMsg) {
				LogUtils.i("SDKListener.onOpenLiveResult() code:" + code + " sdkCode:" + sdkCode + " sdkMsg:" + sdkMsg);
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "code", code);
				JSONUtils.setValue(json, "sdkCode", sdkCode);
				JSONUtils.setValue(json, "sdkMsg", sdkMsg);
				UnityPlayer.UnitySendMessage("SDK", "onOpenLiveResult", json.toString());
			}

			@Override
			public void onEndLiveResult(Integer code, Integer sdkCode, String sdkMsg) {
				LogUtils.i("SDKListener.onEndLiveResult() code:" + code + " sdkCode:" + sdkCode + " sdkMsg:" + sdkMsg);
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "code", code);
				JSONUtils.setValue(json, "sdkCode", sdkCode);
				JSONUtils.setValue(json, "sdkMsg", sdkMsg);
				UnityPlayer.UnitySendMessage("SDK", "onEndLiveResult", json.toString());
			}

			@Override
			public void onKeyEvent(JSONObject keyEventJsonObject) {
				// The SDK's key event object is logged and forwarded as it is, so it must be
				// non-null, since toString is called on it twice.
				LogUtils.i("SDKListener.onKeyEvent() keyEventJsonObject:" + keyEventJsonObject.toString());
				// The Unity message name is onGamepadKeyEvent, not the callback's name.
				UnityPlayer.UnitySendMessage("SDK", "onGamepadKeyEvent", keyEventJsonObject.toString());
			}

			@Override
			public void onJoystickEvent(JSONObject joystickEventJsonObject) {
				LogUtils.i("SDKListener.onKeyEvent() joystickEventJsonObject:" + joystickEventJsonObject.toString());
				// Joystick objects go to Unity's onGamepadJoystickEvent, also unchanged.
				UnityPlayer.UnitySendMessage("SDK", "onGamepadJoystickEvent", joystickEventJsonObject.toString());
			}

			@Override
			public void onGamePadStateChanged(Integer code) {
				LogUtils.i("SDKListener.onGamePadStateChanged() code:" + code.toString());
				// The code is sent as a bare decimal string, for example 1 becomes "1", not as a
				// JSON object. The code must be non-null because toString is called on it.
				UnityPlayer.UnitySendMessage("SDK", "onGamePadStateChanged", code.toString());
			}

			@Override
			public void onAccelerationInitResult(Integer code, Integer sdkCode, String sdkMsg) {
				LogUtils.i("SDKListener.onAccelerationInitResult() code:" + code + " sdkCode:" + sdkCode + " sdkMsg:" + sdkMsg);
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "code", code);
				JSONUtils.setValue(json, "sdkCode", sdkCode);
				JSONUtils.setValue(json, "sdkMsg", sdkMsg);
				UnityPlayer.UnitySendMessage("SDK", "onAccelerationInitResult", json.toString());
			}

			@Override
			public void onAccelerationSetTokenResult(Integer code, Integer sdkCode, String sdkMsg) {
				LogUtils.i("SDKListener.onAccelerationSetTokenResult() code:" + code + " sdkCode:" + sdkCode + " sdkMsg:" + sdkMsg);
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "code", code);
				JSONUtils.setValue(json, "sdkCode", sdkCode);
				JSONUtils.setValue(json, "sdkMsg", sdkMsg);
				UnityPlayer.UnitySendMessage("SDK", "onAccelerationSetTokenResult", json.toString());
			}

			@Override
			public void onAccelerationResult(Integer code, Integer sdkCode, String sdkMsg) {
				LogUtils.i("SDKListener.onAccelerationResult() code:" + code + " sdkCode:" + sdkCode + " sdkMsg:" + sdkMsg);
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "code", code);
				JSONUtils.setValue(json, "sdkCode", sdkCode);
				JSONUtils.setValue(json, "sdkMsg", sdkMsg);
				UnityPlayer.UnitySendMessage("SDK", "onAccelerationResult", json.toString());
			}

			@Override
			public void onShareResult(Integer code, Integer sdkCode, String sdkMsg) {
				LogUtils.i("SDKListener.onShareResult() code:" + code + " sdkCode:" + sdkCode + " sdkMsg:" + sdkMsg);
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "code", code);
				JSONUtils.setValue(json, "sdkCode", sdkCode);
				JSONUtils.setValue(json, "sdkMsg", sdkMsg);
				UnityPlayer.UnitySendMessage("SDK", "onShareResult", json.toString());
			}

			@Override
			public void onOpenLiveMicResult(Integer code, Integer sdkCode, String sdkMsg) {
				LogUtils.i("SDKListener.onOpenLiveMicResult() code:" + code + " sdkCode:" + sdkCode + " sdkMsg:" + sdkMsg);
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "code", code);
				JSONUtils.setValue(json, "sdkCode", sdkCode);
				JSONUtils.setValue(json, "sdkMsg", sdkMsg);
				UnityPlayer.UnitySendMessage("SDK", "onOpenLiveMicResult", json.toString());
			}

			@Override
			public void onOpenLiveCameraResult(Integer code, Integer sdkCode, String sdkMsg) {
				LogUtils.i("SDKListener.onOpenLiveCameraResult() code:" + code + " sdkCode:" + sdkCode + " sdkMsg:" + sdkMsg);
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "code", code);
				JSONUtils.setValue(json, "sdkCode", sdkCode);
				JSONUtils.setValue(json, "sdkMsg", sdkMsg);
				UnityPlayer.UnitySendMessage("SDK", "onOpenLiveCameraResult", json.toString());
			}

			@Override
			public void onOfficalLogin() {
				LogUtils.i("SDKListener.onOfficalLogin()");
				// The payload is an empty string; Unity only learns that the event happened.
				UnityPlayer.UnitySendMessage("SDK", "onOfficalLogin", "");
			}

			@Override
			public void onOfficalLogout() {
				LogUtils.i("SDKListener.onOfficalLogout()");
				UnityPlayer.UnitySendMessage("SDK", "onOfficalLogout", "");
			}

			@Override
			public void onTalkInitResult(Integer code, Integer sdkCode, String sdkMsg) {
				LogUtils.i("SDKListener.onTalkInitResult() code:" + code + " sdkCode:" + sdkCode + " sdkMsg:" + sdkMsg);
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "code", code);
				JSONUtils.setValue(json, "sdkCode", sdkCode);
				JSONUtils.setValue(json, "sdkMsg", sdkMsg);
				UnityPlayer.UnitySendMessage("SDK", "onTalkInitResult", json.toString());
			}

			@Override
			public void onTalkConnectState(Integer code, Integer sdkCode, String sdkMsg) {
				LogUtils.i("SDKListener.onTalkConnectState() code:" + code + " sdkCode:" + sdkCode + " sdkMsg:" + sdkMsg);
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "code", code);
				JSONUtils.setValue(json, "sdkCode", sdkCode);
				JSONUtils.setValue(json, "sdkMsg", sdkMsg);
				UnityPlayer.UnitySendMessage("SDK", "onTalkConnectState", json.toString());
			}

			@Override
			public void onTalkSendMessageResult(Integer code, Integer sdkCode, String sdkMsg, String msgId) {
				LogUtils.i("SDKListener.onTalkSendMessageResult() code:" + code + " sdkCode:" + sdkCode + " sdkMsg:" + sdkMsg + " msgId:" + msgId);
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "code", code);
				JSONUtils.setValue(json, "sdkCode", sdkCode);
				JSONUtils.setValue(json, "sdkMsg", sdkMsg);
				// msgId is added as a fourth key beside the usual three.
				JSONUtils.setValue(json, "msgId", msgId);
				UnityPlayer.UnitySendMessage("SDK", "onTalkSendMessageResult", json.toString());
			}

			@Override
			public void onTalkReceiveMessage(TalkMessageContent content) {
				// Conversion is left to TalkMessageContent.ParseToJSON. Its result must be
				// non-null, because it is logged and sent through toString.
				JSONObject json = TalkMessageContent.ParseToJSON(content);
				LogUtils.i("SDKListener.onTalkReceiveMessage() content:" + json.toString());
				UnityPlayer.UnitySendMessage("SDK", "onTalkReceiveMessage", json.toString());
			}

			@Override
			public void onTalkRecordResult(Integer code, Integer sdkCode, String sdkMsg, String recordUrl, Long length) {
				LogUtils.i("SDKListener.onLoginResult() code:" + code + " sdkCode:" + sdkCode + " sdkMsg:" + sdkMsg + " recordUrl:" + recordUrl);
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "code", code);
				JSONUtils.setValue(json, "sdkCode", sdkCode);
				JSONUtils.setValue(json, "sdkMsg", sdkMsg);
				JSONUtils.setValue(json, "recordUrl", recordUrl);
				// Besides the usual three keys, Unity receives the record URL and the Long length
				// as a fifth key.
				JSONUtils.setValue(json, "length", length);
				UnityPlayer.UnitySendMessage("SDK", "onTalkRecordResult", json.toString());
			}

			@Override
			public void onTalkPlayVoiceResult(Integer code, Integer sdkCode, String sdkMsg) {
				LogUtils.i("SDKListener.onTalkPlayVoiceResult() code:" + code + " sdkCode:" + sdkCode + " sdkMsg:" + sdkMsg);
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "code", code);
				JSONUtils.setValue(json, "sdkCode", sdkCode);
				JSONUtils.setValue(json, "sdkMsg", sdkMsg);
				UnityPlayer.UnitySendMessage("SDK", "onTalkPlayVoiceResult", json.toString());
			}

			@Override
			public void onVoipInitResult(Integer code, Integer sdkCode, String sdkMsg) {
				LogUtils.i("SDKListener.onVoipInitResult() code:" + code + " sdkCode:" + sdkCode + " sdkMsg:" + sdkMsg);
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "code", code);
				JSONUtils.setValue(json, "sdkCode", sdkCode);
				JSONUtils.setValue(json, "sdkMsg", sdkMsg);
				UnityPlayer.UnitySendMessage("SDK", "onVoipInitResult", json.toString());
			}

			@Override
			public void onVoipConnectState(Integer code, Integer sdkCode, String sdkMsg) {
				LogUtils.i("SDKListener.onVoipConnectState() code:" + code + " sdkCode:" + sdkCode + " sdkMsg:" + sdkMsg);
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "code", code);
				JSONUtils.setValue(json, "sdkCode", sdkCode);
				JSONUtils.setValue(json, "sdkMsg", sdkMsg);
				UnityPlayer.UnitySendMessage("SDK", "onVoipConnectState", json.toString());
			}

			@Override
			public void onVoipJoinConferenceResult(Integer code, Integer sdkCode, String sdkMsg) {
				LogUtils.i("SDKListener.onVoipJoinConferenceResult() code:" + code + " sdkCode:" + sdkCode + " sdkMsg:" + sdkMsg);
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "code", code);
				JSONUtils.setValue(json, "sdkCode", sdkCode);
				JSONUtils.setValue(json, "sdkMsg", sdkMsg);
				// The Unity message name is onVoipJoinResult, shorter than the callback's name.
				UnityPlayer.UnitySendMessage("SDK", "onVoipJoinResult", json.toString());
			}

			@Override
			public void onVoipLeaveConferenceResult(Integer code, Integer sdkCode, String sdkMsg) {
				LogUtils.i("SDKListener.onVoipLeaveConferenceResult() code:" + code + " sdkCode:" + sdkCode + " sdkMsg:" + sdkMsg);
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "code", code);
				JSONUtils.setValue(json, "sdkCode", sdkCode);
				JSONUtils.setValue(json, "sdkMsg", sdkMsg);
				// The Unity message name is onVoipLeaveResult.
				UnityPlayer.UnitySendMessage("SDK", "onVoipLeaveResult", json.toString());
			}

			@Override
			public void onVoipUserJoinConferenceResult(String gUid) {
				LogUtils.i("SDKListener.onVoipUserJoinConferenceResult() gUid:" + gUid);
				// gUid is sent as a raw string, not wrapped in JSON, to Unity's onVoipOtherJoin.
				UnityPlayer.UnitySendMessage("SDK", "onVoipOtherJoin", gUid);
			}

			@Override
			public void onVoipUserLeaveConferenceResult(String gUid) {
				LogUtils.i("SDKListener.onVoipUserLeaveConferenceResult() gUid:" + gUid);
				// The leaving user's gUid is sent raw to onVoipOtherLeave.
				UnityPlayer.UnitySendMessage("SDK", "onVoipOtherLeave", gUid);
			}

			@Override
			public void onVoipOtherSpeaks(List<Speaker> speakers) {
				LogUtils.i("SDKListener.onVoipOtherSpeaks() ");
				// The array starts empty, so a null speaker list still produces a message, with an
				// empty speakers array.
				JSONArray array = new JSONArray();
				if (speakers != null) {
					for (Speaker other : speakers) {
						// Null entries and speakers without a Uid are skipped. For example, a
						// speaker with Uid "1" and Volume 30, a null entry and a speaker with a
						// null Uid yield an array with one object, for uid "1".
						if (other != null && other.Uid != null) {
							JSONObject json = new JSONObject();
							JSONUtils.setValue(json, "uid", other.Uid);
							JSONUtils.setValue(json, "volume", other.Volume);
							array.put(json);
						}
					}
				}
				JSONObject json = new JSONObject();
				// The array is nested under "speakers", so Unity always receives an object, never
				// a bare array.
				JSONUtils.setValue(json, "speakers", array);
				UnityPlayer.UnitySendMessage("SDK", "onVoipOtherSpeaks", json.toString());
			}

			@Override
			public void onVoipUserChangeMicState(String gUid, boolean isMute) {
				LogUtils.i("SDKListener.onVoipUserChangeMicState() gUid:" + gUid + " isMute:" + isMute);
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "gUid", gUid);
				// isMute travels as a JSON boolean next to gUid.
				JSONUtils.setValue(json, "isMute", isMute);
				UnityPlayer.UnitySendMessage("SDK", "onVoipUserChangeMicState", json.toString());
			}

			@Override
			public void onPushRegisterResult(Integer code, Integer sdkCode, String sdkMsg) {
				LogUtils.i("SDKListener.onPushRegisterResult() code:" + code + " sdkCode:" + sdkCode + " sdkMsg:" + sdkMsg);
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "code", code);
				JSONUtils.setValue(json, "sdkCode", sdkCode);
				JSONUtils.setValue(json, "sdkMsg", sdkMsg);
				UnityPlayer.UnitySendMessage("SDK", "onPushRegisterResult", json.toString());
			}

			@Override
			public void onPushSetAccountResult(Integer code, Integer sdkCode, String sdkMsg, String account) {
				LogUtils.i("SDKListener.onPushSetAccountResult() code:" + code + " sdkCode:" + sdkCode + " sdkMsg:" + sdkMsg + " account:" + account);
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "code", code);
				JSONUtils.setValue(json, "sdkCode", sdkCode);
				JSONUtils.setValue(json, "sdkMsg", sdkMsg);
				// The account the result refers to is added as a fourth key.
				JSONUtils.setValue(json, "account", account);
				UnityPlayer.UnitySendMessage("SDK", "onPushSetAccountResult", json.toString());
			}

			@Override
			public void onPushAddTagResult(Integer code, Integer sdkCode, String sdkMsg, String tag) {
				LogUtils.i("SDKListener.onPushAddTagResult() code:" + code + " sdkCode:" + sdkCode + " sdkMsg:" + sdkMsg + " tag:" + tag);
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "code", code);
				JSONUtils.setValue(json, "sdkCode", sdkCode);
				JSONUtils.setValue(json, "sdkMsg", sdkMsg);
				// The tag the result refers to is added as a fourth key.
				JSONUtils.setValue(json, "tag", tag);
				UnityPlayer.UnitySendMessage("SDK", "onPushAddTagResult", json.toString());
			}

			@Override
			public void onReqExitGameResult(Integer code, Integer sdkCode, String sdkMsg) {
				LogUtils.i("SDKListener.onReqExitGameResult() code:" + code + " sdkCode:" + sdkCode + " sdkMsg:" + sdkMsg);
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "code", code);
				JSONUtils.setValue(json, "sdkCode", sdkCode);
				JSONUtils.setValue(json, "sdkMsg", sdkMsg);
				UnityPlayer.UnitySendMessage("SDK", "onReqExitGameResult", json.toString());
			}

			@Override
			public void onWebBrowserShow() {
				LogUtils.i("SDKListener.onWebBrowserShow()");
				// Like onWebBrowserHide below, this sends an empty string, because only the event
				// matters.
				UnityPlayer.UnitySendMessage("SDK", "onWebBrowserShow", "");
			}

			@Override
			public void onWebBrowserHide() {
				LogUtils.i("SDKListener.onWebBrowserHide()");
				UnityPlayer.UnitySendMessage("SDK", "onWebBrowserHide", "");
			}

			@Override
			public void onFileSelectResult(SinglePathArg arg) {
				// The argument builds its own JSON through parseToJsonObject, so it must be
				// non-null. Unity receives it as onOpenFileExplore.
				JSONObject json = arg.parseToJsonObject();
				LogUtils.i("SDKListener.onFileSelectResult() arg:" + json.toString());
				UnityPlayer.UnitySendMessage("SDK", "onOpenFileExplore", json.toString());
			}

			@Override
			public void onMediaPlayState(Integer state) {
				LogUtils.i("SDKListener.onMediaPlayState() state:" + state);
				JSONObject json = new JSONObject();
				// The play state is wrapped in an object under the key state.
				JSONUtils.setValue(json, "state", state);
				UnityPlayer.UnitySendMessage("SDK", "onMediaPlayState", json.toString());
			}

			@Override
			public void onMediaRecordState(Integer state) {
				LogUtils.i("SDKListener.onMediaRecordState() state:" + state);
				JSONObject json = new JSONObject();
				// Record state uses the same {state} shape as play state.
				JSONUtils.setValue(json, "state", state);
				UnityPlayer.UnitySendMessage("SDK", "onMediaRecordState", json.toString());
			}

			@Override
			public void onMediaRecordResult(SingleRecordPathArg arg) {
				// Record path arguments keep the callback's name, onMediaRecordResult, on the
				// Unity side.
				JSONObject json = arg.parseToJsonObject();
				LogUtils.i("SDKListener.onMediaRecordResult() arg:" + json.toString());
				UnityPlayer.UnitySendMessage("SDK", "onMediaRecordResult", json.toString());
			}

			@Override
			public void onPhotoSelectResult(MultiPathArg arg) {
				// The multi-path JSON goes to Unity's onOpenPhotoAlbum.
				JSONObject json = arg.parseToJsonObject();
				LogUtils.i("SDKListener.onPhotoSelectResult() arg:" + json.toString());
				UnityPlayer.UnitySendMessage("SDK", "onOpenPhotoAlbum", json.toString());
			}

			@Override
			public void onPhotoTakeResult(SinglePathArg arg) {
				JSONObject json = arg.parseToJsonObject();
				LogUtils.i("SDKListener.onPhotoTakeResult() arg:" + json.toString());
				// A taken photo's path goes to onOpenTakePhoto, another name that differs from the
				// callback.
				UnityPlayer.UnitySendMessage("SDK", "onOpenTakePhoto", json.toString());
			}

			@Override
			public void onMediaPlayResult(Integer code) {
				LogUtils.i("SDKListener.onMediaPlayResult() state:" + code);
				JSONObject json = new JSONObject();
				// The log labels the value as state, but the JSON key is code.
				JSONUtils.setValue(json, "code", code);
				UnityPlayer.UnitySendMessage("SDK", "onMediaPlayResult", json.toString());
			}

			@Override
			public void onCommunityStatus(SDKDefine.CommnityStatus status) {
				LogUtils.i("SDKListener.onCommunityStatus() status:" + status);
				JSONObject json = new JSONObject();
				// The status is sent as its enum ordinal, so reordering the CommnityStatus
				// constants changes the numbers Unity receives. status must be non-null.
				JSONUtils.setValue(json, "status", status.ordinal());
				UnityPlayer.UnitySendMessage("SDK", "onCommunityStatus", json.toString());
			}

			@Override
			public void onHttpResponse(int id, int code, String body, String headers) {
				// Like the two ad callbacks, this handler writes no log line. id and code are
				// ints, while body and headers are passed on as strings.
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "id", id);
				JSONUtils.setValue(json, "code", code);
				JSONUtils.setValue(json, "body", body);
				JSONUtils.setValue(json, "headers", headers);
				UnityPlayer.UnitySendMessage("SDK", "onHttpResponse", json.toString());
			}

			@Override
			public void onKscMonitorInitResult(Integer code) {
				LogUtils.i("SDKListener.onKscMonitorInitResult() code:" + code);
				JSONObject json = new JSONObject();
				// The three Ksc monitor results send only a code, each under its own Unity message
				// name.
				JSONUtils.setValue(json, "code", code);
				UnityPlayer.UnitySendMessage("SDK", "onKscMonitorInitResult", json.toString());
			}

			@Override
			public void onKscMonitorBattleStartResult(Integer code) {
				LogUtils.i("SDKListener.onKscMonitorBattleStartResult() code:" + code);
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "code", code);
				UnityPlayer.UnitySendMessage("SDK", "onKscMonitorBattleStartResult", json.toString());
			}

			@Override
			public void onKscMonitorBattleEndResult(Integer code) {
				LogUtils.i("SDKListener.onKscMonitorBattleEndResult() code:" + code);
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "code", code);
				UnityPlayer.UnitySendMessage("SDK", "onKscMonitorBattleEndResult", json.toString());
			}

			@Override
			public void onCommunityClose(JSONObject jsonParams) {
				// A null jsonParams is sent as an empty string.
				String params = "";
				if (jsonParams != null) {
					params = jsonParams.toString();
				}
				LogUtils.i("SDKListener.onCommunityClose() params:" + params);
				JSONObject json = new JSONObject();
				// params holds text, not a nested object, so Unity receives the close parameters
				// as a JSON string inside the outer object and must parse it again. For example,
				// {"a":1} arrives as the string value {"a":1}.
				JSONUtils.setValue(json, "params", params);
				UnityPlayer.UnitySendMessage("SDK", "onCommunityClose", json.toString());
			}

			@Override
			public void onAdResult(Integer code, AdRewardInfo adRewardInfo) {
				JSONObject json = new JSONObject();
				JSONUtils.setValue(json, "code", code);
				// info carries AdRewardInfo.toString(), so its format is whatever that method
				// produces. A null reward becomes an empty string.
				JSONUtils.setValue(json, "info", adRewardInfo != null ? adRewardInfo.toString() : "");
				UnityPlayer.UnitySendMessage("SDK", "onAdResult", json.toString());
			}

			@Override
			public void onAdStateChanged(Integer state) {
				JSONObject json = new JSONObject();
				// Ad state changes use the same {state} shape as the media state callbacks.
				JSONUtils.setValue(json, "state", state);
				UnityPlayer.UnitySendMessage("SDK", "onAdStateChanged", json.toString());
			}
		});
	}

	@Override
	protected void onResume() {
		// In each lifecycle method the SDK is notified before the Unity base class, so SDK work
		// runs before Unity's player reacts.
		SDK.getInstance().onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		// The SDK pauses before the Unity player does.
		SDK.getInstance().onPause();
		super.onPause();
	}

	@Override
	protected void onStart() {
		// Start follows the same SDK-first order.
		SDK.getInstance().onStart();
		super.onStart();
	}

	@Override
	protected void onRestart() {
		// Restart follows the same SDK-first order.
		SDK.getInstance().onRestart();
		super.onRestart();
	}

	@Override
	protected void onStop() {
		// The SDK stops before the base class stops the player.
		SDK.getInstance().onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		SDK.getInstance().onDestroy();
		// After the SDK and base class have torn down, the process is ended, so nothing from this
		// run survives in memory. Work still pending on other threads ends with it.
		super.onDestroy();
		//关闭进程
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// The SDK sees the new intent before the base class.
		SDK.getInstance().onNewIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every activity result goes to the SDK first and then to the base class, so both see each
		// request code, whichever one started it.
		SDK.getInstance().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// The SDK is only notified; the base class's back handling runs afterwards whatever the
		// SDK does.
		SDK.getInstance().onBackPressed();
		super.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The SDK gets the first look at each key. If it returns true, the event is consumed and
		// the base class never receives it.
		boolean isHandle = SDK.getInstance().onKeyDown(keyCode, event);
		if (!isHandle) {
			return super.onKeyDown(keyCode, event);
		}
		return isHandle;
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		// Long presses go through the SDK's onKeyDown and, when it does not handle them, the base
		// class's onKeyDown.
		boolean isHandle = SDK.getInstance().onKeyDown(keyCode, event);
		if (!isHandle) {
			return super.onKeyDown(keyCode, event);
		}
		return isHandle;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Key-up events are routed through the same SDK.onKeyDown and base onKeyDown as key-down
		// events.
		boolean isHandle = SDK.getInstance().onKeyDown(keyCode, event);
		if (!isHandle) {
			return super.onKeyDown(keyCode, event);
		}
		return isHandle;
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		// Generic motion events, such as joystick input, follow the same rule: the SDK handles
		// them first, and only an unhandled event reaches the base class.
		boolean isHandle = SDK.getInstance().onGenericMotionEvent(event);
		if (!isHandle) {
			return super.onGenericMotionEvent(event);
		}
		return isHandle;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The SDK learns of the new configuration before the base class applies it.
		SDK.getInstance().onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The SDK writes its state into outState first, and the base class then adds its own.
		SDK.getInstance().onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}
}
