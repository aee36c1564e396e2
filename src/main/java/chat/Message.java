/*
 * Keeps fourteen string values of one chat message that cannot change after construction, since
 * the class has getters and no setters. A caller passes every value to the constructor at once and
 * reads each back through its matching getter, so this type only carries data from the code that
 * builds a message to the code that stores it.
 */
package chat;

/**
 * One group chat message as the chat screen and the push listener build it, before it is
 * stored as a table_ChatMessage row. The constructor takes the values in the order of its
 * callers, which differs from the order of the table's columns.
 */
public class Message {

    private String SenderFName;
    private String SenderLName;
    private String Message;
    private String MyUserId;
    private String SenderUserId;
    private String TimeStamp;
    private String LogInType;
    private String ChatType;
    private String IsMine;
    private String GroupId;
    private String IsSeen;
    private String MsgType;
    private String UType;
    private String ImgUrl;

    /**
     * Each argument is stored as given, with no check or conversion, so an empty or null value
     * comes back unchanged from its getter; because all fourteen parameters are strings, swapping
     * two of them still compiles.
     */
    public Message(String SenderFName, String SenderLName, String Message, String MyUserId,
                   String SenderUserId, String TimeStamp, String LogInType, String ChatType,
                   String IsMine, String GroupId, String IsSeen, String MsgType, String UType,
                   String ImgUrl) {
        this.SenderFName = SenderFName;
        this.SenderLName = SenderLName;
        this.Message = Message;
        this.MyUserId = MyUserId;
        this.SenderUserId = SenderUserId;
        this.TimeStamp = TimeStamp;
        this.LogInType = LogInType;
        this.ChatType = ChatType;
        this.IsMine = IsMine;
        this.GroupId = GroupId;
        this.IsSeen = IsSeen;
        this.MsgType = MsgType;
        this.UType = UType;
        this.ImgUrl = ImgUrl;
    }

    public String getSenderFName() {
        return SenderFName;
    }

    public String getSenderLName() {
        return SenderLName;
    }

    public String getMessage() {
        return Message;
    }

    public String getMyUserId() {
        return MyUserId;
    }

    public String getSenderUserId() {
        return SenderUserId;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public String getLogInType() {
        return LogInType;
    }

    public String getChatType() {
        return ChatType;
    }

    public String getIsMine() {
        return IsMine;
    }

    public String getGroupId() {
        return GroupId;
    }

    public String getIsSeen() {
        return IsSeen;
    }

    public String getMsgType() {
        return MsgType;
    }

    public String getUType() {
        return UType;
    }

    public String getImgUrl() {
        return ImgUrl;
    }
}
