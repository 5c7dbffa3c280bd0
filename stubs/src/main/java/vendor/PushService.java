// Stand-in for the push vendor SDK, which can't be had here: it registers the device (a token made from the app id and package), binds an account and tags to it, and keeps the pause flag and receive hours it is given.
package vendor;

import android.text.TextUtils;

import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Calls that change the registration answer null when done, else why not.
 */
public class PushService {
    private final String appId;
    private final String packageName;
    private final Set<String> tags = new TreeSet<>();
    private String token;
    private String account;
    private boolean paused;
    private int[] receiveTime;

    public PushService(String appId, String packageName) {
        this.appId = appId;
        this.packageName = packageName;
    }

    public String register() {
        token = UUID.nameUUIDFromBytes((appId + "/" + packageName).getBytes()).toString();
        return token;
    }

    /**
     * Drops the registration with its account and tags.
     */
    public void unregister() {
        token = null;
        account = null;
        tags.clear();
    }

    public String getToken() {
        return token;
    }

    public String getAccount() {
        return account;
    }

    public String bindAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return "empty account";
        }
        this.account = account;
        return null;
    }

    public String unbindAccount() {
        if (null == account) {
            return "no account bound";
        }
        account = null;
        return null;
    }

    public String addTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return "empty tag";
        }
        return tags.add(tag) ? null : "tag already bound";
    }

    public String deleteTag(String tag) {
        return tags.remove(tag) ? null : "no such tag";
    }

    /**
     * Drops every tag; returns their names joined by commas.
     */
    public String clearTags() {
        String names = TextUtils.join(",", tags);
        tags.clear();
        return names;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Start hour, start minute, end hour, end minute; null receives at any time.
     */
    public void setReceiveTime(int[] receiveTime) {
        this.receiveTime = receiveTime;
    }
}
