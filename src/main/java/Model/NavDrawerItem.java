package Model;

/**
 * A drawer menu entry, as NavDrawerListAdapter draws it: the NavigationItem's title and icon, and
 * its counter, which is shown only while it is above zero.
 */
public class NavDrawerItem extends NavigationItem {

    public NavDrawerItem(String title, int icon) {
        super(title, icon);
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public boolean getCounterVisibility() {
        return counter > 0;
    }
}
