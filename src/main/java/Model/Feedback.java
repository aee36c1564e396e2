package Model;

/**
 * The SubmitFeedback body; Gson sends the field names as the keys.
 */
public class Feedback {
    int AppId;
    String subject;
    String body;
    String userId;

    public Feedback(int appId, String subject, String body, String userId) {
        AppId = appId;
        this.subject = subject;
        this.body = body;
        this.userId = userId;
    }
}
