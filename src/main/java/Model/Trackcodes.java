/*
 * Holds a Code string together with the TrackID and OperatorID it belongs to; the ints start at 0
 * and Code at null.
 */
package Model;

public class Trackcodes {
    String Code ;
    int  TrackID   ;
    int  OperatorID   ;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public int getTrackID() {
        return TrackID;
    }

    public void setTrackID(int trackID) {
        TrackID = trackID;
    }

    public int getOperatorID() {
        return OperatorID;
    }

    public void setOperatorID(int operatorID) {
        OperatorID = operatorID;
    }
}
