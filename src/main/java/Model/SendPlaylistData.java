/*
 * Holds one json string, set only by its constructor.
 */
package Model;

public class SendPlaylistData {

String json;

    public SendPlaylistData(String json) {
        this.json = json;
    }
}
