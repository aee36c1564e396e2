/*
 * Holds one row of the table that Table_songsDao maps: eighteen fields with a getter and setter
 * each, and no logic of its own. A row can be made in three ways: with the no-argument constructor
 * plus setters, with the key-only constructor, or with the constructor that takes every field in
 * declaration order. DaoSession registers this class with Table_songsDao as its DAO.
 */
package GreenDAO;

public class Table_songs {

    /**
     * Every field uses a wrapper type, so each can be null and starts as null. Unboxing one that
     * was never set, as in int n = song.getLikes(), throws NullPointerException.
     */
    private Long SongId;
    private String SongNameEn;
    private String SongNameAr;
    private String SongDuration;
    private Integer SongSize;
    private String SongPath;
    private String SongRingPath;
    private Integer SongAlbumId;
    /**
     * ArtistId is a String while SongAlbumId and CatId are Integer, so compare it with equals. An
     * artist id 7 must be handled as "7".
     */
    private String ArtistId;
    private Integer CatId;
    /**
     * The flags isDownloaded, isFav and isUpdated are Integer values, not Boolean, and the class
     * itself sets no default for them.
     */
    private Integer isDownloaded;
    private Integer isFav;
    private Integer Rating;
    private Integer UserListen;
    private Integer SystemListen;
    private Integer Likes;
    private Integer isUpdated;
    private String UploadedBy;

    public Table_songs() {
    }

    /**
     * Sets only the key; every other field stays null until set.
     */
    public Table_songs(Long SongId) {
        this.SongId = SongId;
    }

    /**
     * Arguments follow the field order. Several neighbours share a type, for example SongNameEn
     * and SongNameAr, or SongPath and SongRingPath, so swapping them compiles and silently stores
     * the values in the wrong fields.
     */
    public Table_songs(Long SongId, String SongNameEn, String SongNameAr, String SongDuration, Integer SongSize, String SongPath, String SongRingPath, Integer SongAlbumId, String ArtistId, Integer CatId, Integer isDownloaded, Integer isFav, Integer Rating, Integer UserListen, Integer SystemListen, Integer Likes, Integer isUpdated, String UploadedBy) {
        this.SongId = SongId;
        this.SongNameEn = SongNameEn;
        this.SongNameAr = SongNameAr;
        this.SongDuration = SongDuration;
        this.SongSize = SongSize;
        this.SongPath = SongPath;
        this.SongRingPath = SongRingPath;
        this.SongAlbumId = SongAlbumId;
        this.ArtistId = ArtistId;
        this.CatId = CatId;
        this.isDownloaded = isDownloaded;
        this.isFav = isFav;
        this.Rating = Rating;
        this.UserListen = UserListen;
        this.SystemListen = SystemListen;
        this.Likes = Likes;
        this.isUpdated = isUpdated;
        this.UploadedBy = UploadedBy;
    }

    public Long getSongId() {
        return SongId;
    }

    /**
     * Setters store the value as given, with no range or null checks, so any Rating or Likes
     * value, negative included, is accepted.
     */
    public void setSongId(Long SongId) {
        this.SongId = SongId;
    }

    public String getSongNameEn() {
        return SongNameEn;
    }

    public void setSongNameEn(String SongNameEn) {
        this.SongNameEn = SongNameEn;
    }

    public String getSongNameAr() {
        return SongNameAr;
    }

    public void setSongNameAr(String SongNameAr) {
        this.SongNameAr = SongNameAr;
    }

    public String getSongDuration() {
        return SongDuration;
    }

    public void setSongDuration(String SongDuration) {
        this.SongDuration = SongDuration;
    }

    public Integer getSongSize() {
        return SongSize;
    }

    public void setSongSize(Integer SongSize) {
        this.SongSize = SongSize;
    }

    public String getSongPath() {
        return SongPath;
    }

    public void setSongPath(String SongPath) {
        this.SongPath = SongPath;
    }

    public String getSongRingPath() {
        return SongRingPath;
    }

    public void setSongRingPath(String SongRingPath) {
        this.SongRingPath = SongRingPath;
    }

    public Integer getSongAlbumId() {
        return SongAlbumId;
    }

    public void setSongAlbumId(Integer SongAlbumId) {
        this.SongAlbumId = SongAlbumId;
    }

    public String getArtistId() {
        return ArtistId;
    }

    public void setArtistId(String ArtistId) {
        this.ArtistId = ArtistId;
    }

    public Integer getCatId() {
        return CatId;
    }

    public void setCatId(Integer CatId) {
        this.CatId = CatId;
    }

    public Integer getIsDownloaded() {
        return isDownloaded;
    }

    public void setIsDownloaded(Integer isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public Integer getIsFav() {
        return isFav;
    }

    public void setIsFav(Integer isFav) {
        this.isFav = isFav;
    }

    public Integer getRating() {
        return Rating;
    }

    public void setRating(Integer Rating) {
        this.Rating = Rating;
    }

    public Integer getUserListen() {
        return UserListen;
    }

    public void setUserListen(Integer UserListen) {
        this.UserListen = UserListen;
    }

    public Integer getSystemListen() {
        return SystemListen;
    }

    public void setSystemListen(Integer SystemListen) {
        this.SystemListen = SystemListen;
    }

    public Integer getLikes() {
        return Likes;
    }

    public void setLikes(Integer Likes) {
        this.Likes = Likes;
    }

    public Integer getIsUpdated() {
        return isUpdated;
    }

    public void setIsUpdated(Integer isUpdated) {
        this.isUpdated = isUpdated;
    }

    public String getUploadedBy() {
        return UploadedBy;
    }

    public void setUploadedBy(String UploadedBy) {
        this.UploadedBy = UploadedBy;
    }

}
