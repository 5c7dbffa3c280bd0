// Stand-in for the game's chat server, which can't be had here: it keeps the signed-in user, the
// group channels named at sign-in and every message sent to it, and answers sync and pull from them.
package vendor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One connection to the chat server. Messages are kept in the order they were sent, each as its
 * id, channel and body text.
 */
public class ChatServer {
    private String user;
    private final Set<String> groups = new HashSet<>();
    private final List<String[]> messages = new ArrayList<>();

    public String getVersion() {
        return "1.0.0";
    }

    /**
     * Signs in; a user id is needed.
     */
    public boolean login(String userId, Collection<String> groupIds) {
        user = null == userId || userId.isEmpty() ? null : userId;
        groups.clear();
        groups.addAll(groupIds);
        return null != user;
    }

    public void logout() {
        user = null;
    }

    public boolean send(String channelId, String msgId, String body) {
        return null != user && messages.add(new String[]{msgId, channelId, body});
    }

    /**
     * The bodies of up to limit messages sent after lastMsgId (all when it is unknown) in group
     * channels or in user channels; null when no one is signed in.
     */
    public List<String> sync(boolean group, String lastMsgId, int limit) {
        if (null == user) {
            return null;
        }
        List<String> found = new ArrayList<>();
        for (int i = indexOf(lastMsgId) + 1; i < messages.size() && found.size() < limit; i++) {
            if (groups.contains(messages.get(i)[1]) == group) {
                found.add(messages.get(i)[2]);
            }
        }
        return found;
    }

    /**
     * The bodies of up to limit messages of the channel sent before lastMsgId (the latest when it
     * is unknown), oldest first; null when no one is signed in.
     */
    public List<String> pull(String channelId, String lastMsgId, int limit) {
        if (null == user) {
            return null;
        }
        List<String> found = new ArrayList<>();
        int end = indexOf(lastMsgId);
        for (int i = (end < 0 ? messages.size() : end) - 1; i >= 0 && found.size() < limit; i--) {
            if (messages.get(i)[1].equals(channelId)) {
                found.add(0, messages.get(i)[2]);
            }
        }
        return found;
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i)[0].equals(msgId)) {
                return i;
            }
        }
        return -1;
    }
}
