/*
 * Describes one gallery by a string GalleryID, a list of images and a list of gallerytitles. Each
 * setter stores the given list reference itself, so later changes to that list show through the
 * matching getter.
 */
package Model;

import java.util.ArrayList;

public class Galleries {
    private String GalleryID  ;
    ArrayList<images> images   ;
    ArrayList<gallerytitles> gallerytitles ;


    public String getGalleryID() {
        return GalleryID;
    }

    public void setGalleryID(String galleryID) {
        GalleryID = galleryID;
    }

    public ArrayList<images> getImages() {
        return images;
    }

    public void setImages(ArrayList<images> images) {
        this.images = images;
    }

    public ArrayList<gallerytitles> getGallerytitles() {
        return gallerytitles;
    }

    public void setGallerytitles(ArrayList<gallerytitles> gallerytitles) {
        this.gallerytitles = gallerytitles;
    }
}
