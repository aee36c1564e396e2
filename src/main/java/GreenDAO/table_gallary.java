/*
 * Holds one TABLE_GALLARY row as four nullable fields, which are filled through the four-argument
 * constructor or the setters; table_gallaryDao reads them through the getters when binding a row.
 */
package GreenDAO;

public class table_gallary {

    private Integer GalleryUId;
    private String GalleryTitleEn;
    private String GalleryTitleAr;
    private String Brief;

    public table_gallary() {
    }

    /**
     * Parameter order matches column ordinals 0 to 3, and table_gallaryDao.readEntity relies on it
     * when it passes cursor values by position.
     */
    public table_gallary(Integer GalleryUId, String GalleryTitleEn, String GalleryTitleAr, String Brief) {
        this.GalleryUId = GalleryUId;
        this.GalleryTitleEn = GalleryTitleEn;
        this.GalleryTitleAr = GalleryTitleAr;
        this.Brief = Brief;
    }

    public Integer getGalleryUId() {
        return GalleryUId;
    }

    public void setGalleryUId(Integer GalleryUId) {
        this.GalleryUId = GalleryUId;
    }

    public String getGalleryTitleEn() {
        return GalleryTitleEn;
    }

    public void setGalleryTitleEn(String GalleryTitleEn) {
        this.GalleryTitleEn = GalleryTitleEn;
    }

    public String getGalleryTitleAr() {
        return GalleryTitleAr;
    }

    public void setGalleryTitleAr(String GalleryTitleAr) {
        this.GalleryTitleAr = GalleryTitleAr;
    }

    public String getBrief() {
        return Brief;
    }

    public void setBrief(String Brief) {
        this.Brief = Brief;
    }

}
