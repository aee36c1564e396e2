package Model;

import java.util.ArrayList;

/**
 * Wraps the Feeds list of the GetFeeds reply.
 */
public class Feedlist {
    ArrayList<Feeds> Feeds;

    public ArrayList<Feeds> getFeeds() {
        return Feeds;
    }
}
