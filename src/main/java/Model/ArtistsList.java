/*
 * Wraps a list of artists items. The getter returns the stored list reference, not a copy.
 */
package Model;

import java.util.ArrayList;

public class ArtistsList {
ArrayList<artists> artists;

    public ArrayList<Model.artists> getArtists() {
        return artists;
    }

    public void setArtists(ArrayList<Model.artists> artists) {
        this.artists = artists;
    }
}
