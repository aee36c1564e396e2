/*
 * Wraps one list of Galleries entries; getGalleries returns whatever setGalleries last stored, or
 * null before any call.
 */
package Model;

import java.util.ArrayList;

public class Gallary_list {
    ArrayList<Galleries> Galleries  ;


    public ArrayList<Galleries> getGalleries() {
        return Galleries;
    }

    public void setGalleries(ArrayList<Galleries> galleries) {
        Galleries = galleries;
    }
}
