/*
 * Carries one song's details: a Long SongId, Arabic and English names, artist, URL, time, status,
 * ringtone, calltone, Isexist and UploadeedBy strings, and int Album, cat_id, FileSize, IsFav and
 * IsDownloaded. It also holds boxed Integer fields Rating, Listen, Likes, IsUpdated and
 * SystemListen. Boxed fields start null except Rating, so unboxing a getter result into an int
 * before its setter has run throws NullPointerException. Primitive fields start at 0.
 */
package Model;

public class SongData {

    /**
     * A boxed Long, so getSongId may return null, and comparing two ids with == tests object
     * identity, which matches value only inside Long's small cached range.
     */
    private Long SongId;
    String UploadeedBy;
    String Ringtone;
    String Calltone;
    String Isexist;
    private String Time;
    private String  SongStatus;
    /**
     * IsFav and IsDownloaded are primitive ints, unlike the boxed fields below, so they read 0 and
     * never null.
     */
    int IsFav;
    int IsDownloaded;
    /**
     * The only boxed field with an initial value, so getRating returns 0 rather than null on a
     * fresh instance; setRating(null) can still make it null.
     */
    private Integer Rating =0;
    private Integer Listen;
    private Integer Likes;
    private String URL;
    private String Artist;
    private Integer IsUpdated;
    private Integer SystemListen;
    String SongNameAr;
    String SongNameEn;
    private int  Album   ;

    int  cat_id    ;

    public String getUploadeedBy() {
        return UploadeedBy;
    }

    public void setUploadeedBy(String uploadeedBy) {
        UploadeedBy = uploadeedBy;
    }

    public Integer getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(Integer isUpdated) {
        IsUpdated = isUpdated;
    }

    public Integer getSystemListen() {
        return SystemListen;
    }

    public void setSystemListen(Integer systemListen) {
        SystemListen = systemListen;
    }

    public Integer getRating() {
        return Rating;
    }

    public void setRating(Integer rating) {
        Rating = rating;
    }

    public Integer getListen() {
        return Listen;
    }

    public void setListen(Integer listen) {
        Listen = listen;
    }

    public Integer getLikes() {
        return Likes;
    }

    public void setLikes(Integer likes) {
        Likes = likes;
    }

    public int getIsFav() {
        return IsFav;
    }

    public void setIsFav(int isFav) {
        IsFav = isFav;
    }

    public int getIsDownloaded() {
        return IsDownloaded;
    }

    public void setIsDownloaded(int isDownloaded) {
        IsDownloaded = isDownloaded;
    }

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }



    public String getSongNameEn() {
        return SongNameEn;
    }

    public void setSongNameEn(String songNameEn) {
        SongNameEn = songNameEn;
    }

    public String getSongNameAr() {
        return SongNameAr;
    }

    public void setSongNameAr(String songNameAr) {
        SongNameAr = songNameAr;
    }

    public int getAlbum() {
        return Album;
    }

    public void setAlbum(int album) {
        Album = album;
    }
    public int getFileSize() {
        return FileSize;
    }

    public void setFileSize(int fileSize) {
        FileSize = fileSize;
    }


    /**
     * Declared after its accessors, which is allowed for instance fields; it starts at 0.
     */
    private int  FileSize ;


    public String getRingtone() {
        return Ringtone;
    }

    public void setRingtone(String ringtone) {
        Ringtone = ringtone;
    }

    public String getCalltone() {
        return Calltone;
    }

    public void setCalltone(String calltone) {
        Calltone = calltone;
    }

    public String getIsexist() {
        return Isexist;
    }

    public void setIsexist(String isexist) {
        Isexist = isexist;
    }


    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getSongStatus() {
        return SongStatus;
    }

    public void setSongStatus(String songStatus) {
        SongStatus = songStatus;
    }
    public String getArtist() {
        return Artist;
    }

    public void setArtist(String artist) {
        Artist = artist;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public Long getSongId() {
        return SongId;
    }

    public void setSongId(Long songId) {
        SongId = songId;
    }
}
