/*
 * Holds one row of TABLE_CHAT_GROUP as a mutable Long key and a String name. The key may stay null
 * until the row is inserted, after which table_ChatGroupDao sets it.
 */
package GreenDAO;

/**
 * One chat group row: its key and its name.
 */
public class table_ChatGroup {

    private Long Id;
    private String Name;

    public table_ChatGroup() {
    }

    public table_ChatGroup(Long Id) {
        this.Id = Id;
    }

    public table_ChatGroup(Long Id, String Name) {
        this.Id = Id;
        this.Name = Name;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

}
