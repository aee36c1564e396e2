/*
 * Describes one track by an int TrackUID with duration text, an int Size, fullPath and
 * ringtonepath strings, and int AlbumID, fav, ulisten and slisten. It also holds lists of classify
 * ids, artist ids, Artistnames, Tracknames and Trackcodes entries, and the Tracks class wraps a
 * list of these objects. Related data sits in separate lists, such as artistIds beside
 * artistnames, and nothing here keeps them the same length or order.
 */
package Model;

import java.util.ArrayList;
import java.util.List;

public class SongData2 {
    int  TrackUID;
    String  Duration    ;
    int     Size        ;
    String  fullPath    ;
    String  ringtonepath    ;
    int  AlbumID   ;
    int  fav  ;
    int  ulisten  ;
    int  slisten  ;
    /**
     * ClassifyIds and artistIds are typed List, while the Artistnames, Tracknames and Trackcodes
     * lists are typed ArrayList, so their setters accept only ArrayList instances.
     */
    List<Integer> ClassifyIds   ;

    public int getTrackUID() {
        return TrackUID;
    }

    public void setTrackUID(int trackUID) {
        TrackUID = trackUID;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public int getSize() {
        return Size;
    }

    public void setSize(int size) {
        Size = size;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public String getRingtonepath() {
        return ringtonepath;
    }

    public void setRingtonepath(String ringtonepath) {
        this.ringtonepath = ringtonepath;
    }

    public int getAlbumID() {
        return AlbumID;
    }

    public void setAlbumID(int albumID) {
        AlbumID = albumID;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public int getUlisten() {
        return ulisten;
    }

    public void setUlisten(int ulisten) {
        this.ulisten = ulisten;
    }

    public int getSlisten() {
        return slisten;
    }

    public void setSlisten(int slisten) {
        this.slisten = slisten;
    }

    public List<Integer> getArtistIds() {
        return artistIds;
    }

    public void setArtistIds(List<Integer> artistIds) {
        this.artistIds = artistIds;
    }

    public ArrayList<Artistnames> getArtistnames() {
        return artistnames;
    }

    public void setArtistnames(ArrayList<Artistnames> artistnames) {
        this.artistnames = artistnames;
    }

    public ArrayList<Tracknames> getTracknames() {
        return tracknames;
    }

    public void setTracknames(ArrayList<Tracknames> tracknames) {
        this.tracknames = tracknames;
    }

    public ArrayList<Trackcodes> getTrackcodes() {
        return trackcodes;
    }

    public void setTrackcodes(ArrayList<Trackcodes> trackcodes) {
        this.trackcodes = trackcodes;
    }

    public List<Integer> getClassifyIds() {
        return ClassifyIds;
    }

    public void setClassifyIds(List<Integer> classifyIds) {
        ClassifyIds = classifyIds;
    }

    /**
     * Declared after the accessors, which is allowed for instance fields; like every list here
     * they start null, so each getter returns null until its setter runs.
     */
    List<Integer>  artistIds ;
    ArrayList<Artistnames> artistnames;
    ArrayList<Tracknames> tracknames;
    /**
     * Each Trackcodes entry carries its own TrackID, and nothing here checks it against this
     * object's TrackUID.
     */
    ArrayList<Trackcodes> trackcodes;

}
