/*
 * Plain data holder for one TABLE_CALLTONES row: an Integer song id, a String code and an Integer
 * operator id. All three may be null; table_calltonesDao passes them to the constructor in column
 * order 0, 1, 2.
 */
package GreenDAO;

public class table_calltones {

    private Integer SongId;
    private String Code;
    private Integer OperatorId;

    public table_calltones() {
    }

    public table_calltones(Integer SongId, String Code, Integer OperatorId) {
        this.SongId = SongId;
        this.Code = Code;
        this.OperatorId = OperatorId;
    }

    public Integer getSongId() {
        return SongId;
    }

    public void setSongId(Integer SongId) {
        this.SongId = SongId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public Integer getOperatorId() {
        return OperatorId;
    }

    public void setOperatorId(Integer OperatorId) {
        this.OperatorId = OperatorId;
    }

}
