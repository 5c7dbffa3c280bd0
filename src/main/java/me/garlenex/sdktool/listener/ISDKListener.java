/*
 * Declares the callbacks through which the proxies' results reach the game, each relayed by SDK.
 * Many carry a result code, an error code and a message text. Others carry the path args and
 * entity types that turn themselves into JSON, the raw JSON built from key and joystick input, or
 * plain state numbers. Adding a method here requires every implementation to add it too, because
 * none has a default.
 */
package me.garlenex.sdktool.listener;

import java.util.List;

import me.garlenex.sdktool.SDKDefine;
import me.garlenex.sdktool.arg.MultiPathArg;
import me.garlenex.sdktool.arg.SinglePathArg;
import me.garlenex.sdktool.arg.SingleRecordPathArg;
import me.garlenex.sdktool.entity.AdRewardInfo;
import me.garlenex.sdktool.entity.Speaker;
import me.garlenex.sdktool.entity.TalkMessageContent;

import org.json.JSONObject;

/**
 * Every result the proxies report. SDK relays each one to the listener that the activity sets.
 */
public interface ISDKListener {
    /**
     * In this shape, result and error are codes and msg is the detail text for the game.
     */
    void onLoginResult(Integer result, Integer error, String msg);
    void onLoginStateChange(Integer acType, Integer state, String data);
    void onOfficalLogin();
    void onOfficalLogout();
    void onLogoutResult(Integer result, Integer error, String msg);
    void onReqExitGameResult(Integer result, Integer error, String msg);
    void onPayResult(Integer result, Integer error, String msg);
    /**
     * AccelerationSDK fills result and error with the same SDKDefine code: 0 when the
     * accelerator's init returned no error text, otherwise 1. msg is then empty or that error
     * text.
     */
    void onAccelerationInitResult(Integer result, Integer error, String msg);
    /**
     * Reported after setUserToken, with the same code and message rules as the init result.
     */
    void onAccelerationSetTokenResult(Integer result, Integer error, String msg);
    /**
     * Reported after enable or disable. On success msg is "enabled" or "disabled", read from the
     * accelerator's state after the call. On failure it is the error text.
     */
    void onAccelerationResult(Integer result, Integer error, String msg);
    void onShareResult(Integer result, Integer error, String msg);
    void onOpenLiveResult(Integer result, Integer error, String msg);
    void onEndLiveResult(Integer result, Integer error, String msg);
    void onOpenLiveMicResult(Integer result, Integer error, String msg);
    void onOpenLiveCameraResult(Integer result, Integer error, String msg);
    /**
     * The key data arrives as a JSON object rather than the Android KeyEvent.
     */
    void onKeyEvent(JSONObject jsonObject);
    void onJoystickEvent(JSONObject jsonObject);
    void onGamePadStateChanged(Integer isConnected);
    void onTalkInitResult(Integer result, Integer error, String msg);
    void onTalkConnectState(Integer state, Integer result, String msg);
    void onTalkSendMessageResult(Integer result, Integer error, String ext, String msgId);
    void onTalkReceiveMessage(TalkMessageContent msg);
    void onTalkRecordResult(Integer result, Integer error, String ext, String filePath, Long length);
    void onTalkPlayVoiceResult(Integer result, Integer error, String ext);
    void onVoipInitResult(Integer result, Integer error, String ext);
    void onVoipConnectState(Integer state, Integer error, String ext);
    void onVoipJoinConferenceResult(Integer result, Integer error, String ret);
    void onVoipLeaveConferenceResult(Integer result, Integer error, String ext);
    void onVoipUserJoinConferenceResult(String peerId);
    void onVoipUserLeaveConferenceResult(String peerId);
    /**
     * One entry per member who is speaking, each with a volume from 0 to 255.
     */
    void onVoipOtherSpeaks(List<Speaker> speakers);
    void onVoipUserChangeMicState(String gUid, boolean isMute);
    void onPushRegisterResult(Integer result, Integer error, String msg);
    void onPushSetAccountResult(Integer result, Integer state, String errorMsg, String account);
    void onPushAddTagResult(Integer result, Integer state, String errorMsg, String tagName);
    void onWebBrowserShow();
    void onWebBrowserHide();
    void onFileSelectResult(SinglePathArg arg);
    void onMediaPlayState(Integer state);
    void onMediaPlayResult(Integer state);
    void onMediaRecordState(Integer state);
    /**
     * The arg's length is the recording's length in milliseconds.
     */
    void onMediaRecordResult(SingleRecordPathArg arg);
    /**
     * The arg carries one code for the whole selection plus every chosen path.
     */
    void onPhotoSelectResult(MultiPathArg arg);
    void onPhotoTakeResult(SinglePathArg arg);
    /**
     * The status's ordinal is what Unity receives: 0 when the community page opened, 1 when it
     * closed.
     */
    void onCommunityStatus(SDKDefine.CommnityStatus status);
    void onHttpResponse(int id, int code, String body, String headers);
    void onKscMonitorInitResult(Integer result);
    void onKscMonitorBattleStartResult(Integer result);
    void onKscMonitorBattleEndResult(Integer result);
    void onCommunityClose(JSONObject data);
    /**
     * AdSDK sends FAILED with a null info when the ad config text is not a JSON object. It sends
     * SUCCESS with the reward from the config once the ad closes. For example, the config
     * {"rewardName":"gold","rewardAmount":50} yields name gold and amount 50.
     */
    void onAdResult(Integer code, AdRewardInfo info);
    /**
     * AdSDK reports 1 when an ad is shown and 2 when it closes. The close state arrives just
     * before onAdResult.
     */
    void onAdStateChanged(Integer state);
}
