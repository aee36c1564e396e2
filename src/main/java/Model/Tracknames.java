/*
 * Pairs a Culture string with a TrackTitle, so SongData2 can list titles for several cultures in
 * its tracknames.
 */
package Model;

public class Tracknames {
    String Culture ;
    String TrackTitle   ;

    public String getCulture() {
        return Culture;
    }

    public void setCulture(String culture) {
        Culture = culture;
    }

    public String getTrackTitle() {
        return TrackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        TrackTitle = trackTitle;
    }
}
