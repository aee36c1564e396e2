/*
 * Holds one row of the table that table_PlaylistsDao maps: a Long key, five String fields and
 * eight Integer fields, each with a getter and setter and no other logic. It can be built empty,
 * with only Id, or with all fourteen values in field order.
 */
package GreenDAO;

public class table_Playlists {

    /**
     * Two identifiers sit side by side, the Long Id and the String PlaylistUid. They are separate
     * fields, and nothing here keeps them in step.
     */
    private Long Id;
    private String PlaylistUid;
    private String PlaylistEn;
    private String PlaylistAr;
    /**
     * TotalDuration is a String, so it cannot be summed or compared as a number without parsing.
     */
    private String TotalDuration;
    private String SquareImage;
    /**
     * The Integer flags and counters start as null. Unboxing one that was never set, as in int f =
     * p.getFollow(), throws NullPointerException.
     */
    private Integer IsSystem;
    private Integer IsUpdated;
    private Integer Is_Deleted;
    private Integer UserListen;
    private Integer SystemListen;
    private Integer IsFavorite;
    private Integer Follow;
    private Integer Rating;

    public table_Playlists() {
    }

    public table_Playlists(Long Id) {
        this.Id = Id;
    }

    /**
     * Arguments follow field order. The eight Integers in a row, from IsSystem through Rating,
     * mean a shifted argument compiles and lands in the wrong field.
     */
    public table_Playlists(Long Id, String PlaylistUid, String PlaylistEn, String PlaylistAr, String TotalDuration, String SquareImage, Integer IsSystem, Integer IsUpdated, Integer Is_Deleted, Integer UserListen, Integer SystemListen, Integer IsFavorite, Integer Follow, Integer Rating) {
        this.Id = Id;
        this.PlaylistUid = PlaylistUid;
        this.PlaylistEn = PlaylistEn;
        this.PlaylistAr = PlaylistAr;
        this.TotalDuration = TotalDuration;
        this.SquareImage = SquareImage;
        this.IsSystem = IsSystem;
        this.IsUpdated = IsUpdated;
        this.Is_Deleted = Is_Deleted;
        this.UserListen = UserListen;
        this.SystemListen = SystemListen;
        this.IsFavorite = IsFavorite;
        this.Follow = Follow;
        this.Rating = Rating;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getPlaylistUid() {
        return PlaylistUid;
    }

    public void setPlaylistUid(String PlaylistUid) {
        this.PlaylistUid = PlaylistUid;
    }

    public String getPlaylistEn() {
        return PlaylistEn;
    }

    public void setPlaylistEn(String PlaylistEn) {
        this.PlaylistEn = PlaylistEn;
    }

    public String getPlaylistAr() {
        return PlaylistAr;
    }

    public void setPlaylistAr(String PlaylistAr) {
        this.PlaylistAr = PlaylistAr;
    }

    public String getTotalDuration() {
        return TotalDuration;
    }

    public void setTotalDuration(String TotalDuration) {
        this.TotalDuration = TotalDuration;
    }

    public String getSquareImage() {
        return SquareImage;
    }

    public void setSquareImage(String SquareImage) {
        this.SquareImage = SquareImage;
    }

    public Integer getIsSystem() {
        return IsSystem;
    }

    public void setIsSystem(Integer IsSystem) {
        this.IsSystem = IsSystem;
    }

    public Integer getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(Integer IsUpdated) {
        this.IsUpdated = IsUpdated;
    }

    public Integer getIs_Deleted() {
        return Is_Deleted;
    }

    /**
     * Is_Deleted is only stored here, so setting it does not remove anything; the accessor names
     * keep the underscore.
     */
    public void setIs_Deleted(Integer Is_Deleted) {
        this.Is_Deleted = Is_Deleted;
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

    public Integer getIsFavorite() {
        return IsFavorite;
    }

    public void setIsFavorite(Integer IsFavorite) {
        this.IsFavorite = IsFavorite;
    }

    public Integer getFollow() {
        return Follow;
    }

    public void setFollow(Integer Follow) {
        this.Follow = Follow;
    }

    public Integer getRating() {
        return Rating;
    }

    public void setRating(Integer Rating) {
        this.Rating = Rating;
    }

}
