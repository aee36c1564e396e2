/*
 * Describes one feed: its ID, creation date, category ID strings, Categoriescultures entries,
 * ImagesFeed images and FeedCultures entries. Every list getter returns the stored reference, so
 * changes made through it affect this object, and every field stays null until its setter runs.
 */
package Model;

import java.util.ArrayList;

public class Feeds {

    private String FeedID;
    /**
     * The field shares its name with its element type, and the type name still resolves in the
     * generic positions.
     */
    ArrayList<Categoriescultures> Categoriescultures;

    public ArrayList<Categoriescultures> getCategoriescultures() {
        return Categoriescultures;
    }

    public void setCategoriescultures(ArrayList<Categoriescultures> Categoriescultures) {
        this.Categoriescultures = Categoriescultures;
    }



    public String getFeedID() {
        return FeedID;
    }

    public void setFeedID(String FeedID) {
        this.FeedID = FeedID;
    }
    /**
     * The creation date is a String, so any date arithmetic needs the caller to parse it first.
     */
    private String DateCreated;

    public String getDateCreated() {
        return DateCreated;
    }

    public void setDateCreated(String DateCreated) {
        this.DateCreated = DateCreated;
    }

    public ArrayList<String> getCategoryIDs() {
        return CategoryIDs;
    }

    public void setCategoryIDs(ArrayList<String> CategoryIDs) {
        this.CategoryIDs = CategoryIDs;
    }

    ArrayList<String> CategoryIDs;

    public ArrayList<ImagesFeed> getImages() {
        return Images;
    }

    public void setImages(ArrayList<ImagesFeed> Images) {
        this.Images = Images;
    }

    ArrayList<ImagesFeed> Images;

    public ArrayList<FeedCultures> getFeedCultures() {
        return feedCultures;
    }

    public void setFeedCultures(ArrayList<FeedCultures> feedCultures) {
        this.feedCultures = feedCultures;
    }

    ArrayList<FeedCultures > feedCultures;
}
