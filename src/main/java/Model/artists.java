/*
 * Holds one artist entry as a plain bean: an image string, a list of ARTIST_NAMES entries and a
 * track number string, each read and replaced whole through its own getter and setter.
 */
package Model;

import java.util.ArrayList;

public class artists 
{
    private String artistimage;
    private ArrayList<ARTIST_NAMES> artistnames;
    private String trackno;

    public  String getArtistimage ()
    {
        return artistimage;
    }

    public  void setArtistimage (String artistimage)
    {
        this.artistimage = artistimage;
    }

    public  String getTrackno ()
    {
        return trackno;
    }

    public  void setTrackno (String trackno)
    {
        this.trackno = trackno;
    }

    public  ArrayList<ARTIST_NAMES> getArtistnames ()
    {
        return artistnames;
    }

    public  void setArtistnames (ArrayList<ARTIST_NAMES> artistnames)
    {
        this.artistnames = artistnames;
    }
}
