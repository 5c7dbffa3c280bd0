// Stand-in for the game's chat server, which can't be had here: it keeps every message sent to the
// whole server with its sender, and answers each connection's sync and pull with the messages that
// its signed-in user may see.
package vendor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One connection to the chat server; another player's client is another connection. Messages are
 * kept in the order they were sent, each as its id, channel, body text and sender. A user sees the
 * messages in the user's group channels, sent to the user's id and sent by the user.
 */
public class ChatServer {
    private String user;
    private final Set<String> groups = new HashSet<>();
    private static final List<String[]> messages = new ArrayList<>();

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
        return null != user && messages.add(new String[]{msgId, channelId, body, user});
    }

    /**
     * The bodies of up to limit messages that the user sees, sent after lastMsgId (all when it is
     * unknown), in group channels or in user channels; null when no one is signed in.
     */
    public List<String> sync(boolean group, String lastMsgId, int limit) {
        if (null == user) {
            return null;
        }
        List<String> found = new ArrayList<>();
        for (int i = indexOf(lastMsgId) + 1; i < messages.size() && found.size() < limit; i++) {
            if (sees(messages.get(i)) && groups.contains(messages.get(i)[1]) == group) {
                found.add(messages.get(i)[2]);
            }
        }
        return found;
    }

    /**
     * The bodies of up to limit messages of the channel that the user sees, sent before lastMsgId
     * (the latest when it is unknown), oldest first; null when no one is signed in.
     */
    public List<String> pull(String channelId, String lastMsgId, int limit) {
        if (null == user) {
            return null;
        }
        List<String> found = new ArrayList<>();
        int end = indexOf(lastMsgId);
        for (int i = (end < 0 ? messages.size() : end) - 1; i >= 0 && found.size() < limit; i--) {
            if (messages.get(i)[1].equals(channelId) && sees(messages.get(i))) {
                found.add(0, messages.get(i)[2]);
            }
        }
        return found;
    }

    private boolean sees(String[] message) {
        return groups.contains(message[1]) || user.equals(message[1]) || user.equals(message[3]);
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
