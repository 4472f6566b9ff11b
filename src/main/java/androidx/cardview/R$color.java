/*
 * Integer identifiers for card background and shadow colors, exposed as static fields.
 */
package androidx.cardview;

public final class R$color {
    public static int cardview_dark_background = 0x7f060031;
    public static int cardview_light_background = 0x7f060032;
    public static int cardview_shadow_end_color = 0x7f060033;
    public static int cardview_shadow_start_color = 0x7f060034;

    /**
     * Private constructor blocks instantiation.
     */
    private R$color() {
    }
}
