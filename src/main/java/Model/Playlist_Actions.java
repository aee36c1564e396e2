/*
 * Collects, for one playlist identified by PlyId, the int values Fav, UList, Lis and Is_Delete
 * together with Arabic and English names and a list of Integer track ids. Ints start at 0; the
 * names and the track list stay null until set.
 */
package Model;

import java.util.List;

public class Playlist_Actions {
    private int Fav ;
    private int UList ;
    private int Lis ;
    private int PlyId ;
    private int Is_Delete ;

    public int getFav() {
        return Fav;
    }

    public void setFav(int fav) {
        Fav = fav;
    }

    public int getUList() {
        return UList;
    }

    public void setUList(int UList) {
        this.UList = UList;
    }

    public int getPlyId() {
        return PlyId;
    }

    public void setPlyId(int plyId) {
        PlyId = plyId;
    }

    public String getPlynameAr() {
        return PlynameAr;
    }

    public void setPlynameAr(String plynameAr) {
        PlynameAr = plynameAr;
    }

    public String getPlynameEn() {
        return PlynameEn;
    }

    public void setPlynameEn(String plynameEn) {
        PlynameEn = plynameEn;
    }

    public int getIs_Delete() {
        return Is_Delete;
    }

    public void setIs_Delete(int is_Delete) {
        Is_Delete = is_Delete;
    }

    public int getLis() {
        return Lis;
    }

    public void setLis(int lis) {
        Lis = lis;
    }

    public List<Integer> getTracks() {
        return Tracks;
    }

    public void setTracks(List<Integer> tracks) {
        Tracks = tracks;
    }

    /**
     * Declared after the accessors that use them, which is allowed for instance fields. Tracks
     * holds plain Integer ids rather than PlaylistTrackId objects, unlike PlaylistEntity.Playlist.
     */
    private String PlynameAr ;
    private String PlynameEn ;
    private List<Integer> Tracks;

}
