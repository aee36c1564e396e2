/*
 * Mutable record for one album: names, song number, category and image path as strings, plus an
 * int id. Values come in through either constructor or the setters and go out through the getters,
 * with no validation and no derived state.
 */
package Model;

public class Album {
    String CatID;
    String AlbumNameEn;
    String AlbumNameAr;
    /**
     * The song number is kept as a String, so a caller must parse it before doing any arithmetic
     * with it.
     */
    String AlbumSongNumber;
    String AlbumCategory;
    String AlbumImage_Path;
    int AlbumId;

    /**
     * The no-argument constructor leaves every string null and AlbumId at 0.
     */
    public Album(){};
    /**
     * CatID is not among the parameters, so it stays null until setCatID is called.
     */
    public Album(String albumNameEn, String albumNameAr, String albumSongNumber, String albumCategory, String albumImage_Path, int albumId) {
        AlbumNameEn = albumNameEn;
        AlbumNameAr = albumNameAr;
        AlbumSongNumber = albumSongNumber;
        AlbumCategory = albumCategory;
        AlbumImage_Path = albumImage_Path;
        AlbumId = albumId;
    }

    public String getCatID() {
        return CatID;
    }

    public void setCatID(String catID) {
        CatID = catID;
    }

    public String getAlbumNameEn() {
        return AlbumNameEn;
    }

    public void setAlbumNameEn(String albumNameEn) {
        AlbumNameEn = albumNameEn;
    }

    public String getAlbumNameAr() {
        return AlbumNameAr;
    }

    public void setAlbumNameAr(String albumNameAr) {
        AlbumNameAr = albumNameAr;
    }

    public String getAlbumSongNumber() {
        return AlbumSongNumber;
    }

    public void setAlbumSongNumber(String albumSongNumber) {
        AlbumSongNumber = albumSongNumber;
    }

    public String getAlbumCategory() {
        return AlbumCategory;
    }

    public void setAlbumCategory(String albumCategory) {
        AlbumCategory = albumCategory;
    }

    public String getAlbumImage_Path() {
        return AlbumImage_Path;
    }

    public void setAlbumImage_Path(String albumImage_Path) {
        AlbumImage_Path = albumImage_Path;
    }

    public int getAlbumId() {
        return AlbumId;
    }

    public void setAlbumId(int albumId) {
        AlbumId = albumId;
    }
}
