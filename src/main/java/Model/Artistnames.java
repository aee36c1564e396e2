/*
 * Pairs an artist name with a prefix string through plain getters and setters, with no validation.
 */
package Model;

public class Artistnames {

    String ArtistName;
    String Prefix;

    public String getPrefix() {
        return Prefix;
    }

    public void setPrefix(String prefix) {
        Prefix = prefix;
    }

    public String getArtistName() {
        return ArtistName;
    }

    public void setArtistName(String artistName) {
        ArtistName = artistName;
    }
}
