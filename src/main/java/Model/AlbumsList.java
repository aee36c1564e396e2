/*
 * Wraps a list of Albums. The getter returns the stored list itself, not a copy.
 */
package Model;

import java.util.ArrayList;

public class AlbumsList {
    ArrayList<Albums> Albums;

    public ArrayList<Model.Albums> getAlbums() {
        return Albums;
    }

    public void setAlbums(ArrayList<Model.Albums> albums) {
        Albums = albums;
    }
}
