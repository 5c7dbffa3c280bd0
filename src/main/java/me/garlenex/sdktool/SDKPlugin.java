/*
 * Acts as a single entry point that forwards calls to feature proxies reached through their own
 * getInstance methods: user login, channel data, event logging, acceleration, gamepad, pay, push,
 * share, crash logging, live push, talk, voip, web views, files, audio, photos, battle monitoring,
 * player service, community, shop, HTTP and ads. Many methods take a JSON string, turn it into a
 * JSONObject with JSONUtils, and sometimes into an entity such as LogRoleInfo or PayOrderInfo,
 * before passing it on. Several return paths replace a null proxy result with an empty default.
 * Apart from the lazily built instance and the log level it writes into LogUtils, the class keeps
 * no state, so call order rules belong to the proxies.
 */
package me.garlenex.sdktool;

import android.app.Activity;
import android.text.TextUtils;

import me.garlenex.sdktool.entity.LogRoleInfo;
import me.garlenex.sdktool.entity.PayOrderInfo;
import me.garlenex.sdktool.entity.ShareContent;
import me.garlenex.sdktool.entity.TalkMessageContent;
import me.garlenex.sdktool.sdkProxy.AccelerationSDK;
import me.garlenex.sdktool.sdkProxy.AdSDK;
import me.garlenex.sdktool.sdkProxy.ChannelSDK;
import me.garlenex.sdktool.sdkProxy.CommunitySDK;
import me.garlenex.sdktool.sdkProxy.CrashLogSDK;
import me.garlenex.sdktool.sdkProxy.FileExploreSDK;
import me.garlenex.sdktool.sdkProxy.GamepadSDK;
import me.garlenex.sdktool.sdkProxy.HttpSDK;
import me.garlenex.sdktool.sdkProxy.KscMonitorSDK;
import me.garlenex.sdktool.sdkProxy.LivePushSDK;
import me.garlenex.sdktool.sdkProxy.LogSDK;
import me.garlenex.sdktool.sdkProxy.MediaPlaySDK;
import me.garlenex.sdktool.sdkProxy.MediaRecordSDK;
import me.garlenex.sdktool.sdkProxy.PaySDK;
import me.garlenex.sdktool.sdkProxy.PhotographSDK;
import me.garlenex.sdktool.sdkProxy.PlayerServiceSDK;
import me.garlenex.sdktool.sdkProxy.PushSDK;
import me.garlenex.sdktool.sdkProxy.ShareSDK;
import me.garlenex.sdktool.sdkProxy.ShopSDK;
import me.garlenex.sdktool.sdkProxy.TalkSDK;
import me.garlenex.sdktool.sdkProxy.UserSDK;
import me.garlenex.sdktool.sdkProxy.VoipSDK;
import me.garlenex.sdktool.sdkProxy.WebBrowserSDK;
import me.garlenex.sdktool.utils.JSONUtils;
import me.garlenex.sdktool.utils.LogUtils;

import org.json.JSONObject;

public class SDKPlugin {

	/**
	 * The one shared object, created on the first getInstance call and kept for the life of the
	 * process.
	 */
	private static SDKPlugin instance = null;

	/**
	 * Builds the instance on first use and returns that same object on every later call.
	 */
	public static SDKPlugin getInstance() {
		if (instance == null) {
			instance = new SDKPlugin();
		}
		return instance;
	}

	/**
	 * Private so getInstance is the only way to obtain an instance.
	 */
	private SDKPlugin() {

	}

	/**
	 * 调试接口
	 **/

	public void setLogLevel(int level) {
		// Writes a static field on LogUtils, so the level applies process-wide to whatever reads
		// LogUtils.logLevel, not only to this object.
		LogUtils.logLevel = level;
	}

	/**
	 * The URL is handed to UserSDK and not kept here, so calling this again replaces it only if
	 * UserSDK does.
	 */
	public void setURL(String url) {
		UserSDK.getInstance().setURL(url);
	}

	/**
	 * 登录接口
	 **/
	public void login() {
		UserSDK.getInstance().login();
	}

	public void switchLogin() {
		UserSDK.getInstance().switchLogin();
	}

	public void logout() {
		UserSDK.getInstance().logout();
	}

	public boolean isLogin() {
		return UserSDK.getInstance().isLogin();
	}

	public String getSid() {
		return UserSDK.getInstance().getSid();
	}

	public void saveSid(String sid) {
		UserSDK.getInstance().saveSid(sid);
	}

