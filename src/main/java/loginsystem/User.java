/*
 * Holds the login profile that PhoneActivity reads from preferences with Gson and turns into
 * request parameters. Its public fields are matched by name to JSON keys, and its getters and
 * setters give plain access to them.
 */
package loginsystem;

public class User {
    /**
     * These three fields default to "" and all others to null or 0. When Gson builds the object
     * through its no-argument constructor, keys missing from the stored JSON keep these defaults.
     */
    public String fbemail = "";
    public String facebookId = "";
    public String Name = "";
    /**
     * A null username means onCreate shows no name and requestData leaves the "username" key out.
     */
    public String username;
    public String emails;
    /**
     * Defaults to 0. PhoneActivity sends Constant.APP_ID instead of this value.
     */
    public int AppId;
    /**
     * Loaded into the ImageView by Picasso in onCreate, and sent as "userimg" ahead of the
     * Facebook image.
     */
    public String google_imag;
    public String googleId;
    /**
     * Sent under the "network" key by requestData; the separate network field is not read there.
     */
    public String OperatorName;
    /**
     * Not read by PhoneActivity, so it is never sent.
     */
    public String deviceMODEL;
    public String facbook_img;
    public String devicename;
    public String birthdate;
    public String gender;

    public String getGoogle_imag() {
        return google_imag;
    }

    public void setGoogle_imag(String google_imag) {
        this.google_imag = google_imag;
    }

    public String getGoogleId() {
        return googleId;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public String getOperatorName() {
        return OperatorName;
    }

    public void setOperatorName(String operatorName) {
        OperatorName = operatorName;
    }

    public String getDeviceMODEL() {
        return deviceMODEL;
    }

    public void setDeviceMODEL(String deviceMODEL) {
        this.deviceMODEL = deviceMODEL;
    }

    public int getAppId() {
        return AppId;
    }

    public void setAppId(int appId) {
        AppId = appId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getFbemail() {
        return fbemail;
    }

    public void setFbemail(String fbemail) {
        this.fbemail = fbemail;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public String getEmails() {
        return emails;
    }

    public void setEmails(String emails) {
        this.emails = emails;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getManuf() {
        return manuf;
    }

    public void setManuf(String manuf) {
        this.manuf = manuf;
    }

    public String getSdk() {
        return sdk;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public String getOsver() {
        return osver;
    }

    public void setOsver(String osver) {
        this.osver = osver;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public String getFacbook_img() {
        return facbook_img;
    }

    public void setFacbook_img(String facbook_img) {
        this.facbook_img = facbook_img;
    }

    /**
     * These fields are declared after the methods that use them, which Java permits. Gson matches
     * JSON keys to the exact, case-sensitive names, e.g. "regId" or "countryId".
     */
    public String regId;
    public String countryId;
    /**
     * PhoneActivity takes the phone from its input field and the network from OperatorName, so
     * neither of these two fields is read there.
     */
    public String phone;
    public String network;
    public String deviceId;
    public String manuf;
    public String sdk;
    public String osver;
}
