/*
 * Carries an artist's name, track number, image and ID as strings. It is built either by the
 * four-argument constructor or by the no-argument one followed by the setters.
 */
package Model;

public class ArtistData {
    String ArtistNameAR;
    /**
     * The track number is a String, so any counting or numeric sorting needs the caller to parse
     * it first.
     */
    String Artisttracknumber;
    String ArtistImage;

    public String getArtistNameAR() {
        return ArtistNameAR;
    }

    public void setArtistNameAR(String artistNameAR) {
        ArtistNameAR = artistNameAR;
    }

    public String getArtisttracknumber() {
        return Artisttracknumber;
    }

    public void setArtisttracknumber(String artisttracknumber) {
        Artisttracknumber = artisttracknumber;
    }

    public String getArtistImage() {
        return ArtistImage;
    }

    public void setArtistImage(String artistImage) {
        ArtistImage = artistImage;
    }

    public String getArtist_ID() {
        return Artist_ID;
    }

    public void setArtist_ID(String artist_ID) {
        Artist_ID = artist_ID;
    }

    String Artist_ID;
    /**
     * The artistID parameter is stored in Artist_ID. The argument order matches the field order:
     * name, track number, image, ID.
     */
    public ArtistData(String artistNameAR, String artisttracknumber, String artistImage, String artistID) {
        ArtistNameAR = artistNameAR;
        Artisttracknumber = artisttracknumber;
        ArtistImage = artistImage;
        Artist_ID = artistID;
    }
    public   ArtistData(){};
}