	public String getUid() {
		return UserSDK.getInstance().getUid();
	}

	public void saveUid(String uid) {
		UserSDK.getInstance().saveUid(uid);
	}

	/**
	 * A null from UserSDK becomes an empty JSONObject, so the caller always gets JSON text, "{}"
	 * in that case, rather than null.
	 */
	public String getChannelLoginParams() {
		JSONObject json = UserSDK.getInstance().getChannelLoginParams();
		if (json == null) {
			json = new JSONObject();
		}
		return json.toString();
	}

	// 游戏接口
	public boolean reqExitGame() {
		return ChannelSDK.getInstance().reqExitGame();
	}

	/**
	 * The request goes to ChannelSDK but the confirmation goes to SDK, so the two halves of the
	 * exit flow are handled by different objects.
	 */
	public void confirmExitGame() {
		SDK.getInstance().exitGame();
	}

	// 渠道接口
	public int getChannel() {
		// The channel value comes from SDK, while getChannelID below asks ChannelSDK, so the two
		// getters have different sources.
		return SDK.getInstance().getChannel();
	}

	public int getChannelID() {
		return ChannelSDK.getInstance().getChannelId();
	}

	public String getChannelAppId() {
		return ChannelSDK.getInstance().getChannelAppId();
	}

	/**
	 * Same fallback as getChannelLoginParams: no custom parameters yields "{}".
	 */
	public String getChannelCustomParams() {
		JSONObject json = ChannelSDK.getInstance().getChannelCustomParams();
		if (json == null) {
			json = new JSONObject();
		}
		return json.toString();
	}

	public String getChannelName() {
		return ChannelSDK.getInstance().getChannelName();
	}

	// 统计接口
	public boolean onLogin(String jsonString) {
		JSONObject jsonObject = JSONUtils.getJsonObject(jsonString);
		LogRoleInfo info = LogRoleInfo.parseFromJson(jsonObject);
		return LogSDK.getInstance().onLogin(info);
	}

	public boolean onRoleCreate(String jsonString) {
		JSONObject jsonObject = JSONUtils.getJsonObject(jsonString);
		LogRoleInfo info = LogRoleInfo.parseFromJson(jsonObject);
		return LogSDK.getInstance().onRoleCreate(info);
	}

	public boolean onFinishTutorial(String jsonString) {
		JSONObject jsonObject = JSONUtils.getJsonObject(jsonString);
		LogRoleInfo info = LogRoleInfo.parseFromJson(jsonObject);
		return LogSDK.getInstance().onFinishTutorial(info);
	}

	public boolean onCashPurchase(String jsonString) {
		JSONObject jsonObject = JSONUtils.getJsonObject(jsonString);
		LogRoleInfo info = LogRoleInfo.parseFromJson(jsonObject);
		return LogSDK.getInstance().onCashPurchase(info);
	}

	public boolean onDiamondSpending(String jsonString) {
		JSONObject jsonObject = JSONUtils.getJsonObject(jsonString);
		LogRoleInfo info = LogRoleInfo.parseFromJson(jsonObject);
		return LogSDK.getInstance().onDiamondSpending(info);
	}

	public boolean onCrystalSpending(String jsonString) {
		JSONObject jsonObject = JSONUtils.getJsonObject(jsonString);
		LogRoleInfo info = LogRoleInfo.parseFromJson(jsonObject);
		return LogSDK.getInstance().onCrystalSpending(info);
	}

	public boolean onGoldSpending(String jsonString) {
		JSONObject jsonObject = JSONUtils.getJsonObject(jsonString);
		LogRoleInfo info = LogRoleInfo.parseFromJson(jsonObject);
		return LogSDK.getInstance().onGoldSpending(info);
	}

	public boolean onArchievementUnlocked(String jsonString) {
		JSONObject jsonObject = JSONUtils.getJsonObject(jsonString);
		LogRoleInfo info = LogRoleInfo.parseFromJson(jsonObject);
		return LogSDK.getInstance().onArchievementUnlocked(info);
	}

	public boolean onReengage(String jsonString) {
		JSONObject jsonObject = JSONUtils.getJsonObject(jsonString);
		LogRoleInfo info = LogRoleInfo.parseFromJson(jsonObject);
		return LogSDK.getInstance().onReengage(info);
	}

