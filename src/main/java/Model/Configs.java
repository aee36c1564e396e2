/*
 * Wraps a list of AppConfig entries behind a getter and a setter that pass the list reference
 * through unchanged.
 */
package Model;

import java.util.ArrayList;

public class Configs {



    ArrayList<AppConfig> AppConfig;

    public ArrayList<AppConfig> getAppConfig() {
        return AppConfig;
    }

    public void setAppConfig(ArrayList<AppConfig> appConfig) {
        AppConfig = appConfig;
    }

}
