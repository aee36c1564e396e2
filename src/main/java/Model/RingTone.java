/*
 * Pairs a song id with a URL string; both are set only by the constructor, and no setters exist.
 */
package Model;

public class RingTone {
    int SongID;
    String URL;

    public RingTone(int songID, String URL) {
        SongID = songID;
        this.URL = URL;
    }

    public int getSongID() {
        return SongID;
    }
    public String getURL() {
        return URL;
    }

}