	public boolean onOpenedFromPushNotification(String jsonString) {
		JSONObject jsonObject = JSONUtils.getJsonObject(jsonString);
		LogRoleInfo info = LogRoleInfo.parseFromJson(jsonObject);
		return LogSDK.getInstance().onOpenedFromPushNotification(info);
	}


	// 网络加速接口
	public void initAcceleration() {
		// This class records nothing about whether initialization ran, so the other acceleration
		// calls are forwarded whether or not this was called first.
		AccelerationSDK.getInstance().initSDK();
	}

	public void enableAcceleration() {
		AccelerationSDK.getInstance().enable();
	}

	public void disableAcceleration() {
		AccelerationSDK.getInstance().disable();
	}

	public boolean isEnableAcceleration() {
		return AccelerationSDK.getInstance().isEnable();
	}

	public boolean isProxyAcceleration() {
		return AccelerationSDK.getInstance().isProxy();
	}

	public boolean canEnableAcceleration() {
		return AccelerationSDK.getInstance().canEnable();
	}

	public void setAccelerationUserToken(String token, String userId) {
		AccelerationSDK.getInstance().setUserToken(token, userId);
	}

	public int getAccelerationNetDelay() {
		return AccelerationSDK.getInstance().getNetDelay();
	}

	public float getAccelerationEffect() {
		return AccelerationSDK.getInstance().getAccelEffect();
	}

	// 手柄接口
	public boolean isKeyDown(int[] keyCodes) {
		return GamepadSDK.getInstance().isKeyDown(keyCodes);
	}

	public void vibrateGamepad(int gamepadIndex, float force) {
		GamepadSDK.getInstance().vibrate(gamepadIndex, force);
	}

	/**
	 * A null result here becomes an empty string, not "{}" as with the login and custom channel
	 * params, so callers must accept both forms of "nothing".
	 */
	public String getChannelPayParams() {
		JSONObject jsonObject = PaySDK.getInstance().getChannelPayParams();
		return jsonObject == null ? "" : jsonObject.toString();
	}

	public String getChannelAfterPayParams() {
		JSONObject jsonObject = PaySDK.getInstance().getChannelAfterPayParams();
		return jsonObject == null ? "" : jsonObject.toString();
	}

	// 支付接口
	public void pay(String jsonString) {
		JSONObject jsonObject = JSONUtils.getJsonObject(jsonString);
		if (jsonObject != null) {
			PayOrderInfo payInfo = PayOrderInfo.parseJson(jsonObject);
			PaySDK.getInstance().pay(payInfo);
		}
	}

	/**
	 * 推送接口
	 */
	public boolean pushRegister() {
		return PushSDK.getInstance().registerPush();
	}

	public boolean pushUnregister() {
		return PushSDK.getInstance().unregisterPush();
	}

	public boolean pushSetUserAccount(String account) {
		return PushSDK.getInstance().setUserAccount(account);
	}

	public boolean pushUnsetUserAccount() {
		return PushSDK.getInstance().unsetUserAccount();
	}

	public boolean pushAddTag(String tagid) {
		return PushSDK.getInstance().addTag(tagid);
	}

	public boolean pushDelTag(String tagid) {
		return PushSDK.getInstance().delTag(tagid);
	}

	public boolean pushDelTags() {
		return PushSDK.getInstance().delTags();
	}

	public boolean pushPausePush() {
		return PushSDK.getInstance().pausePush();
	}

	public boolean pushResumePush() {
		return PushSDK.getInstance().resumePush();
	}

	/**
	 * No range check is done here; the four values reach PushSDK exactly as given.
	 */
	public boolean pushSetReceiveTime(int startHour, int startMinute, int endHour, int endMinute) {
		return PushSDK.getInstance().setReceiveTime(startHour, startMinute, endHour, endMinute);
	}

	public boolean pushUnsetReceiveTime() {
		return PushSDK.getInstance().unsetReceiveTime();
	}

	/**
	 * 分享接口
	 */

	public boolean share(int type, String jsonString) {
		JSONObject jsonObject = JSONUtils.getJsonObject(jsonString);
		if (jsonObject != null) {
			ShareContent info = ShareContent.parseJson(jsonObject);
			return ShareSDK.getInstance().Share(type, info);
		} else {
			return false;
		}
	}

	public boolean shareIsSupportPlatform(int platform) {
		return ShareSDK.getInstance().isSupportPlatform(platform);
	}

	/**
	 * 闪退上报接口
	 */

