package Model;

/**
 * One image of a feed: its role and its path relative to the API link.
 */
public class ImagesFeed {
    String RoleID;
    String Path;

    public String getRoleID() {
        return RoleID;
    }

    public String getPath() {
        return Path;
    }
}
