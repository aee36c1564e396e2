/*
 * Holds a gallery's title, prefix and brief as plain strings; the fields are package-private, so
 * other Model classes can read them without the getters.
 */
package Model;

public class gallerytitles 
{
    String GalleryTitle;
    String Prefix;
    String Brief;


    public String getGalleryTitle() {
        return GalleryTitle;
    }

    public void setGalleryTitle(String galleryTitle) {
        GalleryTitle = galleryTitle;
    }

    public String getPrefix() {
        return Prefix;
    }

    public void setPrefix(String prefix) {
        Prefix = prefix;
    }

    public String getBrief() {
        return Brief;
    }

    public void setBrief(String brief) {
        Brief = brief;
    }
}
