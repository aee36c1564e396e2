package Model;

/**
 * One row of the "Set as" and operator dialogs: a title, a drawable id and, for an operator, its
 * short code.
 */
public class Dialog_list {
    private String title;
    private int icon;
    private String code;

    public Dialog_list(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public Dialog_list(String title, int icon, String code) {
        this(title, icon);
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
