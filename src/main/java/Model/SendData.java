/*
 * Holds one json string, set only by its constructor.
 */
package Model;

public class SendData {

String json;

    public SendData(String json) {
        this.json = json;
    }
}
