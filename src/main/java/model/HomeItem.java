package model;

/**
 * One platform row of the home list: its name and icon.
 */
public class HomeItem {
    public final String name;
    public final int icon;

    public HomeItem(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }
}
