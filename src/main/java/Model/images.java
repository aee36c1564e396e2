/*
 * Holds a single path string behind a getter and setter.
 */
package Model;

public class images 
{
    String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
