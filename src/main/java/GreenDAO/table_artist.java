/*
 * Plain data holder for one TABLE_ARTIST row: four String fields and an Integer follow value, all
 * nullable. The track count is kept as a String, so it reaches the database as TEXT and comes back
 * as text; callers that compare it as a number must convert it themselves.
 */
package GreenDAO;

public class table_artist {

    private String ArtistId;
    private String ArtistNameAr;
    private String Trackcount;
    private String ArtistImage;
    private Integer Follow;

    public table_artist() {
    }

    /**
     * Parameters follow the column ordinals 0 to 4 that table_artistDao uses when building an
     * object from a cursor.
     */
    public table_artist(String ArtistId, String ArtistNameAr, String Trackcount, String ArtistImage, Integer Follow) {
        this.ArtistId = ArtistId;
        this.ArtistNameAr = ArtistNameAr;
        this.Trackcount = Trackcount;
        this.ArtistImage = ArtistImage;
        this.Follow = Follow;
    }

    public String getArtistId() {
        return ArtistId;
    }

    public void setArtistId(String ArtistId) {
        this.ArtistId = ArtistId;
    }

    public String getArtistNameAr() {
        return ArtistNameAr;
    }

    public void setArtistNameAr(String ArtistNameAr) {
        this.ArtistNameAr = ArtistNameAr;
    }

    public String getTrackcount() {
        return Trackcount;
    }

    public void setTrackcount(String Trackcount) {
        this.Trackcount = Trackcount;
    }

    public String getArtistImage() {
        return ArtistImage;
    }

    public void setArtistImage(String ArtistImage) {
        this.ArtistImage = ArtistImage;
    }

    public Integer getFollow() {
        return Follow;
    }

    public void setFollow(Integer Follow) {
        this.Follow = Follow;
    }

}
