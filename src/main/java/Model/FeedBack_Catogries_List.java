package Model;

import java.util.ArrayList;

/**
 * Wraps the feedback Categories list; it stays null until the reply fills it.
 */
public class FeedBack_Catogries_List {
    public ArrayList<Categories> getCategories() {
        return Categories;
    }

    ArrayList<Categories> Categories;
}