	public void enableCrashLog() {
		CrashLogSDK.getInstance().EnableLog();
	}

	public void disableCrashLog() {
		CrashLogSDK.getInstance().DisableLog();
	}

	public boolean isEnableCrashLog() {
		return CrashLogSDK.getInstance().IsEnableLog();
	}

	/**
	 * The JSON text is passed on as a raw string, unlike most methods here, which parse their JSON
	 * before forwarding.
	 */
	public void uploadLog(String title, String jsonString) {
		CrashLogSDK.getInstance().UploadLog(title, jsonString);
	}

	public void addCrashLogUserParams(String key, String value) {
		CrashLogSDK.getInstance().AddUserParams(key, value);
	}

	public void delCrashLogUserParams(String key) {
		CrashLogSDK.getInstance().DelUserParams(key);
	}

	/**
	 * 直播推流接口
	 */

	public void openLivePush() {
		LivePushSDK.getInstance().open();
	}

	public void closeLivePush() {
		LivePushSDK.getInstance().close();
	}

	public void openLivePushMic() {
		LivePushSDK.getInstance().openMic();
	}

	public void closeLivePushMic() {
		LivePushSDK.getInstance().closeMic();
	}

	public void pauseLivePush() {
		LivePushSDK.getInstance().pause();
	}

	public void resumeLivePush() {
		LivePushSDK.getInstance().resume();
	}

	public void destroyLivePush() {
		LivePushSDK.getInstance().destroy();
	}

	/**
	 * 闲聊接口
	 */

	public boolean talkInitSDK(String jsonString) {
		JSONObject jsonObject = JSONUtils.getJsonObject(jsonString);
		return TalkSDK.getInstance().initSDK(jsonObject);
	}

