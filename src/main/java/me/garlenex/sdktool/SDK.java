/*
 * Connects a host app to a fixed list of SDK proxy singletons and relays events between them and
 * the host's own listeners. init runs once: it loads the config, builds the proxy list and hands
 * each proxy the Application. Main-activity lifecycle and input calls go to the proxies (creation
 * only) and then to the registered activity listeners. A separate launch-activity list gets the
 * launch-screen callbacks. Result callbacks from the ISDKListener methods are passed to the one
 * listener set by setSDKListener, except an approved exit request, which closes the game here. The
 * Activity field is shared by the lifecycle entry points, exitGame and runOnUiThread.
 */
package me.garlenex.sdktool;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import me.garlenex.sdktool.arg.MultiPathArg;
import me.garlenex.sdktool.arg.SinglePathArg;
import me.garlenex.sdktool.arg.SingleRecordPathArg;
import me.garlenex.sdktool.entity.AdRewardInfo;
import me.garlenex.sdktool.entity.Speaker;
import me.garlenex.sdktool.entity.TalkMessageContent;
import me.garlenex.sdktool.listener.IActivityListener;
import me.garlenex.sdktool.listener.IGameListener;
import me.garlenex.sdktool.listener.ILocateListener;
import me.garlenex.sdktool.listener.ISDKListener;
import me.garlenex.sdktool.sdkProxy.AccelerationSDK;
import me.garlenex.sdktool.sdkProxy.AdSDK;
import me.garlenex.sdktool.sdkProxy.AnalyticsSDK;
import me.garlenex.sdktool.sdkProxy.BaseSDKProxy;
import me.garlenex.sdktool.sdkProxy.ChannelSDK;
import me.garlenex.sdktool.sdkProxy.CommunitySDK;
import me.garlenex.sdktool.sdkProxy.CrashLogSDK;
import me.garlenex.sdktool.sdkProxy.FileExploreSDK;
import me.garlenex.sdktool.sdkProxy.GamepadSDK;
import me.garlenex.sdktool.sdkProxy.HttpSDK;
import me.garlenex.sdktool.sdkProxy.KscMonitorSDK;
import me.garlenex.sdktool.sdkProxy.LivePushSDK;
import me.garlenex.sdktool.sdkProxy.LocateSDK;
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
import me.garlenex.sdktool.utils.LogUtils;

import org.json.JSONObject;

/**
 * Implements ISDKListener so this object can be given wherever a listener is expected and pass
 * each result on to the host's listener.
 */
public class SDK implements ISDKListener {

    /**
     * Created on the first getInstance call; the private constructor keeps it the only instance.
     */
    private static SDK instance = null;
    /**
     * Guards init so the proxy list is filled and onApplicationCreate is delivered only once,
     * however many times init is called.
     */
    private boolean hasInit = false;
    /**
     * The last Activity passed to onCreate or onLaunchCreate; null until one of them runs and
     * never cleared in this class, so exitGame and runOnUiThread act on whichever was recorded
     * last.
     */
    private Activity activity;
    private Application application;
    /**
     * The single host callback target; setting a new one replaces the old, and each forwarding
     * method drops its event while this is null.
     */
    private ISDKListener listener;
    /**
     * Receives only locate-service state changes, kept apart from listener.
     */
    private ILocateListener locateListener;
    private SDKConfig sdkConfig;
    /**
     * Gets every lifecycle and input call of the main activity; ArrayList allows duplicates, so a
     * listener added twice is called twice and one remove call takes out only one copy.
     */
    private final List<IActivityListener> activityListenerList = new ArrayList<>();
    /**
     * Same as activityListenerList but for the launch screen, which gets a smaller set of
     * callbacks.
     */
    private final List<IActivityListener> launchActivityListenerList = new ArrayList<>();
    /**
     * Told when the game finishes initialising and when it closes.
     */
    private final List<IGameListener> gameListenerList = new ArrayList<>();
    /**
     * Bound to the main looper when the object is built, so posting works from any thread and
     * before any Activity exists.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Filled once by initSDKProxies; its order is the order in which proxies see application and
     * activity creation.
     */
    private final List<BaseSDKProxy> proxies = new ArrayList<>();

    private SDK() {
    }

