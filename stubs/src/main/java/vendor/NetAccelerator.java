// Stand-in for the network accelerator vendor SDK, which can't be had here: a route's delay is modelled from its name (the direct route from the user id, the relay from the user token), and traffic goes through the relay only while it is the faster one.
package vendor;

import android.text.TextUtils;

/**
 * Calls that change its state answer null when done, else why not.
 */
public class NetAccelerator {
    private final String appId;
    private boolean ready;
    private boolean running;
    private String token;
    private String userId;

    public NetAccelerator(String appId) {
        this.appId = appId;
    }

    public String init() {
        ready = !TextUtils.isEmpty(appId);
        return ready ? null : "no app id";
    }

    public String setUserToken(String token, String userId) {
        if (!ready) {
            return "not initialized";
        }
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userId)) {
            return "empty token or user id";
        }
        this.token = token;
        this.userId = userId;
        return null;
    }

    public boolean canStart() {
        return ready && null != token;
    }

    public String start() {
        running = canStart();
        return running ? null : "no user token";
    }

    public String stop() {
        if (!running) {
            return "not running";
        }
        running = false;
        return null;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isProxying() {
        return running && delay("relay:" + token) < delay("direct:" + userId);
    }

    /**
     * In ms on the route in use; 0 while no user is known.
     */
    public int getDelay() {
        if (null == userId) {
            return 0;
        }
        return isProxying() ? delay("relay:" + token) : delay("direct:" + userId);
    }

    /**
     * The share of the direct route's delay that the relay saves, 0 when not proxying.
     */
    public float getEffect() {
        return isProxying() ? 1f - (float) getDelay() / delay("direct:" + userId) : 0f;
    }

    private static int delay(String route) {
        return 10 + (route.hashCode() & 0xff);
    }
}
