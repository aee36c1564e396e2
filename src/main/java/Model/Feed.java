/*
 * Mutable record for one feed item: a preview image, a role ID, AR and EN variants of the title
 * and description, a final title and description, an author, a date and an id, all as strings. Two
 * constructors fill the fields at once, the no-argument one leaves them all null, and the setters
 * change single fields.
 */
package Model;

public class Feed {
    String imgPreview;
    String RoleId;
    String txtTitleAR;
    String txtDescriptionAR;
    String txtTitleEN;
    String txtDescriptionEN;
    String txtAuthor;
    /**
     * The date is kept as plain text; no parsing or format is applied here.
     */
    String txtDate;
    /**
     * finalTxtTitle and finalTxtDescription are stored exactly as given. Nothing here picks them
     * from the AR or EN fields, so the caller must set them.
     */
    String finalTxtTitle;
    String finalTxtDescription;
    String id;

    /**
     * The argument order differs from the field order: the final title and description come before
     * the author and date, and id and RoleId come last. All arguments are String, so a misordered
     * call still compiles.
     */
    public Feed(String imgPreview, String txtTitleAR, String txtDescriptionAR, String txtTitleEN, String txtDescriptionEN, String finalTxtTitle, String finalTxtDescription, String txtAuthor, String txtDate, String id,String RoleId) {
        this.imgPreview = imgPreview;
        // RoleId is assigned first, but the order does not matter because each assignment is
        // independent.
        this.RoleId=RoleId;
        this.txtTitleAR = txtTitleAR;
        this.txtDescriptionAR = txtDescriptionAR;
        this.txtTitleEN = txtTitleEN;
        this.txtDescriptionEN = txtDescriptionEN;
        this.txtAuthor = txtAuthor;
        this.txtDate = txtDate;
        this.finalTxtTitle = finalTxtTitle;
        this.finalTxtDescription = finalTxtDescription;
        this.id = id;
    }

    /**
     * Leaves every field null, to be filled through the setters.
     */
    public Feed() {
    }

    /**
     * Same as the eleven-argument constructor minus id, which stays null. RoleId is still the last
     * argument, in the position where id would otherwise be, so overloads are chosen by argument
     * count: ten selects this one.
     */
    public Feed(String imgPreview, String txtTitleAR, String txtDescriptionAR, String txtTitleEN, String txtDescriptionEN, String finalTxtTitle, String finalTxtDescription, String txtAuthor, String txtDate, String RoleId) {
        this.imgPreview = imgPreview;
        this.RoleId=RoleId;
        this.txtTitleAR = txtTitleAR;
        this.txtDescriptionAR = txtDescriptionAR;
        this.txtTitleEN = txtTitleEN;
        this.txtDescriptionEN = txtDescriptionEN;
        this.txtAuthor = txtAuthor;
        this.txtDate = txtDate;
        this.finalTxtTitle = finalTxtTitle;
        this.finalTxtDescription = finalTxtDescription;
    }

    public String getFinalTxtTitle() {
        return finalTxtTitle;
    }

    public void setFinalTxtTitle(String finalTxtTitle) {
        this.finalTxtTitle = finalTxtTitle;
    }

    public String getFinalTxtDescription() {
        return finalTxtDescription;
    }

    public void setFinalTxtDescription(String finalTxtDescription) {
        this.finalTxtDescription = finalTxtDescription;
    }

    public String getTxtTitleAR() {
        return txtTitleAR;
    }

    public void setTxtTitleAR(String txtTitleAR) {
        this.txtTitleAR = txtTitleAR;
    }

    public String getTxtDescriptionAR() {
        return txtDescriptionAR;
    }

    public void setTxtDescriptionAR(String txtDescriptionAR) {
        this.txtDescriptionAR = txtDescriptionAR;
    }

    public String getTxtTitleEN() {
        return txtTitleEN;
    }

    public void setTxtTitleEN(String txtTitleEN) {
        this.txtTitleEN = txtTitleEN;
    }

    public String getTxtDescriptionEN() {
        return txtDescriptionEN;
    }

    public void setTxtDescriptionEN(String txtDescriptionEN) {
        this.txtDescriptionEN = txtDescriptionEN;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgPreview() {
        return imgPreview;
    }

    public void setImgPreview(String imgPreview) {
        this.imgPreview = imgPreview;
    }

    public String getTxtAuthor() {
        return txtAuthor;
    }

    public void setTxtAuthor(String txtAuthor) {
        this.txtAuthor = txtAuthor;
    }

    public String getTxtDate() {
        return txtDate;
    }

    public void setTxtDate(String txtDate) {
        this.txtDate = txtDate;
    }

    public String getRoleId() {
        return RoleId;
    }

    public void setRoleId(String roleId) {
        RoleId = roleId;
    }
}
