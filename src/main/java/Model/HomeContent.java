/*
 * Groups four lists that name home content only by id: top albums, tracks, artists and playlists.
 * Each list holds small nested entity objects that each carry one int id and nothing else. The
 * lists are stored and returned by reference and stay null until their setters run, so a caller
 * must check for null before iterating.
 */
package Model;

import java.util.List;

public class HomeContent {

    private List<TopAlbumsEntity> TopAlbums;
    private List<TopTracksEntity> TopTracks;
    private List<TopArtistsEntity> TopArtists;
    private List<TopPlaylistsEntity> TopPlaylists;

    public List<TopAlbumsEntity> getTopAlbums() {
        return TopAlbums;
    }

    public void setTopAlbums(List<TopAlbumsEntity> TopAlbums) {
        this.TopAlbums = TopAlbums;
    }

    public List<TopTracksEntity> getTopTracks() {
        return TopTracks;
    }

    public void setTopTracks(List<TopTracksEntity> TopTracks) {
        this.TopTracks = TopTracks;
    }

    public List<TopArtistsEntity> getTopArtists() {
        return TopArtists;
    }

    public void setTopArtists(List<TopArtistsEntity> TopArtists) {
        this.TopArtists = TopArtists;
    }

    public List<TopPlaylistsEntity> getTopPlaylists() {
        return TopPlaylists;
    }

    public void setTopPlaylists(List<TopPlaylistsEntity> TopPlaylists) {
        this.TopPlaylists = TopPlaylists;
    }

    /**
     * One album reference; AlbumUID is a primitive int, so it reads 0 until setAlbumUID is called.
     */
    public static class TopAlbumsEntity {
        private int AlbumUID;

        public int getAlbumUID() {
            return AlbumUID;
        }

        public void setAlbumUID(int AlbumUID) {
            this.AlbumUID = AlbumUID;
        }
    }

    /**
     * One track reference; TrackUID reads 0 until set.
     */
    public static class TopTracksEntity {
        private int TrackUID;

        public int getTrackUID() {
            return TrackUID;
        }

        public void setTrackUID(int TrackUID) {
            this.TrackUID = TrackUID;
        }
    }

    /**
     * One artist reference, keyed by ArtistID rather than a UID field like the other three; it
     * reads 0 until set.
     */
    public static class TopArtistsEntity {
        private int ArtistID;

        public int getArtistID() {
            return ArtistID;
        }

        public void setArtistID(int ArtistID) {
            this.ArtistID = ArtistID;
        }
    }

    /**
     * One playlist reference; PlaylistUID reads 0 until set.
     */
    public static class TopPlaylistsEntity {
        private int PlaylistUID;

        public int getPlaylistUID() {
            return PlaylistUID;
        }

        public void setPlaylistUID(int PlaylistUID) {
            this.PlaylistUID = PlaylistUID;
        }
    }
}
