/*
 * Carries one chat row as fifteen strings, all set once by the constructor. There are no setters,
 * so the values never change afterwards, and only seven of them can be read back through getters.
 */
package Model;

/**
 * A stored chat message with its row id as text, or an ad row of the chat list (IsMine "ad").
 * The values follow the id in the order of chat.Message's constructor.
 */
public class Message_With_Id {

    /**
     * Text, not a number: DatabaseManager builds it with "" + id from the table's Long key, so a
     * numeric use such as LoadMore's beforeId needs it parsed first.
     */
    String ID;
    String Fname;
    String Lname;
    String Message;
    String MyUserId;
    String SenderUserId;
    String Timestamp;
    String LogInType;
    String ChatType;
    String Ismine;
    String GroupId;
    String IsSeen;
    String Msgtype;
    String UType;
    String Img_url;

    /**
     * All arguments are positional Strings, so swapping two still compiles;
     * DatabaseManager.toMessage passes them in exactly this order.
     */
    public Message_With_Id(String ID, String Fname, String Lname, String Message,
                           String MyUserId, String SenderUserId, String Timestamp,
                           String LogInType, String ChatType, String Ismine, String GroupId,
                           String IsSeen, String Msgtype, String UType, String Img_url) {
        this.ID = ID;
        this.Fname = Fname;
        this.Lname = Lname;
        this.Message = Message;
        this.MyUserId = MyUserId;
        this.SenderUserId = SenderUserId;
        this.Timestamp = Timestamp;
        this.LogInType = LogInType;
        this.ChatType = ChatType;
        this.Ismine = Ismine;
        this.GroupId = GroupId;
        this.IsSeen = IsSeen;
        this.Msgtype = Msgtype;
        this.UType = UType;
        this.Img_url = Img_url;
    }

    public String getID() {
        return ID;
    }

    public String getFname() {
        return Fname;
    }

    public String getMessage() {
        return Message;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public String getIsmine() {
        return Ismine;
    }

    public String getMsgtype() {
        return Msgtype;
    }

    public String getImg_url() {
        return Img_url;
    }
}
