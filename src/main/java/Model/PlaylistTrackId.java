/*
 * Wraps a single int TrackID, 0 until setTrackID runs; PlaylistEntity.Playlist keeps an ArrayList
 * of these.
 */
package Model;

public class PlaylistTrackId {
    int TrackID  ;

    public int getTrackID() {
        return TrackID;
    }

    public void setTrackID(int trackID) {
        TrackID = trackID;
    }
}
