/*
 * Mutable record for an artist: name, country, image and ID, all strings. It can be built complete
 * through the four-argument constructor, or built empty and filled by the setters.
 */
package Model;

public class Artist {
    /**
     * The argument order is name, country, image, ID. All four are String, so swapping two of them
     * still compiles.
     */
    public Artist(String artistName, String artistCountry, String artistImage, String artistID) {
        ArtistName = artistName;
        ArtistCountry = artistCountry;
        ArtistImage = artistImage;
        Artist_ID = artistID;
    }

    public Artist() {
    }

    String ArtistName;


    String ArtistCountry;
    String ArtistImage;
    /**
     * The field is Artist_ID, but its accessors are getArtistID and setArtistID.
     */
    String Artist_ID;

    public String getArtistName() {
        return ArtistName;
    }

    public void setArtistName(String artistName) {
        ArtistName = artistName;
    }

    public String getArtistCountry() {
        return ArtistCountry;
    }

    public void setArtistCountry(String artistCountry) {
        ArtistCountry = artistCountry;
    }

    public String getArtistImage() {
        return ArtistImage;
    }

    public void setArtistImage(String artistImage) {
        ArtistImage = artistImage;
    }

    public String getArtistID() {
        return Artist_ID;
    }

    public void setArtistID(String artistID) {
        Artist_ID = artistID;
    }
}
