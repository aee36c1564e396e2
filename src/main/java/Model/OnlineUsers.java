package Model;

import java.util.List;

/**
 * Reply of GetOnlineUsers: the users present in the chat topic.
 */
public class OnlineUsers {

    List<ChatUser> Users;

    public List<ChatUser> getUsers() {
        return Users;
    }
}
