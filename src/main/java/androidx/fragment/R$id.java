/*
 * Integer identifiers named for fragment view tags, exposed as static fields.
 */
package androidx.fragment;

public final class R$id {
    public static int fragment_container_view_tag = 0x7f0a0123;
    public static int special_effects_controller_view_tag = 0x7f0a0286;
    public static int visible_removing_fragment_view_tag = 0x7f0a030c;

    /**
     * Private constructor blocks instantiation.
     */
    private R$id() {
    }
}
