/*
 * Describes one song by a string id, English and Arabic names, album and artist ids, type, path
 * and status. All of these are strings except the int duration. The empty constructor leaves every
 * string null and the duration 0, while the nine-argument constructor fills every field; either
 * way each field can later be read or replaced one at a time. Ids here are strings, unlike
 * SongData2 and PlaylistTrackId where track ids are ints, so moving ids between these types needs
 * conversion.
 */
package Model;

public class Song {
    String Song_id;
    String SongNameEn;
    String SongNameAr;
    String SongAlbum_ID;
    int SongDuration;
    String Artist_ID;
    String SongType;
    String SongPath;
    String SongStatus;

    public Song() {
    }

    /**
     * Parameters go in field order, and eight of the nine are String, so swapping two of them,
     * such as songAlbum_ID and artist_ID, still compiles and stores each value in the wrong field.
     */
    public Song(String song_id, String songNameEn, String songNameAr, String songAlbum_ID, int songDuration, String artist_ID, String songType, String songPath, String songStatus) {
        Song_id = song_id;
        SongNameEn = songNameEn;
        SongNameAr = songNameAr;
        SongAlbum_ID = songAlbum_ID;
        SongDuration = songDuration;
        Artist_ID = artist_ID;
        SongType = songType;
        SongPath = songPath;

        SongStatus = songStatus;
    }

    public String getSong_id() {
        return Song_id;
    }

    public void setSong_id(String song_id) {
        Song_id = song_id;
    }

    public String getSongNameEn() {
        return SongNameEn;
    }

    public void setSongNameEn(String songNameEn) {
        SongNameEn = songNameEn;
    }

    public String getSongNameAr() {
        return SongNameAr;
    }

    public void setSongNameAr(String songNameAr) {
        SongNameAr = songNameAr;
    }

    public String getSongAlbum_ID() {
        return SongAlbum_ID;
    }

    public void setSongAlbum_ID(String songAlbum_ID) {
        SongAlbum_ID = songAlbum_ID;
    }

    public int getSongDuration() {
        return SongDuration;
    }

    public void setSongDuration(int songDuration) {
        SongDuration = songDuration;
    }

    public String getArtist_ID() {
        return Artist_ID;
    }

    public void setArtist_ID(String artist_ID) {
        Artist_ID = artist_ID;
    }

    public String getSongType() {
        return SongType;
    }

    public void setSongType(String songType) {
        SongType = songType;
    }

    public String getSongPath() {
        return SongPath;
    }

    public void setSongPath(String songPath) {
        SongPath = songPath;
    }



    public String getSongStatus() {
        return SongStatus;
    }

    public void setSongStatus(String songStatus) {
        SongStatus = songStatus;
    }


}
