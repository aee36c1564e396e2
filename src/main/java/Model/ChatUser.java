/*
 * Holds one chat user's id, display name, flag, image URL and last-seen text, all as strings, read
 * through the getters or, for DisplayName and flag, directly.
 */
package Model;

/**
 * A user present in the chat topic, as GetOnlineUsers returns it. The adapter reads
 * DisplayName and flag directly.
 */
public class ChatUser {

    String UserID;
    /**
     * Public and also reached by getter and setter, so a write through either path is seen by
     * both.
     */
    public String DisplayName;
    public String flag;
    String ImgURL;
    String Lastseen;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getImgURL() {
        return ImgURL;
    }

    public void setImgURL(String imgURL) {
        ImgURL = imgURL;
    }

    public String getLastseen() {
        return Lastseen;
    }

    public void setLastseen(String lastseen) {
        Lastseen = lastseen;
    }
}
