package app.buylist;

/** What MineFragment's "buy list" row goes through to reach the host's buy-list tab. */
public interface OnToBuyFragmentListener {
}
