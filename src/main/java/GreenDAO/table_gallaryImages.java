/*
 * Holds one TABLE_GALLARY_IMAGES row, a nullable gallery id and a nullable URL, which
 * table_gallaryImagesDao fills and reads.
 */
package GreenDAO;

public class table_gallaryImages {

    private Integer GalleryUId;
    private String URL;

    public table_gallaryImages() {
    }

    public table_gallaryImages(Integer GalleryUId, String URL) {
        this.GalleryUId = GalleryUId;
        this.URL = URL;
    }

    public Integer getGalleryUId() {
        return GalleryUId;
    }

    public void setGalleryUId(Integer GalleryUId) {
        this.GalleryUId = GalleryUId;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

}
