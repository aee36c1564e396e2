/*
 * Holds two brief text fields and an image string through plain getters and setters. Nothing is
 * validated, so each field stays null until it is set.
 */
package Model;

public class About {

    String Breef_Ar;
    String Breef_En;

    String Image;

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getBreef_En() {
        return Breef_En;
    }

    public void setBreef_En(String breef_En) {
        Breef_En = breef_En;
    }

    public String getBreef_Ar() {
        return Breef_Ar;
    }

    public void setBreef_Ar(String breef_Ar) {
        Breef_Ar = breef_Ar;
    }
}
