/*
 * Plain data holder for one TABLE_ABOUT row with three String fields, any of which may be null.
 * table_aboutDao fills it through the three-argument constructor or the setters, and reads it
 * through the getters when binding inserts and updates.
 */
package GreenDAO;

public class table_about {

    private String Image;
    private String BreefAr;
    private String BreefEn;

    public table_about() {
    }

    public table_about(String Image, String BreefAr, String BreefEn) {
        this.Image = Image;
        this.BreefAr = BreefAr;
        this.BreefEn = BreefEn;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public String getBreefAr() {
        return BreefAr;
    }

    public void setBreefAr(String BreefAr) {
        this.BreefAr = BreefAr;
    }

    public String getBreefEn() {
        return BreefEn;
    }

    public void setBreefEn(String BreefEn) {
        this.BreefEn = BreefEn;
    }

}
