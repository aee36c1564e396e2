/*
 * Pairs a country title with a prefix string, read and written only through plain getters and
 * setters.
 */
package Model;

public class CountryCultures_item {
    String CountryTitle;
    String Prefix;

    public String getCountryTitle() {
        return CountryTitle;
    }

    public void setCountryTitle(String countryTitle) {
        CountryTitle = countryTitle;
    }

    public String getPrefix() {
        return Prefix;
    }

    public void setPrefix(String prefix) {
        Prefix = prefix;
    }
}
