/*
 * Describes one country: a UID string, a flags string, and a list of CountryCultures_item entries
 * that each pair a title with a prefix. The getters return the stored references, and nothing is
 * checked.
 */
package Model;

import java.util.ArrayList;

public class Countries_item {
    String CountryUID;
    String flags;
    ArrayList<CountryCultures_item> CountryCultures;

    public String getCountryUID() {
        return CountryUID;
    }

    public void setCountryUID(String countryUID) {
        CountryUID = countryUID;
    }

    public ArrayList<Model.CountryCultures_item> getCountryCultures() {
        return CountryCultures;
    }

    public void setCountryCultures(ArrayList<Model.CountryCultures_item> countryCultures) {
        CountryCultures = countryCultures;
    }

    public String getFlags() {
        return flags;
    }

    public void setFlags(String flags) {
        this.flags = flags;
    }
}
