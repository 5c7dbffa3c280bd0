// Stand-in for the game's voice server, which can't be had here: it keeps the conferences of the
// whole server with each member's audio and mic state, tells every connection when another member
// enters or leaves its conference, and keeps each connection's own mutes.
package vendor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One connection to the voice server; another player's client is another connection.
 */
public class VoiceServer {
    /**
     * Told when another member enters or leaves this connection's conference.
     */
    public interface Listener {
        void onEnter(String userId);

        void onLeave(String userId);
    }

    /**
     * A member's state: its connection, audio started, mic open.
     */
    private static class Member {
        VoiceServer connection;
        boolean audio;
        boolean mic;
    }

    /**
     * The server's conferences: their members by user id, in the order they entered.
     */
    private static final Map<String, Map<String, Member>> conferences = new HashMap<>();
    private String user;
    private String conference;
    private final Set<String> muted = new HashSet<>();
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Signs in; a user id is needed.
     */
    public boolean login(String userId) {
        user = null == userId || userId.isEmpty() ? null : userId;
        return null != user;
    }

    /**
     * Enters a conference; false before sign-in, for an empty id, while in a conference or when
     * the user is in it already.
     */
    public boolean enter(String conferenceId) {
        if (null == user || null != conference || null == conferenceId || conferenceId.isEmpty()) {
            return false;
        }
        if (!conferences.containsKey(conferenceId)) {
            conferences.put(conferenceId, new LinkedHashMap<String, Member>());
        }
        Map<String, Member> members = conferences.get(conferenceId);
        if (members.containsKey(user)) {
            return false;
        }
        for (Member member : members.values()) {
            member.connection.tell(true, user);
        }
        Member member = new Member();
        member.connection = this;
        members.put(user, member);
        conference = conferenceId;
        return true;
    }

    public boolean exit() {
        if (null == conference) {
            return false;
        }
        Map<String, Member> members = conferences.get(conference);
        members.remove(user);
        for (Member member : members.values()) {
            member.connection.tell(false, user);
        }
        if (members.isEmpty()) {
            conferences.remove(conference);
        }
        conference = null;
        muted.clear();
        return true;
    }

    private void tell(boolean entered, String userId) {
        if (null == listener) {
            return;
        }
        if (entered) {
            listener.onEnter(userId);
        } else {
            listener.onLeave(userId);
        }
    }

    public boolean setAudio(boolean on) {
        Member member = member(user);
        if (null != member) {
            member.audio = on;
        }
        return null != member;
    }

    public boolean setMic(boolean open) {
        Member member = member(user);
        if (null != member) {
            member.mic = open;
        }
        return null != member;
    }

    /**
     * Mutes or unmutes a member of the conference for this connection alone.
     */
    public boolean mute(String userId, boolean mute) {
        if (null == member(userId)) {
            return false;
        }
        if (mute) {
            muted.add(userId);
        } else {
            muted.remove(userId);
        }
        return true;
    }

    /**
     * The members heard now: audio started, mic open and not muted here.
     */
    public List<String> speakers() {
        List<String> found = new ArrayList<>();
        if (null != conference) {
            for (Map.Entry<String, Member> entry : conferences.get(conference).entrySet()) {
                Member member = entry.getValue();
                if (member.audio && member.mic && !muted.contains(entry.getKey())) {
                    found.add(entry.getKey());
                }
            }
        }
        return found;
    }

    private Member member(String userId) {
        return null == conference ? null : conferences.get(conference).get(userId);
    }
}
