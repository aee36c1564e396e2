/*
 * Pairs an album title with a prefix and an int album ID. The field is AlbumTitle, but its
 * accessors are named getAlbumtitle and setAlbumtitle.
 */
package Model;

public class Albumtitle {
    int AlbumID ;
    String AlbumTitle;
    String Prefix;

    public String getAlbumtitle() {
        return AlbumTitle;
    }

    public void setAlbumtitle(String albumtitle) {
        AlbumTitle = albumtitle;
    }

    public String getPrefix() {
        return Prefix;
    }

    public void setPrefix(String prefix) {
        Prefix = prefix;
    }

    public int getAlbumID() {
        return AlbumID;
    }

    public void setAlbumID(int albumID) {
        AlbumID = albumID;
    }
}
