/*
 * Describes one album entry: a UID, release year, cover path, a list of titles with prefixes,
 * artist ids and classify ids. The getters hand back the stored list references, so any change a
 * caller makes to a returned list shows up in this object.
 */
package Model;

import java.util.ArrayList;
import java.util.List;

public class Albums {
    int AlbumUID;
    /**
     * This field is typed as List while artistIds is an ArrayList, so setClassifyIds accepts any
     * List implementation.
     */
    private List<Integer> ClassifyIds;
    int ReleaseYear;

    public int getAlbumUID() {
        return AlbumUID;
    }

    public void setAlbumUID(int albumUID) {
        AlbumUID = albumUID;
    }

    String coverPath;

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    /**
     * Each Albumtitle item pairs a title with a prefix and an album ID.
     */
    ArrayList<Albumtitle> albumtitle;
    ArrayList<Integer> artistIds;

    public ArrayList<Albumtitle> getAlbumtitle() {
        return albumtitle;
    }

    public void setAlbumtitle(ArrayList<Albumtitle> albumtitle) {
        this.albumtitle = albumtitle;
    }

    public ArrayList<Integer> getArtistIds() {
        return artistIds;
    }

    public void setArtistIds(ArrayList<Integer> artistIds) {
        this.artistIds = artistIds;
    }

    public int getReleaseYear() {
        return ReleaseYear;
    }

    public void setReleaseYear(int releaseYear) {
        ReleaseYear = releaseYear;
    }

    public List<Integer> getClassifyIds() {
        return ClassifyIds;
    }

    public void setClassifyIds(List<Integer> classifyIds) {
        ClassifyIds = classifyIds;
    }
}
