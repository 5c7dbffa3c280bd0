// Stand-in for the game's voice server, which can't be had here: it keeps the signed-in user, the
// conference entered and its members' audio, mic and mute state, and answers from them.
package vendor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One connection to the voice server.
 */
public class VoiceServer {
    /**
     * A member's state: audio started, mic open, muted for this user.
     */
    private static class Member {
        boolean audio;
        boolean mic;
        boolean muted;
    }

    private String user;
    private String conference;
    private final Map<String, Member> members = new LinkedHashMap<>();

    /**
     * Signs in; a user id is needed.
     */
    public boolean login(String userId) {
        user = null == userId || userId.isEmpty() ? null : userId;
        return null != user;
    }

    /**
     * Enters a conference; false before sign-in, for an empty id or while in a conference.
     */
    public boolean enter(String conferenceId) {
        if (null == user || null != conference || null == conferenceId || conferenceId.isEmpty()) {
            return false;
        }
        conference = conferenceId;
        members.put(user, new Member());
        return true;
    }

    public boolean exit() {
        if (null == conference) {
            return false;
        }
        conference = null;
        members.remove(user);
        return true;
    }

    public boolean setAudio(boolean on) {
        Member member = members.get(user);
        if (null != member) {
            member.audio = on;
        }
        return null != member;
    }

    public boolean setMic(boolean open) {
        Member member = members.get(user);
        if (null != member) {
            member.mic = open;
        }
        return null != member;
    }

    public boolean mute(String userId, boolean muted) {
        Member member = members.get(userId);
        if (null != member) {
            member.muted = muted;
        }
        return null != member;
    }

    /**
     * The members heard now: audio started, mic open and not muted.
     */
    public List<String> speakers() {
        List<String> found = new ArrayList<>();
        for (Map.Entry<String, Member> entry : members.entrySet()) {
            Member member = entry.getValue();
            if (member.audio && member.mic && !member.muted) {
                found.add(entry.getKey());
            }
        }
        return found;
    }
}
