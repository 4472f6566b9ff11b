/*
 * Each accepted BuyItem has its date and time strings parsed into fields, reformatted into one
 * date-time string and converted to epoch milliseconds by DateFormatter.toMillis. That value is
 * compared with the current clock, and matching items are appended to the list passed in.
 */
package app.buylist;

import java.util.ArrayList;
import java.util.Locale;
import java.util.function.Consumer;

import model.BuyItem;
import util.DateFormatter;

/**
 * Collects buy items by their scheduled time: mode 0 keeps items due within the last hour,
 * mode 1 items more than an hour past, any other mode items still in the future.
 */
public final class TimeBucketCollector implements Consumer
{
  public final int mode;
  /**
   * The list belongs to the caller, so matches pile up across calls and nothing here clears it.
   */
  public final ArrayList items;

  public TimeBucketCollector(ArrayList items, int mode) {
    this.mode = mode;
    this.items = items;
  }

  @Override
  public final void accept(Object value) {
    BuyItem item = (BuyItem) value;
    String[] dateParts;
    String[] timeParts;
    long millis;
    switch (this.mode) {
      case 0: {
        // The date is split on the three unit characters and the time on colons. Both need three
        // numeric parts, or parseInt or the array index throws out of accept.
        dateParts = item.date.split("[年月日]");
        timeParts = item.time.split(":");
        millis = DateFormatter.toMillis(String.format(Locale.CHINA, "%04d年%02d月%02d日 %02d:%02d:%02d",
                Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[2]),
                Integer.parseInt(timeParts[0]), Integer.parseInt(timeParts[1]), Integer.parseInt(timeParts[2])))
                - System.currentTimeMillis();
        // Example: an item due 10 minutes ago gives -600000, inside [-3600000, 0], so it is kept;
        // an item due exactly now gives 0 and is kept too.
        if (millis <= 0L && millis >= -3600000L) {
          this.items.add(item);
        }
        break;
      }
      case 1: {
        dateParts = item.date.split("[年月日]");
        timeParts = item.time.split(":");
        millis = DateFormatter.toMillis(String.format(Locale.CHINA, "%04d年%02d月%02d日 %02d:%02d:%02d",
                Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[2]),
                Integer.parseInt(timeParts[0]), Integer.parseInt(timeParts[1]), Integer.parseInt(timeParts[2])));
        // An item exactly one hour past gives -3600000, which is not below the bound, so it lands
        // in mode 0's bucket instead.
        if (millis - System.currentTimeMillis() < -3600000L) {
          this.items.add(item);
        }
        break;
      }
      default: {
        dateParts = item.date.split("[年月日]");
        timeParts = item.time.split(":");
        millis = DateFormatter.toMillis(String.format(Locale.CHINA, "%04d年%02d月%02d日 %02d:%02d:%02d",
                Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[2]),
                Integer.parseInt(timeParts[0]), Integer.parseInt(timeParts[1]), Integer.parseInt(timeParts[2])));
        if (millis - System.currentTimeMillis() > 0L) {
          this.items.add(item);
        }
        break;
      }
    }
  }
}
