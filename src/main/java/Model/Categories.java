/*
 * Pairs a category ID string with a list of Catcultures, each holding a prefix and a title. The
 * list getter returns the stored reference.
 */
package Model;

import java.util.ArrayList;

public class Categories {
    public ArrayList<Catcultures> getCatcultures() {
        return catcultures;
    }

    public void setCatcultures(ArrayList<Catcultures> catcultures) {
        this.catcultures = catcultures;
    }

    private ArrayList<Catcultures> catcultures;

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    private String catId;

}
