/*
 * Checks DatabaseManager under Robolectric against a small catalogue that setUp loads before each
 * test. setUp parses three tracks and one system playlist from JSON with Gson and passes them to
 * insertCatalogue, so every test starts from the same rows. The tests then read lookups, build a
 * user playlist, toggle a favourite, page chat messages, and reload or drop the catalogue. The ids
 * and texts helpers flatten results into list strings, so one assertEquals checks a whole order.
 */
package SyleMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import Model.Message_With_Id;
import Model.PlaylistEntity;
import Model.PlaylistModel;
import Model.Playlist_Tracks;
import Model.SongData;
import Model.Tracks;
import chat.Message;

/** The rules of the local database that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {
    /**
     * A fresh instance is built in setUp for each test, on the Robolectric application context.
     */
    DatabaseManager db;

    @Before
    public void setUp() {
        db = new DatabaseManager(RuntimeEnvironment.getApplication());
        Gson gson = new Gson();
        // Track 1 is on album 1 by artist 1 and has one trackcode for operator 1. Track 2 is on
        // album 1 by artists 1 and 2. Track 3 is on album 2 by artist 2. The expected orders in
        // the lookup test follow from these rows.
        Tracks tracks = gson.fromJson("{Songs:["
                + "{TrackUID:1,AlbumID:1,artistIds:[1],trackcodes:[{Code:'71001',OperatorID:1}]},"
                + "{TrackUID:2,AlbumID:1,artistIds:[1,2]},{TrackUID:3,AlbumID:2,artistIds:[2]}]}", Tracks.class);
        // Playlist 7 is a system playlist (IsSystem 1) that lists track 3 before track 1, so its
        // tracks come back as [3, 1] rather than in id order.
        PlaylistEntity playlists = gson.fromJson("{Playlist:[{PlaylistUID:7,IsSystem:1,tracks:[{TrackID:3},{TrackID:1}]}]}",
                PlaylistEntity.class);
        // The three nulls leave the other catalogue parts empty; only songs and playlists are
        // filled.
        db.insertCatalogue(tracks.getSongs(), null, null, playlists.getPlaylist(), null);
    }

    @Test
    public void lookupsFollowTheGivenIdsAndAnswerEmptyObjects() {
        // The id string "3 , 1" has spaces around the comma, and the tracks come back in the order
        // given, not sorted.
        assertEquals("[3, 1]", ids(db.getSongsList_from_ids("3 , 1")));
        // Artist 2 is matched through artistIds on tracks 2 and 3, and album 1 holds tracks 1 and
        // 2.
        assertEquals("[2, 3]", ids(db.getArtistSongsList(2)));
        assertEquals("[1, 2]", ids(db.getAlbumSongsList(1)));
        // The system playlist is found by its backend id 7, and its tracks are then read by the
        // model's getId.
        PlaylistModel system = db.getPlaylists_from_ids("7").get(0);
        assertEquals("[3, 1]", ids(db.getCustomPlaylistsTracks(system.getId())));

        // Track 1 has a trackcode for operator 1, so its code is returned. Operator "2" has none
        // and yields an object with code 0 rather than null. Likewise, unknown album 99 yields an
        // album with id 0 and a null name.
        assertEquals(71001, db.getCall_toneSongs(1L, "1").getCode());
        assertEquals(0, db.getCall_toneSongs(1L, "2").getCode());
        assertEquals(0, db.getAlbumById(99).getAlbumId());
        assertNull(db.getAlbumById(99).getAlbumNameEn());
    }

    @Test
    public void userPlaylistTakesEachTrackOnceAndMarksChanges() {
        PlaylistModel p = new PlaylistModel();
        p.setNameEn("Mine");
        p.setIsUpdated(1);
        // addNewPlayList returns the new row id as a long; it is cast to int for the link and
        // count calls.
        int id = (int) db.addNewPlayList(p);
        Playlist_Tracks link = new Playlist_Tracks();
        link.setIdPlaylist(id);
        link.setId_Track(2);
        db.insertSingleTrackInPlaylist(link);

        // Membership is checked per playlist: track 2 was linked and track 1 was not.
        assertTrue(db.TrackPLaylist_Inserted(2L, id));
        assertFalse(db.TrackPLaylist_Inserted(1L, id));
        assertEquals(1, db.get_Playlist_Count(id));
        // Only the new playlist has IsSystem 0, so system playlist 7 stays out of this list.
        // getPlaylistByIsupdated lists it because IsUpdated was set to 1.
        assertEquals(1, db.getListPlaylistsByIsSystem(0).size());
        assertEquals("Mine", db.getPlaylistByIsupdated().get(0).getNameEn());

        // Removing the link empties the playlist. Re-reading the row by its local id and saving it
        // with IsUpdated 0 takes it off the pending list.
        db.RemoveTrackFromPlayList(2L, id);
        p = db.GetPlaylistBylocalId(id);
        p.setIsUpdated(0);
        db.UpdataSinglePlaylist(p);
        assertEquals(0, db.get_Playlist_Count(id));
        assertTrue(db.getPlaylistByIsupdated().isEmpty());
        // The system playlist keeps its two tracks throughout.
        assertEquals(2, db.get_Playlist_Count(db.getListPlaylistsByIsSystem(1).get(0).getId()));
    }

    @Test
    public void favouriteIsStoredAndListedUntilSynced() {
        // The flag is written back through getSongsListValues, which turns the SongData into the
        // values that UpdateSingleTrack stores.
        SongData s = db.getTrackById(3L);
        s.setIsFav(1);
        s.setIsUpdated(1);
        db.UpdateSingleTrack(db.getSongsListValues(s));
        // check_is_Song_bookmarked takes the id as a string. getUpdatedList holds only tracks
        // whose IsUpdated is 1.
        assertTrue(db.check_is_Song_bookmarked("3"));
        assertEquals("[3]", ids(db.getUpdatedList()));

        // With IsUpdated cleared, the track drops off the pending list; track 1 was never marked,
        // so it reads as not bookmarked.
        s.setIsUpdated(0);
        db.UpdateSingleTrack(db.getSongsListValues(s));
        assertTrue(db.getUpdatedList().isEmpty());
        assertFalse(db.check_is_Song_bookmarked("1"));
    }

    @Test
    public void chatPagesBackwardsAndCountsUnseen() {
        // Five messages, m1 to m5, go to group g1 and one goes to group g2, all inserted in that
        // order.
        for (int i = 1; i <= 5; i++) {
            db.insertSingleMessageInChatMessage(new Message("F", "", "m" + i, "me", "s", "" + i, "", "group",
                    "no", "g1", "no", "text", "", ""));
        }
        db.insertSingleMessageInChatMessage(new Message("F", "", "other", "me", "s", "9", "", "group",
                "no", "g2", "no", "text", "", ""));

        // getallgroupmsg gives g1's newest two, oldest first. LoadMore takes the id of the oldest
        // message shown and returns up to two older ones, also oldest first: from m4 it gives [m2,
        // m3], and from the second stored row, m2, only [m1].
        List<Message_With_Id> last = db.getallgroupmsg("g1", 2);
        assertEquals("[m4, m5]", texts(last));
        assertEquals("[m2, m3]", texts(db.LoadMore(Integer.parseInt(last.get(0).getID()), 2)));
        assertEquals("[m1]", texts(db.LoadMore(Integer.parseInt(db.getListMessages().get(1).getID()), 2)));

        // All six messages start unseen. UpdatetUnseenMessages("g1") marks only g1's messages,
        // which leaves the g2 one.
        assertEquals(6, db.getListUnseenMessages().size());
        db.UpdatetUnseenMessages("g1");
        assertEquals("[other]", texts(db.getListUnseenMessages()));
    }

    @Test
    public void aNewCatalogueReplacesTheStoredOneAndTheChatStays() {
        // The message is stored before the reload to show that insertCatalogue leaves the chat
        // table alone.
        db.insertSingleMessageInChatMessage(new Message("F", "", "hi", "me", "s", "1", "", "group",
                "no", "g1", "no", "text", "", ""));
        // The new catalogue has only track 4 and no playlists. Afterwards tracks 1 to 3 and
        // playlist 7 are gone, so the call replaces the catalogue rather than merging into it.
        db.insertCatalogue(new Gson().fromJson("{Songs:[{TrackUID:4,AlbumID:1}]}", Tracks.class).getSongs(),
                null, null, null, null);
        assertEquals("[4]", ids(db.getListSongs()));
        assertTrue(db.getPlaylists_from_ids("7").isEmpty());
        assertEquals(1, db.getListMessages().size());
    }

    @Test
    public void dropDatabaseEmptiesTheTables() {
        // After the drop, the song and playlist reads return empty lists.
        db.dropDatabase();
        assertTrue(db.getListSongs().isEmpty());
        assertTrue(db.getListPlaylistsByIsSystem(1).isEmpty());
    }

    /**
     * Joins song ids in result order into a string such as "[3, 1]".
     */
    private static String ids(List<SongData> songs) {
        List<Long> ids = new ArrayList<Long>();
        for (SongData s : songs) {
            ids.add(s.getSongId());
        }
        return ids.toString();
    }

    /**
     * Joins message texts in result order into a string such as "[m4, m5]".
     */
    private static String texts(List<Message_With_Id> messages) {
        List<String> texts = new ArrayList<String>();
        for (Message_With_Id m : messages) {
            texts.add(m.getMessage());
        }
        return texts.toString();
    }
}
