/*
 * Holds one track id and one artist id as a plain pair. DatabaseManager writes one pair per artist
 * of each track, and an artist's songs are later found through these rows.
 */
package GreenDAO;

/**
 * Row of TABLE_TRACKS_OF_ARTIST: links one track to one of its artists.
 */
public class table_tracks_of_artist {

    private Integer trackid;
    private Integer artistid;

    public table_tracks_of_artist() {
    }

    public table_tracks_of_artist(Integer trackid, Integer artistid) {
        this.trackid = trackid;
        this.artistid = artistid;
    }

    public Integer getTrackid() {
        return trackid;
    }

    public void setTrackid(Integer trackid) {
        this.trackid = trackid;
    }

    public Integer getArtistid() {
        return artistid;
    }

    public void setArtistid(Integer artistid) {
        this.artistid = artistid;
    }

}
