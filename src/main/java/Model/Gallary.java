/*
 * Holds one gallery's English and Arabic titles, a Breif text and an int id. Each field is read
 * and replaced through its own getter and setter with no checks, so the strings stay null and id
 * stays 0 until set.
 */
package Model;

public class Gallary {
    String GallaryTitleEn   ;
    String GallaryTitleAR   ;
    String Breif            ;
    int id;



    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGallaryTitleEn() {
        return GallaryTitleEn;
    }

    public void setGallaryTitleEn(String gallaryTitleEn) {
        GallaryTitleEn = gallaryTitleEn;
    }

    public String getGallaryTitleAR() {
        return GallaryTitleAR;
    }

    public void setGallaryTitleAR(String gallaryTitleAR) {
        GallaryTitleAR = gallaryTitleAR;
    }

    public String getBreif() {
        return Breif;
    }

    public void setBreif(String breif) {
        Breif = breif;



    }
}
