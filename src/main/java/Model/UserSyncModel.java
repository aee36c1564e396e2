/*
 * Bundles a user id, an int app id and two raw lists, Actions and PlayLists, which the constructor
 * sets together.
 */
package Model;

import java.util.ArrayList;

public class UserSyncModel {
    ArrayList Actions ;
    ArrayList PlayLists ;
    String UserId  ;
    int AppId;

    public UserSyncModel(ArrayList actions, ArrayList playLists, String userId, int appId) {
        Actions = actions;
        PlayLists = playLists;
        UserId = userId;
        AppId = appId;
    }

    /**
     * Returns the Actions list rather than a separate track list. Converting the raw list to
     * ArrayList<Object> is unchecked, so its elements may be of any type, and setTracks replaces
     * Actions in the same way.
     */
    public ArrayList<Object> getTracks() {
        return Actions;
    }

    public void setTracks(ArrayList<Object> tracks) {
        Actions = tracks;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public int getAppId() {
        return AppId;
    }

    public void setAppId(int appId) {
        AppId = appId;
    }
}
