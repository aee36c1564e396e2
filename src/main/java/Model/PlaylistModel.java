/*
 * Flat record for one playlist. It keeps a PlaylistUID alongside a separate Id, English and Arabic
 * names, image text, a track count and duration text. It also holds int markers Follow, IsSystem,
 * IsFavorite, IsUpdated, SystemListen, UserListen and Is_Deleted. Unlike PlaylistEntity.Playlist,
 * names are two plain fields rather than a list and no track ids are held. Every int starts at 0
 * and every String at null until its setter runs, and no setter checks its value.
 */
package Model;

public class PlaylistModel {

    private int PlaylistUID;
    private String squareimage;
    private int trackno;
    private String totalduration;
    private String NameEn;
    private String NameAr;
    private int Follow;
    private int IsSystem;
    /**
     * Independent of PlaylistUID; their setters are separate, so neither value is derived from or
     * kept in step with the other.
     */
    private int Id;
    private int IsFavorite;
    private int IsUpdated;
    private int SystemListen;
    private int UserListen;
    /**
     * An int rather than a boolean, so any number can be stored; code that reads it must agree on
     * which values mean what.
     */
    private int  Is_Deleted;


    public int getIs_Deleted() {
        return Is_Deleted;
    }

    public void setIs_Deleted(int is_Deleted) {
        Is_Deleted = is_Deleted;
    }


    public int getUserListen() {
        return UserListen;
    }

    public void setUserListen(int userListen) {
        UserListen = userListen;
    }

    public int getSystemListen() {
        return SystemListen;
    }

    public void setSystemListen(int systemListen) {
        SystemListen = systemListen;
    }

    public int getIsFavorite() {
        return IsFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        IsFavorite = isFavorite;
    }

    public int getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(int isUpdated) {
        IsUpdated = isUpdated;
    }



    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }



    public int getIsSystem() {
        return IsSystem;
    }

    public void setIsSystem(int isSystem) {
        IsSystem = isSystem;
    }

    public int getPlaylistUID() {
        return PlaylistUID;
    }

    public void setPlaylistUID(int playlistUID) {
        PlaylistUID = playlistUID;
    }

    public String getSquareimage() {
        return squareimage;
    }

    public void setSquareimage(String squareimage) {
        this.squareimage = squareimage;
    }

    public int getTrackno() {
        return trackno;
    }

    public void setTrackno(int trackno) {
        this.trackno = trackno;
    }

    public String getTotalduration() {
        return totalduration;
    }

    public void setTotalduration(String totalduration) {
        this.totalduration = totalduration;
    }

    public String getNameEn() {
        return NameEn;
    }

    public void setNameEn(String nameEn) {
        NameEn = nameEn;
    }

    public String getNameAr() {
        return NameAr;
    }

    public void setNameAr(String nameAr) {
        NameAr = nameAr;
    }

    public int getFollow() {
        return Follow;
    }

    public void setFollow(int follow) {
        Follow = follow;
    }
}
