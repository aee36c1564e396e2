/*
 * Describes one navigation list entry with its title, int icon, header flag, counter and
 * visibility. The two shorter constructors chain down to the five-argument one, defaulting header
 * to false, counter to 0 and visible to true.
 */
package Model;

public class  NavigationItem {
    public int icon;
    public String title;
    public boolean isHeader;
    public   int counter;
    public boolean isVisible = true;
    /**
     * Computed from the initializer of isVisible, which is true, before any constructor body runs,
     * so checked starts false whatever visible is passed.
     */
    public boolean checked = !isVisible;

    public NavigationItem(String title, int icon , boolean header, int counter, boolean visible) {
        this.title = title;
        this.icon = icon;
        isHeader = header;
        this.counter = counter;
        isVisible = visible;
    }
    public NavigationItem(String title, int icon , boolean header) {
        this(title, icon, header, 0, true);
    }
    public NavigationItem(String title, int icon) {
        this(title, icon, false);
    }

}
