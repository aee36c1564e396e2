/*
 * Pairs one playlist id with one track id, so a playlist with several tracks needs one instance
 * per track; both ints start at 0.
 */
package Model;

public class Playlist_Tracks {
    int idPlaylist  ;
    int id_Track ;


    public int getIdPlaylist() {
        return idPlaylist;
    }

    public void setIdPlaylist(int idPlaylist) {
        this.idPlaylist = idPlaylist;
    }

    public int getId_Track() {
        return id_Track;
    }

    public void setId_Track(int id_Track) {
        this.id_Track = id_Track;
    }
}
