// Stand-in for the channel's account SDK, which can't be had here: signs a device in to the channel's app and out again.
package vendor;

import android.text.TextUtils;

import java.util.UUID;

/**
 * The user id is derived from the app id and the device; each sign-in gets a new token.
 */
public class ChannelAccount {
    private String userId;
    private String token;
    private int signIns = 0;

    /**
     * False when the app id is empty: the channel knows no such app.
     */
    public boolean signIn(String appId, String device) {
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        signIns++;
        userId = UUID.nameUUIDFromBytes((appId + "/" + device).getBytes()).toString();
        token = UUID.nameUUIDFromBytes((userId + "/" + signIns + "/" + System.currentTimeMillis()).getBytes()).toString();
        return true;
    }

    public void signOut() {
        userId = null;
        token = null;
    }

    /**
     * Null while signed out.
     */
    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
