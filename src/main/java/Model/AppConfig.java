/*
 * Holds an API URL, an app version and a DB version as strings, plus a list of Appculture entries
 * that each carry a prefix and a title. All access goes through plain getters and setters, and the
 * list getter returns the stored reference rather than a copy.
 */
package Model;

import java.util.ArrayList;

public class AppConfig {
    String ApiURL;
    String AppVersion;
    String DBVersion;

    public String getDBVersion() {
        return DBVersion;
    }

    public void setDBVersion(String DBVersion) {
        this.DBVersion = DBVersion;
    }

    public ArrayList<Appculture> getAppculture() {
        return appculture;
    }

    public void setAppculture(ArrayList<Appculture> appculture) {
        this.appculture = appculture;
    }

    ArrayList<Appculture> appculture;

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public String getApiURL() {
        return ApiURL;
    }

    public void setApiURL(String apiURL) {
        ApiURL = apiURL;
    }
}
