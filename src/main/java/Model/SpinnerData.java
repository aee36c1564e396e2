/*
 * Holds one country's id, English and Arabic names and flag URL as a plain bean, read and written
 * through its getters and setters.
 */
package Model;

/**
 * One country row of the booking spinner: its id, English and Arabic names and flag URL.
 */
public class SpinnerData {
    /**
     * A primitive int, so a bean never given an id reads 0, not null.
     */
    private int countryId;
    private String countryNameEn;
    private String countryNameAr;
    private String countryFlag;

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCountryNameEn() {
        return countryNameEn;
    }

    public void setCountryNameEn(String countryNameEn) {
        this.countryNameEn = countryNameEn;
    }

    public String getCountryNameAr() {
        return countryNameAr;
    }

    public void setCountryNameAr(String countryNameAr) {
        this.countryNameAr = countryNameAr;
    }

    public String getCountryFlag() {
        return countryFlag;
    }

    public void setCountryFlag(String countryFlag) {
        this.countryFlag = countryFlag;
    }
}
