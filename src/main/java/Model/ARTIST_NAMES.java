/*
 * Plain holder for an artist's ID, name and prefix string, with one getter and one setter per
 * field and no checks. Every field starts null until its setter runs.
 */
package Model;

public class ARTIST_NAMES {
    private String ArtistID;
    private String ArtistName;
    private String Prefix;

    public String getArtistName() {
        return ArtistName;
    }

    public void setArtistName(String ArtistName) {
        this.ArtistName = ArtistName;
    }

    public String getArtistID() {
        return ArtistID;
    }

    public void setArtistID(String ArtistID) {
        this.ArtistID = ArtistID;
    }

    public String getPrefix() {
        return Prefix;
    }

    public void setPrefix(String Prefix) {
        this.Prefix = Prefix;
    }
}