	/**
	 * The only talk method that guards itself: any exception from parsing, building the message or
	 * sending is caught and reported as false.
	 */
	public boolean talkSendMessage(String jsonString) {
		try {
			JSONObject params = JSONUtils.getJsonObject(jsonString);
			TalkMessageContent messageContent = TalkMessageContent.ParseFromJSON(params);
			return TalkSDK.getInstance().sendMessage(messageContent);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * The last message id is passed as given; what an empty or null id means is up to TalkSDK.
	 */
	public boolean talkSyncUserMessage(String lastmsgid) {
		return TalkSDK.getInstance().syncUserMessage(lastmsgid);
	}

	public boolean talkSyncGroupMessage(String lastmsgid) {
		return TalkSDK.getInstance().syncGroupMessage(lastmsgid);
	}

	public boolean talkSetSyncLimit(int limit) {
		return TalkSDK.getInstance().setSyncLimit(limit);
	}

	public boolean talkPullUserOldMessage(String channelId, int limit) {
		return TalkSDK.getInstance().pullUserOldMessage(channelId, limit);
	}

	public boolean talkPullGroupOldMessage(String channelId, String lastmsgid, int limit) {
		return TalkSDK.getInstance().pullGroupOldMessage(channelId, lastmsgid, limit);
	}

	public boolean talkStartRecord() {
		return TalkSDK.getInstance().startRecord();
	}

	public boolean talkStopRecord() {
		return TalkSDK.getInstance().stopRecord();
	}

	public boolean talkSetSpeakerphone(boolean open) {
		return TalkSDK.getInstance().setSpeakerphone(open);
	}

	public boolean talkPlayVoice(String localPath) {
		return TalkSDK.getInstance().playVoice(localPath);
	}

	public boolean talkStopVoice() {
		return TalkSDK.getInstance().stopVoice();
	}

	public boolean talkDestroy() {
		return TalkSDK.getInstance().destroy();
	}

	public String talkGetVersion() {
		return TalkSDK.getInstance().getVersion();
	}

	/**
	 * Voip接口
	 */

	public boolean voipInitSDK(String jsonString) {
		JSONObject jsonObject = JSONUtils.getJsonObject(jsonString);
		return VoipSDK.getInstance().initSDK(jsonObject);
	}

	public boolean voipEnterConference(String gameId) {
		return VoipSDK.getInstance().enterConference(gameId);
	}

	public boolean voipExitConference() {
		return VoipSDK.getInstance().exitConference();
	}

	public boolean voipStartAudio() {
		return VoipSDK.getInstance().startAudio();
	}

	public boolean voipStopAudio() {
		return VoipSDK.getInstance().stopAudio();
	}

	public boolean voipOpenMic() {
		return VoipSDK.getInstance().openMic();
	}

	public boolean voipCloseMic() {
		return VoipSDK.getInstance().closeMic();
	}

	public boolean voipEnableAudioVolumeIndication(int interval, int flag) {
		return VoipSDK.getInstance().enableAudioVolumeIndication(interval, flag);
	}

	/**
	 * The open flag goes straight to VoipSDK.muteUser; this class gives it no meaning of its own.
	 */
	public boolean voipMuteUser(String koccUserId, boolean open) {
		return VoipSDK.getInstance().muteUser(koccUserId, open);
	}

	/**
	 * Web浏览器接口
	 */

	public boolean webHide(int id) {
		return WebBrowserSDK.getInstance().hide(id);
	}

	public boolean webLoadUrl(int id, String url) {
		return WebBrowserSDK.getInstance().loadUrl(id, url);
	}

	public boolean webLoadHTMLFile(int id, String path) {
		return WebBrowserSDK.getInstance().loadHTMLFile(id, path);
	}

	public boolean webSetInnerMargins(int id, int left, int top, int right) {
		return WebBrowserSDK.getInstance().setInnerMargins(id, left, top, right);
	}

	/**
	 * 打开文件管理器接口
	 */

	public void fileOpenExplore(String path, String title) {
		FileExploreSDK.getInstance().openFileExplore(path, title);
	}

	/**
	 * 录音功能
	 */

	public void mediaStartRecordAudio() {
		MediaRecordSDK.getInstance().startRecordAudio();
	}

	public void mediaStopRecordAudio() {
		MediaRecordSDK.getInstance().stopRecordAudio();
	}

	public void mediaPauseRecordAudio() {
		MediaRecordSDK.getInstance().pauseRecordAudio();
	}

	public void mediaResumeRecordAudio() {
		MediaRecordSDK.getInstance().resumeRecordAudio();
	}

	/**
	 * 播放功能
	 */

	public void mediaPlayAudio(String path) {
		MediaPlaySDK.getInstance().startPlayAudio(path);
	}

	public void mediaStopPlayAudio() {
		MediaPlaySDK.getInstance().stopPlayAudio();
	}

	public void mediaPausePlayAudio() {
		MediaPlaySDK.getInstance().pausePlayAudio();
	}

	public void mediaResumePlayAudio() {
		MediaPlaySDK.getInstance().resumePlayAudio();
	}

	public long mediaGetAudioLength(String path) {
		return MediaPlaySDK.getInstance().getAudioLength(path);
	}

	/**
	 * 拍照功能
	 */

	public void photoOpenAlbum(String param) {
		PhotographSDK.getInstance().openPhotoAlbum(param);
	}

	public void photoOpenTake() {
		PhotographSDK.getInstance().openTakePhoto();
	}

	/**
	 * A null from PhotographSDK becomes a zero-length array, so callers can check the length
	 * instead of checking for null.
	 */
	public byte[] photoGetImageDatas(String path) {
		byte[] imageBytes = PhotographSDK.getInstance().getImageDatas(path);
		if (imageBytes == null) {
			imageBytes = new byte[0];
		}
		return imageBytes;
	}

	/**
	 * Same zero-length fallback as photoGetImageDatas; width and height are forwarded unchecked.
	 */
	public byte[] photoGetThumbImageDatas(String path, int width, int height) {
		byte[] imageBytes = PhotographSDK.getInstance().getThumbImageDatas(path, width, height);
		if (imageBytes == null) {
			imageBytes = new byte[0];
		}
		return imageBytes;
	}

	/**
	 * Expects the first element to be the width and the second the height; extra elements are
	 * ignored. A result of {640, 480} gives a JSON object with width 640 and height 480, while
	 * null or a one-element array gives width 0 and height 0.
	 */
	public String photoGetImageSize(String path) {
		int[] size = PhotographSDK.getInstance().getImageSize(path);
		JSONObject sizeJson = new JSONObject();
		int width = 0;
		int height = 0;
		if (size != null && size.length >= 2) {
			width = size[0];
			height = size[1];
		}
		JSONUtils.setValue(sizeJson, "width", width);
		JSONUtils.setValue(sizeJson, "height", height);
		return sizeJson.toString();
	}

	/**
	 * Starts only the monitor proxy, KscMonitorSDK; acceleration, talk and voip have their own
	 * init calls above.
	 */
	public void initSDK() {
		KscMonitorSDK.getInstance().InitSDK();
	}

	public boolean battleStart() {
		return KscMonitorSDK.getInstance().BattleStart();
	}

	public boolean battleEnd() {
		return KscMonitorSDK.getInstance().BattleEnd();
	}

	public void setUserInfo(String uid, String name, String details) {
		KscMonitorSDK.getInstance().SetUserInfo(uid, name, details);
	}

	/**
	 * The type is a long and goes to SetBattleInfo unchanged together with the battle id.
	 */
	public void setBattleInfo(String bid, long type) {
		KscMonitorSDK.getInstance().SetBattleInfo(bid, type);
	}

	public void playerServiceSetUserInfo(String key, String value) {
		PlayerServiceSDK.getInstance().setUserInfo(key, value);
	}

	/**
	 * Text that cannot be parsed is dropped silently, and PlayerServiceSDK is not called.
	 */
	public void playerServiceSetUserInfoDict(String jsonString) {
		JSONObject jsonObject = JSONUtils.getJsonObject(jsonString);
		if (jsonObject != null) {
			PlayerServiceSDK.getInstance().setUserInfoDict(jsonObject);
		}
	}

	public void playerServiceSetServiceMode(int mode) {
		PlayerServiceSDK.getInstance().setServiceMode(mode);
	}

	/**
	 * The first check skips parsing a null string; the second covers text JSONUtils could not
	 * parse. Either way startService gets an empty JSONObject instead of null, for example "not
	 * json" becomes {}. communityOpenCommunity and shopOpen repeat this pattern.
	 */
	public void playerServiceStartService(String param) {
		JSONObject jsonObject = null;
		if (param == null) {
			jsonObject = new JSONObject();
		} else {
			jsonObject = JSONUtils.getJsonObject(param);
		}
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		PlayerServiceSDK.getInstance().startService(jsonObject);
	}

	/**
	 * 玩家社区功能
	 */

	public void communitySetUserToken(String token) {
		CommunitySDK.getInstance().setUserToken(token);
	}

	public void communitySetUserAccount(String account) {
		CommunitySDK.getInstance().setUserAccount(account);
	}

	public void communitySetUserParam(String key, String value) {
		CommunitySDK.getInstance().setUserParam(key, value);
	}

	/**
	 * Same null-to-empty handling as playerServiceStartService, so openCommunity never gets a null
	 * object.
	 */
	public void communityOpenCommunity(String param) {
		JSONObject jsonObject = null;
		if (param == null) {
			jsonObject = new JSONObject();
		} else {
			jsonObject = JSONUtils.getJsonObject(param);
		}
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		CommunitySDK.getInstance().openCommunity(jsonObject);
	}

	/**
	 * 应用内商城功能
	 */

	public void shopOpen(String param) {
		JSONObject jsonObject = null;
		if (param == null) {
			jsonObject = new JSONObject();
		} else {
			jsonObject = JSONUtils.getJsonObject(param);
		}
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		ShopSDK.getInstance().openShop(jsonObject);
	}

	public void shopClose() {
		ShopSDK.getInstance().closeShop();
	}

	public boolean shopIsSupport() {
		return ShopSDK.getInstance().isSupportShop();
	}

	/**
	 * HTTP接口
	 */

	public boolean httpGet(int connectionid, String url) {
		return HttpSDK.getInstance().httpGet(connectionid, url);
	}

	/**
	 * TextUtils.isEmpty is true for both null and "", so such headers or data are left null rather
	 * than parsed. For example, headers "" and data "{\"a\":1}" reach HttpSDK as null and a
	 * one-key object. Unlike the open methods above, null is passed on here, not replaced with an
	 * empty object.
	 */
	public boolean httpPost(int connectionid, String url, String headers, String data) {
		JSONObject headersJson = null;
		JSONObject dataJson = null;
		if (!TextUtils.isEmpty(headers)) {
			headersJson = JSONUtils.getJsonObject(headers);
		}
		if (!TextUtils.isEmpty(data)) {
			dataJson = JSONUtils.getJsonObject(data);
		}
		return HttpSDK.getInstance().httpPost(connectionid, url, headersJson, dataJson);
	}

	/**
	 * 广告接口
	 */

	public void showAd(int adType, String adConfigData) {
		// The ad config stays a raw string; AdSDK interprets it together with the ad type.
		AdSDK.getInstance().showAd(adType, adConfigData);
	}

	public void init(Activity activity) {
	}

}
