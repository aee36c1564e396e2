/*
 * Holds one row of the table that table_ChatMessageDao maps: a Long key and fourteen String
 * fields, each with a getter and setter, and no behaviour beyond storing them. It can be built
 * empty, with only the key, or with every field in declaration order.
 */
package GreenDAO;

public class table_ChatMessage {

    /**
     * Id is a boxed Long, so a message object can exist with no key, and getId returns null until
     * one is set.
     */
    private Long Id;
    private String SenderFName;
    private String SenderLName;
    private String Message;
    private String SenderUserId;
    private String MyUserId;
    private String ChatType;
    private String LogInType;
    /**
     * IsMine and IsSeen are Strings, not booleans, so checks against them are string comparisons
     * with equals.
     */
    private String IsMine;
    /**
     * TimeStamp is a String, so ordering by it goes character by character unless it is parsed
     * first: "9" sorts after "10".
     */
    private String TimeStamp;
    private String GroupId;
    private String IsSeen;
    private String MsgType;
    private String UType;
    private String ImgUrl;

    public table_ChatMessage() {
    }

    /**
     * Sets only Id; every other field is null.
     */
    public table_ChatMessage(Long Id) {
        this.Id = Id;
    }

    /**
     * Takes fifteen arguments in field order, all Strings after the key. The compiler cannot catch
     * two that are swapped, for example SenderUserId and MyUserId.
     */
    public table_ChatMessage(Long Id, String SenderFName, String SenderLName, String Message, String SenderUserId, String MyUserId, String ChatType, String LogInType, String IsMine, String TimeStamp, String GroupId, String IsSeen, String MsgType, String UType, String ImgUrl) {
        this.Id = Id;
        this.SenderFName = SenderFName;
        this.SenderLName = SenderLName;
        this.Message = Message;
        this.SenderUserId = SenderUserId;
        this.MyUserId = MyUserId;
        this.ChatType = ChatType;
        this.LogInType = LogInType;
        this.IsMine = IsMine;
        this.TimeStamp = TimeStamp;
        this.GroupId = GroupId;
        this.IsSeen = IsSeen;
        this.MsgType = MsgType;
        this.UType = UType;
        this.ImgUrl = ImgUrl;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getSenderFName() {
        return SenderFName;
    }

    public void setSenderFName(String SenderFName) {
        this.SenderFName = SenderFName;
    }

    public String getSenderLName() {
        return SenderLName;
    }

    public void setSenderLName(String SenderLName) {
        this.SenderLName = SenderLName;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getSenderUserId() {
        return SenderUserId;
    }

    public void setSenderUserId(String SenderUserId) {
        this.SenderUserId = SenderUserId;
    }

    public String getMyUserId() {
        return MyUserId;
    }

    public void setMyUserId(String MyUserId) {
        this.MyUserId = MyUserId;
    }

    public String getChatType() {
        return ChatType;
    }

    public void setChatType(String ChatType) {
        this.ChatType = ChatType;
    }

    public String getLogInType() {
        return LogInType;
    }

    public void setLogInType(String LogInType) {
        this.LogInType = LogInType;
    }

    public String getIsMine() {
        return IsMine;
    }

    public void setIsMine(String IsMine) {
        this.IsMine = IsMine;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(String TimeStamp) {
        this.TimeStamp = TimeStamp;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String GroupId) {
        this.GroupId = GroupId;
    }

    public String getIsSeen() {
        return IsSeen;
    }

    /**
     * Setters keep the value as given, null included; the class does no checks of its own.
     */
    public void setIsSeen(String IsSeen) {
        this.IsSeen = IsSeen;
    }

    public String getMsgType() {
        return MsgType;
    }

    public void setMsgType(String MsgType) {
        this.MsgType = MsgType;
    }

    public String getUType() {
        return UType;
    }

    public void setUType(String UType) {
        this.UType = UType;
    }

    /**
     * ImgUrl is kept as a plain String, and nothing here checks its form.
     */
    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

}
