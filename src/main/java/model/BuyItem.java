package model;

/**
 * One row of the buy table. showOnMain is true for the item shown on the home card.
 */
public class BuyItem {
    public final int id;
    public final String title;
    public final String link;
    public final String date;
    public final String time;
    public final boolean showOnMain;

    // showOnMain is the stored column value, 1 for the item on the home card.
    public BuyItem(int id, String title, String link, String date, String time, int showOnMain) {
        this.id = id;
        this.title = title;
        this.link = link;
        this.date = date;
        this.time = time;
        this.showOnMain = showOnMain == 1;
    }
}
