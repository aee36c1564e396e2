/*
 * Holds a feed ID with a title, a details text and a prefix, all strings set and read through
 * plain accessors. The setter parameters reuse the capitalized field names, so each assignment
 * goes through the this qualifier.
 */
package Model;

public class FeedCultures {
    private String FeedDetails;
    private String FeedID;
    private String FeedTitle;
    private String Prefix;

    public String getFeedDetails() {
        return FeedDetails;
    }

    public void setFeedDetails(String FeedDetails) {
        this.FeedDetails = FeedDetails;
    }

    public String getFeedID() {
        return FeedID;
    }

    public void setFeedID(String FeedID) {
        this.FeedID = FeedID;
    }

    public String getPrefix() {
        return Prefix;
    }

    public void setPrefix(String Prefix) {
        this.Prefix = Prefix;
    }

    public String getFeedTitle() {
        return FeedTitle;
    }

    public void setFeedTitle(String FeedTitle) {
        this.FeedTitle = FeedTitle;
    }
}
