/*
 * Wraps a list of nested Playlist records. Each Playlist holds a PlaylistUID, an image string, a
 * track count, duration text, int fields fav, slisten, ulisten and IsSystem, a list of
 * Playlistnames entries and a list of PlaylistTrackId entries. Playlistnames pairs a Prefix with a
 * Title. All lists are stored and returned by reference and are null until set, and all ints read
 * 0 until set.
 */
package Model;

import java.util.ArrayList;
import java.util.List;

public class PlaylistEntity {

    private List<Playlist> Playlist;

    public List<Playlist> getPlaylist() {
        return Playlist;
    }

    public void setPlaylist(List<Playlist> Playlist) {
        this.Playlist = Playlist;
    }

    /**
     * One playlist record; tracks is typed ArrayList while playlistnames is typed List, so
     * setTracks accepts only an ArrayList or a subclass of it.
     */
    public static class Playlist {
        private int PlaylistUID;
        private String squareimage;
        /**
         * Kept apart from tracks, so nothing here ties trackno to tracks.size(); changing one
         * leaves the other as it was.
         */
        private int trackno;
        /**
         * Held as text, not a number, so any arithmetic on the duration needs the caller to parse
         * it first.
         */
        private String totalduration;
        private int fav;
        private List<Playlistnames> playlistnames;
        private int slisten;
        private int ulisten;
        private int IsSystem;

        /**
         * Each entry carries only a TrackID, so full track details have to come from another
         * object.
         */
        private ArrayList<PlaylistTrackId> tracks;

        public ArrayList<PlaylistTrackId> getTracks() {
            return tracks;
        }

        public void setTracks(ArrayList<PlaylistTrackId> tracks) {
            this.tracks = tracks;
        }

        public int getPlaylistUID() {
            return PlaylistUID;
        }

        public void setPlaylistUID(int PlaylistUID) {
            this.PlaylistUID = PlaylistUID;
        }

        public String getSquareimage() {
            return squareimage;
        }

        public void setSquareimage(String squareimage) {
            this.squareimage = squareimage;
        }

        public int getTrackno() {
            return trackno;
        }

        public void setTrackno(int trackno) {
            this.trackno = trackno;
        }

        public String getTotalduration() {
            return totalduration;
        }

        public void setTotalduration(String totalduration) {
            this.totalduration = totalduration;
        }

        public List<Playlistnames> getPlaylistnames() {
            return playlistnames;
        }

        public void setPlaylistnames(List<Playlistnames> playlistnames) {
            this.playlistnames = playlistnames;
        }

        public int getFav() {
            return fav;
        }

        public void setFav(int fav) {
            this.fav = fav;
        }

        public int getSlisten() {
            return slisten;
        }

        public void setSlisten(int slisten) {
            this.slisten = slisten;
        }

        public int getUlisten() {
            return ulisten;
        }

        public void setUlisten(int ulisten) {
            this.ulisten = ulisten;
        }

        public int getIsSystem() {
            return IsSystem;
        }

        public void setIsSystem(int IsSystem) {
            this.IsSystem = IsSystem;
        }

        /**
         * One name entry; a playlist may carry several of these in its playlistnames list, each
         * with its own Prefix and Title.
         */
        public static class Playlistnames {
            private String Prefix;
            private String Title;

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
        }
    }
}