    /**
     * Must run before the main activity's onCreate for proxies to see it, because proxies stays
     * empty until this call and onCreate only loops over what is there.
     */
    public void init(Application app) {
        if (hasInit) {
            return;
        }
        LogUtils.d("SDK.init()");
        hasInit = true;
        application = app;
        // The config is fetched before the proxies are built and notified, so it is already
        // available through getSDKConfig while their onApplicationCreate runs.
        sdkConfig = SDKFactory.getInstance().getSDKConfig();
        initSDKProxies();
        for (BaseSDKProxy proxy : proxies) {
            proxy.onApplicationCreate(application);
        }
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards; creating it
     * does not initialise it, so init must still be called.
     */
    public static SDK getInstance() {
        if (instance == null) {
            instance = new SDK();
        }
        return instance;
    }

    /**
     * 初始化所有 SDK 代理
     */
    private void initSDKProxies() {
        // Twenty-five proxies in a fixed order, ChannelSDK first and AdSDK last; the loops in init
        // and onCreate walk them in this order.
        proxies.add(ChannelSDK.getInstance());
        proxies.add(LogSDK.getInstance());
        proxies.add(UserSDK.getInstance());
        proxies.add(AnalyticsSDK.getInstance());
        proxies.add(AccelerationSDK.getInstance());
        proxies.add(GamepadSDK.getInstance());
        proxies.add(PaySDK.getInstance());
        proxies.add(PushSDK.getInstance());
        proxies.add(ShareSDK.getInstance());
        proxies.add(CrashLogSDK.getInstance());
        proxies.add(LivePushSDK.getInstance());
        proxies.add(TalkSDK.getInstance());
        proxies.add(VoipSDK.getInstance());
        proxies.add(WebBrowserSDK.getInstance());
        proxies.add(FileExploreSDK.getInstance());
        proxies.add(MediaRecordSDK.getInstance());
        proxies.add(MediaPlaySDK.getInstance());
        proxies.add(PhotographSDK.getInstance());
        proxies.add(KscMonitorSDK.getInstance());
        proxies.add(PlayerServiceSDK.getInstance());
        proxies.add(CommunitySDK.getInstance());
        proxies.add(LocateSDK.getInstance());
        proxies.add(ShopSDK.getInstance());
        proxies.add(HttpSDK.getInstance());
        proxies.add(AdSDK.getInstance());
    }

    /**
     * Null until init runs, unlike getChannel, which loads the config itself.
     */
    public SDKConfig getSDKConfig() {
        return sdkConfig;
    }

    /**
     * Reads the Channel entry from the config, loading it from SDKFactory on demand so it also
     * works before init; if the factory still yields no config it returns 0, so a 0 result can
     * mean either channel 0 or no config.
     */
    public int getChannel() {
        if (null == sdkConfig) {
            sdkConfig = SDKFactory.getInstance().getSDKConfig();
        }
        if (null == sdkConfig) {
            return 0;
        }
        return sdkConfig.getInt("Channel");
    }

    /**
     * Always goes through the main looper, even when already on the main thread, so the close runs
     * after the current message finishes.
     */
    public void exitGame() {
        SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Game listeners hear onGameClose while the activity is still alive, before
                // finish; with no activity recorded the listeners are still told but nothing is
                // finished.
                SDK.getInstance().onGameClose();
                if (null != activity) {
                    activity.finish();
                }
            }
        });
    }

    public void setSDKListener(ISDKListener listener) {
        this.listener = listener;
    }

    public void setLocateListener(ILocateListener locateListener) {
        this.locateListener = locateListener;
    }

    public void addActivityListener(IActivityListener listener) {
        activityListenerList.add(listener);
    }

    public void addLaunchActivityListener(IActivityListener listener) {
        launchActivityListenerList.add(listener);
    }

    public void addGameListener(IGameListener listener) {
        gameListenerList.add(listener);
    }

    public void removeActivityListener(IActivityListener listener) {
        activityListenerList.remove(listener);
    }

    public void removeLaunchActivityListener(IActivityListener listener) {
        launchActivityListenerList.remove(listener);
    }

    public void removeGameListener(IGameListener listener) {
        gameListenerList.remove(listener);
    }

    /**
     * Handler.post queues the runnable rather than running it inline, so when called on the main
     * thread the caller's remaining code runs first.
     */
    public void runOnMainThread(Runnable runnable) {
        if (null != mainThreadHandler) {
            mainThreadHandler.post(runnable);
        } else {
            if (null != activity) {
                activity.runOnUiThread(runnable);
            }
        }
    }

    /**
     * Unlike runOnMainThread this needs a recorded Activity and drops the runnable when there is
     * none; Activity.runOnUiThread runs it at once if already on the UI thread, otherwise it is
     * posted.
     */
    public void runOnUiThread(Runnable runnable) {
        if (null != activity) {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * Returns the Application given to init, or null before init.
     */
    public Context getContext() {
        return application;
    }

    /**
     * Pattern for every forwarding method in this class: the arguments go to listener unchanged,
     * or the event is dropped when no listener is set.
     */
    @Override
    public void onLoginResult(Integer result, Integer error, String msg) {
        if (null != listener) {
            listener.onLoginResult(result, error, msg);
        }

    }

    @Override
    public void onLoginStateChange(Integer acType, Integer state, String data) {
        if (null != listener) {
            listener.onLoginStateChange(acType, state, data);
        }

    }

    @Override
    public void onOfficalLogin() {
        if (null != listener) {
            listener.onOfficalLogin();
        }

    }

    @Override
    public void onOfficalLogout() {
        if (null != listener) {
            listener.onOfficalLogout();
        }

    }

    @Override
    public void onLogoutResult(Integer result, Integer error, String msg) {
        if (null != listener) {
            listener.onLogoutResult(result, error, msg);
        }

    }

    /**
     * A result of 0 counts as approval: the game closes through exitGame and the host listener is
     * not told. Any other value goes to the listener, e.g. result 1, error 2 reaches
     * listener.onReqExitGameResult(1, 2, msg). result is unboxed for the comparison, so a null
     * result throws NullPointerException.
     */
    @Override
    public void onReqExitGameResult(Integer result, Integer error, String msg) {
        if (result == 0) {
            exitGame();
        } else {
            if (null != listener) {
                listener.onReqExitGameResult(result, error, msg);
            }
        }
    }

    @Override
    public void onPayResult(Integer result, Integer error, String msg) {
        if (null != listener) {
            listener.onPayResult(result, error, msg);
        }

    }

    @Override
    public void onAccelerationInitResult(Integer result, Integer error, String msg) {
        if (null != listener) {
            listener.onAccelerationInitResult(result, error, msg);
        }
    }

    @Override
    public void onAccelerationSetTokenResult(Integer result, Integer error, String msg) {
        if (null != listener) {
            listener.onAccelerationSetTokenResult(result, error, msg);
        }
    }

    @Override
    public void onAccelerationResult(Integer result, Integer error, String msg) {
        if (null != listener) {
            listener.onAccelerationResult(result, error, msg);
        }

    }

    @Override
    public void onShareResult(Integer result, Integer error, String msg) {
        if (null != listener) {
            listener.onShareResult(result, error, msg);
        }

    }

    @Override
    public void onOpenLiveResult(Integer result, Integer error, String msg) {
        if (null != listener) {
            listener.onOpenLiveResult(result, error, msg);
        }

    }

    @Override
    public void onEndLiveResult(Integer result, Integer error, String msg) {
        if (null != listener) {
            listener.onEndLiveResult(result, error, msg);
        }

    }

    @Override
    public void onOpenLiveMicResult(Integer result, Integer error, String msg) {
        if (null != listener) {
            listener.onOpenLiveMicResult(result, error, msg);
        }

    }

    @Override
    public void onOpenLiveCameraResult(Integer result, Integer error, String msg) {
        if (null != listener) {
            listener.onOpenLiveCameraResult(result, error, msg);
        }

    }

    @Override
    public void onKeyEvent(JSONObject jsonObject) {
        if (null != listener) {
            listener.onKeyEvent(jsonObject);
        }

    }

    @Override
    public void onJoystickEvent(JSONObject jsonObject) {
        if (null != listener) {
            listener.onJoystickEvent(jsonObject);
        }

    }

    /**
     * The boxed flag is passed as received, so a null value reaches the listener unchanged.
     */
    @Override
    public void onGamePadStateChanged(Integer isConnected) {
        if (null != listener) {
            listener.onGamePadStateChanged(isConnected);
        }

    }

    @Override
    public void onTalkInitResult(Integer result, Integer error, String msg) {
        if (null != listener) {
            listener.onTalkInitResult(result, error, msg);
        }
    }

    @Override
    public void onTalkConnectState(Integer state, Integer result, String msg) {
        if (null != listener) {
            listener.onTalkConnectState(state, result, msg);
        }
    }

    @Override
    public void onTalkSendMessageResult(Integer result, Integer error, String ext, String msgId) {
        if (null != listener) {
            listener.onTalkSendMessageResult(result, error, ext, msgId);
        }
    }

    /**
     * The message object is handed over by reference, so the listener sees the same instance the
     * sender built.
     */
    @Override
    public void onTalkReceiveMessage(TalkMessageContent msg) {
        if (null != listener) {
            listener.onTalkReceiveMessage(msg);
        }
    }

    @Override
    public void onTalkRecordResult(Integer result, Integer error, String ext, String filePath, Long length) {
        if (null != listener) {
            listener.onTalkRecordResult(result, error, ext, filePath, length);
        }
    }

    @Override
    public void onTalkPlayVoiceResult(Integer result, Integer error, String ext) {
        if (null != listener) {
            listener.onTalkPlayVoiceResult(result, error, ext);
        }
    }

    @Override
    public void onVoipInitResult(Integer result, Integer error, String ext) {
        if (null != listener) {
            listener.onVoipInitResult(result, error, ext);
        }
    }

    @Override
    public void onVoipConnectState(Integer state, Integer error, String ext) {
        if (null != listener) {
            listener.onVoipConnectState(state, error, ext);
        }
    }

    @Override
    public void onVoipJoinConferenceResult(Integer result, Integer error, String ret) {
        if (null != listener) {
            listener.onVoipJoinConferenceResult(result, error, ret);
        }
    }

    @Override
    public void onVoipLeaveConferenceResult(Integer result, Integer error, String ext) {
        if (null != listener) {
            listener.onVoipLeaveConferenceResult(result, error, ext);
        }
    }

    @Override
    public void onVoipUserJoinConferenceResult(String peerId) {
        if (null != listener) {
            listener.onVoipUserJoinConferenceResult(peerId);
        }
    }

    @Override
    public void onVoipUserLeaveConferenceResult(String peerId) {
        if (null != listener) {
            listener.onVoipUserLeaveConferenceResult(peerId);
        }
    }

    /**
     * The speakers list is passed by reference, not copied, so changes made by either side are
     * seen by the other.
     */
    @Override
    public void onVoipOtherSpeaks(List<Speaker> speakers) {
        if (null != listener) {
            listener.onVoipOtherSpeaks(speakers);
        }
    }

    @Override
    public void onVoipUserChangeMicState(String gUid, boolean isMute) {
        if (null != listener) {
            listener.onVoipUserChangeMicState(gUid, isMute);
        }
    }

    @Override
    public void onPushRegisterResult(Integer result, Integer error, String msg) {
        if (null != listener) {
            listener.onPushRegisterResult(result, error, msg);
        }
    }

    @Override
    public void onPushSetAccountResult(Integer result, Integer state, String errorMsg, String account) {
        if (null != listener) {
            listener.onPushSetAccountResult(result, state, errorMsg, account);
        }
    }

    @Override
    public void onPushAddTagResult(Integer result, Integer state, String errorMsg, String tagName) {
        if (null != listener) {
            listener.onPushAddTagResult(result, state, errorMsg, tagName);
        }
    }

    @Override
    public void onWebBrowserShow() {
        if (null != listener) {
            listener.onWebBrowserShow();
        }
    }

    @Override
    public void onWebBrowserHide() {
        if (null != listener) {
            listener.onWebBrowserHide();
        }
    }

    /**
     * The path argument objects here and in the media and photo callbacks below are passed through
     * as received, without any check.
     */
    @Override
    public void onFileSelectResult(SinglePathArg arg) {
        if (null != listener) {
            listener.onFileSelectResult(arg);
        }
    }

    @Override
    public void onMediaPlayState(Integer state) {
        if (null != listener) {
            listener.onMediaPlayState(state);
        }
    }

    @Override
    public void onMediaPlayResult(Integer state) {
        if (null != listener) {
            listener.onMediaPlayResult(state);
        }
    }

    @Override
    public void onMediaRecordState(Integer state) {
        if (null != listener) {
            listener.onMediaRecordState(state);
        }
    }

    @Override
    public void onMediaRecordResult(SingleRecordPathArg arg) {
        if (null != listener) {
            listener.onMediaRecordResult(arg);
        }
    }

    @Override
    public void onPhotoSelectResult(MultiPathArg arg) {
        if (null != listener) {
            listener.onPhotoSelectResult(arg);
        }
    }

    @Override
    public void onPhotoTakeResult(SinglePathArg arg) {
        if (null != listener) {
            listener.onPhotoTakeResult(arg);
        }

    }

    @Override
    public void onCommunityStatus(SDKDefine.CommnityStatus status) {
        if (null != listener) {
            listener.onCommunityStatus(status);
        }
    }

    public void onLocateServiceStateChanged(Integer state) {
        if (null != locateListener) {
            locateListener.onLocateServiceStateChanged(state);
        }
    }

    /**
     * id and code are primitives, unlike the boxed results elsewhere, so they can never arrive as
     * null.
     */
    @Override
    public void onHttpResponse(int id, int code, String body, String headers) {
        if (null != listener) {
            listener.onHttpResponse(id, code, body, headers);
        }
    }

    /**
     * Records the activity first, then each proxy gets onActivityCreate in list order, then each
     * activity listener gets onCreate with the saved state; proxies are told about creation only,
     * not about the later lifecycle steps below.
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        for (BaseSDKProxy proxy : proxies) {
            proxy.onActivityCreate(activity);
        }
        // For-each over an ArrayList: a listener that adds or removes activity listeners inside
        // this callback makes the loop throw ConcurrentModificationException.
        for (IActivityListener listener : activityListenerList) {
            listener.onCreate(activity, savedInstanceState);
        }
    }

    /**
     * Each lifecycle relay below calls the activity listeners in registration order and does
     * nothing else; none of them changes the recorded activity.
     */
    public void onStart() {
        for (IActivityListener listener : activityListenerList) {
            listener.onStart();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IActivityListener listener : activityListenerList) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onBackPressed() {
        for (IActivityListener listener : activityListenerList) {
            listener.onBackPressed();
        }
    }

    public void onPause() {
        for (IActivityListener listener : activityListenerList) {
            listener.onPause();
        }
    }

    public void onResume() {
        for (IActivityListener listener : activityListenerList) {
            listener.onResume();
        }
    }

    public void onNewIntent(Intent intent) {
        for (IActivityListener listener : activityListenerList) {
            listener.onNewIntent(intent);
        }
    }

    public void onStop() {
        for (IActivityListener listener : activityListenerList) {
            listener.onStop();
        }
    }

    /**
     * Leaves activity as it is, so the field still refers to this Activity until the next onCreate
     * or onLaunchCreate.
     */
    public void onDestroy() {
        for (IActivityListener listener : activityListenerList) {
            listener.onDestroy();
        }
    }

    public void onRestart() {
        for (IActivityListener listener : activityListenerList) {
            listener.onRestart();
        }
    }

    /**
     * The listener call comes before the || so every listener still sees the key after one has
     * returned true; e.g. returns of false, true, false give true with all three called, while
     * putting result first would skip the third. An empty list returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        for (IActivityListener listener : activityListenerList) {
            result = listener.onKeyDown(keyCode, event) || result;
        }
        return result;
    }

    /**
     * Same fold as onKeyDown: every listener is asked and the result is true if any one of them
     * handled the event.
     */
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        boolean result = false;
        for (IActivityListener listener : activityListenerList) {
            result = listener.onKeyLongPress(keyCode, event) || result;
        }
        return result;
    }

    /**
     * Same fold as onKeyDown, so a key-up goes to all listeners even after one consumes it.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = false;
        for (IActivityListener listener : activityListenerList) {
            result = listener.onKeyUp(keyCode, event) || result;
        }
        return result;
    }

    /**
     * Same fold as onKeyDown, applied to gamepad and other generic motion input.
     */
    public boolean onGenericMotionEvent(MotionEvent event) {
        boolean result = false;
        for (IActivityListener listener : activityListenerList) {
            result = listener.onGenericMotionEvent(event) || result;
        }
        return result;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (IActivityListener listener : activityListenerList) {
            listener.onConfigurationChanged(newConfig);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (IActivityListener listener : activityListenerList) {
            listener.onSaveInstanceState(outState);
        }
    }

    /**
     * permissions and grantResults are passed as the same arrays to every listener, so a listener
     * that changes them affects those called after it.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (IActivityListener listener : activityListenerList) {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Replaces activity with the launch Activity and, unlike onCreate, does not notify proxies; a
     * later onCreate replaces the field again.
     */
    public void onLaunchCreate(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        for (IActivityListener listener : launchActivityListenerList) {
            listener.onCreate(activity, savedInstanceState);
        }
    }

    public void onLaunchStart() {
        for (IActivityListener listener : launchActivityListenerList) {
            listener.onStart();
        }
    }

    public void onLaunchActivityResult(int requestCode, int resultCode, Intent data) {
        for (IActivityListener listener : launchActivityListenerList) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onLaunchBackPressed() {
        for (IActivityListener listener : launchActivityListenerList) {
            listener.onBackPressed();
        }
    }

    public void onLaunchPause() {
        for (IActivityListener listener : launchActivityListenerList) {
            listener.onPause();
        }
    }

    public void onLaunchResume() {
        for (IActivityListener listener : launchActivityListenerList) {
            listener.onResume();
        }
    }

    public void onLaunchNewIntent(Intent intent) {
        for (IActivityListener listener : launchActivityListenerList) {
            listener.onNewIntent(intent);
        }
    }

    public void onLaunchStop() {
        for (IActivityListener listener : launchActivityListenerList) {
            listener.onStop();
        }
    }

    public void onLaunchDestroy() {
        for (IActivityListener listener : launchActivityListenerList) {
            listener.onDestroy();
        }
    }

    public void onLaunchRestart() {
        for (IActivityListener listener : launchActivityListenerList) {
            listener.onRestart();
        }
    }

    /**
     * Same fold as onKeyDown; the launch list gets no key-up, long-press or motion relay.
     */
    public boolean onLaunchKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        for (IActivityListener listener : launchActivityListenerList) {
            result = listener.onKeyDown(keyCode, event) || result;
        }
        return result;
    }

    public void onLaunchConfigurationChanged(Configuration newConfig) {
        for (IActivityListener listener : launchActivityListenerList) {
            listener.onConfigurationChanged(newConfig);
        }
    }

    public void onLaunchSaveInstanceState(Bundle outState) {
        for (IActivityListener listener : launchActivityListenerList) {
            listener.onSaveInstanceState(outState);
        }
    }

    /**
     * Tells each game listener in registration order; it is called from outside, while onGameClose
     * is also reached through exitGame.
     */
    public void onGameInitFinished() {
        for (IGameListener listener : gameListenerList) {
            listener.onGameInitFinished();
        }
    }

    public void onGameClose() {
        for (IGameListener listener : gameListenerList) {
            listener.onGameClose();
        }
    }

    @Override
    public void onKscMonitorInitResult(Integer result) {
        if (null != listener) {
            listener.onKscMonitorInitResult(result);
        }
    }

    @Override
    public void onKscMonitorBattleStartResult(Integer result) {
        if (null != listener) {
            listener.onKscMonitorBattleStartResult(result);
        }
    }

    @Override
    public void onKscMonitorBattleEndResult(Integer result) {
        if (null != listener) {
            listener.onKscMonitorBattleEndResult(result);
        }
    }

    /**
     * The JSONObject is passed by reference, so changes the listener makes to it are visible to
     * whoever sent it.
     */
    @Override
    public void onCommunityClose(JSONObject data) {
        if(null != listener) {
            listener.onCommunityClose(data);
        }
    }

    /**
     * code and info are not checked here, so a null info reaches the listener unchanged.
     */
    @Override
    public void onAdResult(Integer code, AdRewardInfo info) {
        if(null != listener) {
            listener.onAdResult(code, info);
        }
    }

    @Override
    public void onAdStateChanged(Integer state) {
        if(null != listener) {
            listener.onAdStateChanged(state);
        }
    }
}
