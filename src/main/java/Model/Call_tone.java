/*
 * Links a song ID to a code and an operator ID, all ints. The no-argument constructor leaves each
 * of them at 0.
 */
package Model;

public class Call_tone {

  /**
   * The argument order is song ID, code, operator ID. All three are int, so mixed-up arguments
   * still compile.
   */
  public Call_tone(int songID, int code, int operatorID) {
        SongID = songID;
        Code = code;
        OperatorID = operatorID;
    }

    public  Call_tone(){};

    int SongID;

    public int getSongID() {
        return SongID;
    }

    public void setSongID(int songID) {
        SongID = songID;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public int getOperatorID() {
        return OperatorID;
    }

    public void setOperatorID(int operatorID) {
        OperatorID = operatorID;
    }

    int Code;
    int OperatorID;
}
