/*
 * Wraps one ArrayList of SongData2 entries, null until setSongs stores it.
 */
package Model;

import java.util.ArrayList;

public class Tracks {

    ArrayList<SongData2> Songs   ;

    public ArrayList<SongData2> getSongs() {
        return Songs;
    }

    public void setSongs(ArrayList<SongData2> songs) {
        Songs = songs;
    }
}
