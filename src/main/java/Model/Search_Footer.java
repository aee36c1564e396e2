/*
 * Holds one Name string; the no-argument constructor leaves it null, and the other sets it
 * directly.
 */
package Model;

public class Search_Footer {

    String Name ;
    public Search_Footer(String name) {
        Name = name;
    }

    public Search_Footer() {
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
