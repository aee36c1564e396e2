/*
 * Plain data holder pairing a nullable Integer song id with a nullable Integer CatId. The
 * two-argument constructor sets both, and the no-argument one leaves both null for the setters.
 */
package GreenDAO;

public class table_catogries {

    private Integer SongId;
    private Integer CatId;

    public table_catogries() {
    }

    public table_catogries(Integer SongId, Integer CatId) {
        this.SongId = SongId;
        this.CatId = CatId;
    }

    public Integer getSongId() {
        return SongId;
    }

    public void setSongId(Integer SongId) {
        this.SongId = SongId;
    }

    public Integer getCatId() {
        return CatId;
    }

    public void setCatId(Integer CatId) {
        this.CatId = CatId;
    }

}
