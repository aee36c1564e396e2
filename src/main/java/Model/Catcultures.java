/*
 * Pairs a prefix with a title through plain getters and setters. Both fields stay null until they
 * are set.
 */
package Model;

public class Catcultures {
    private String Prefix;

    public String getPrefix() {
        return Prefix;
    }

    public void setPrefix(String Prefix) {
        this.Prefix = Prefix;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    private String Title;
}
