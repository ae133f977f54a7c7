/*
 * Immutable value holding a tile's icon as an int and its title, with no validation.
 */
package app.sites;

/**
 * One tile of the home site grid: its icon and its name.
 */
public final class SiteItem {
    public final int icon;
    public final String title;

    public SiteItem(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }
}
