package Model;

/**
 * The title of a feed's category for one prefix (En or Ar).
 */
public class Categoriescultures {
    String Prefix;
    String Title;
    String CategoryId;

    public String getPrefix() {
        return Prefix;
    }

    public String getTitle() {
        return Title;
    }

    public String getCategoryId() {
        return CategoryId;
    }
}
