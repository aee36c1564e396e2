/*
 * Plain data holder for one TABLE_ALBUMS row: an integer id, four strings, a Double rating and an
 * Integer follow value. Every field is a nullable wrapper, which lets table_albumsDao keep SQL
 * NULL apart from zero when it reads and writes rows.
 */
package GreenDAO;

public class table_albums {

    private Integer SongAlbumId;
    private String AlbumNameEn;
    private String AlbumNameAr;
    private String AlbumCategory;
    private String AlbumImagePath;
    private Double Rating;
    private Integer Follow;

    public table_albums() {
    }

    /**
     * Arguments follow the column ordinals 0 to 6 in table_albumsDao, which passes cursor values
     * to it by position; swapping two parameters of the same type would silently swap their data.
     */
    public table_albums(Integer SongAlbumId, String AlbumNameEn, String AlbumNameAr, String AlbumCategory, String AlbumImagePath, Double Rating, Integer Follow) {
        this.SongAlbumId = SongAlbumId;
        this.AlbumNameEn = AlbumNameEn;
        this.AlbumNameAr = AlbumNameAr;
        this.AlbumCategory = AlbumCategory;
        this.AlbumImagePath = AlbumImagePath;
        this.Rating = Rating;
        this.Follow = Follow;

    }

    public Integer getSongAlbumId() {
        return SongAlbumId;
    }

    public void setSongAlbumId(Integer SongAlbumId) {
        this.SongAlbumId = SongAlbumId;
    }

    public String getAlbumNameEn() {
        return AlbumNameEn;
    }

    public void setAlbumNameEn(String AlbumNameEn) {
        this.AlbumNameEn = AlbumNameEn;
    }

    public String getAlbumNameAr() {
        return AlbumNameAr;
    }

    public void setAlbumNameAr(String AlbumNameAr) {
        this.AlbumNameAr = AlbumNameAr;
    }

    public String getAlbumCategory() {
        return AlbumCategory;
    }

    public void setAlbumCategory(String AlbumCategory) {
        this.AlbumCategory = AlbumCategory;
    }

    public String getAlbumImagePath() {
        return AlbumImagePath;
    }

    public void setAlbumImagePath(String AlbumImagePath) {
        this.AlbumImagePath = AlbumImagePath;
    }

    public Double getRating() {
        return Rating;
    }

    public void setRating(Double Rating) {
        this.Rating = Rating;
    }

    public Integer getFollow() {
        return Follow;
    }

    public void setFollow(Integer Follow) {
        this.Follow = Follow;
    }
}
