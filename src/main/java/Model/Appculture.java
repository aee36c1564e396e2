/*
 * Pairs a prefix with a title. Both are plain strings that stay null until their setters run.
 */
package Model;

public class Appculture {
    String Prefix;
    String Title;


    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }


    public String getPrefix() {
        return Prefix;
    }

    public void setPrefix(String prefix) {
        Prefix = prefix;
    }


}
