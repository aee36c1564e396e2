/*
 * Plain data holder for one row that pairs a playlist identifier with a song identifier, plus a
 * numeric Id. Every field is a nullable wrapper or String, and the no-argument constructor leaves
 * all three null for the setters to fill.
 */
package GreenDAO;

public class table_PlaylistsTracks {

    private Long Id;
    private String PlaylistId;
    private String SongId;

    public table_PlaylistsTracks() {
    }

    public table_PlaylistsTracks(Long Id) {
        this.Id = Id;
    }

    public table_PlaylistsTracks(Long Id, String PlaylistId, String SongId) {
        this.Id = Id;
        this.PlaylistId = PlaylistId;
        this.SongId = SongId;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getPlaylistId() {
        return PlaylistId;
    }

    public void setPlaylistId(String PlaylistId) {
        this.PlaylistId = PlaylistId;
    }

    public String getSongId() {
        return SongId;
    }

    public void setSongId(String SongId) {
        this.SongId = SongId;
    }

}
