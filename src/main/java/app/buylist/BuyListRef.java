/*
 * Holds one final BuyListFragment reference, set once by the constructor.
 */
package app.buylist;

public final class BuyListRef
{
  public final BuyListFragment fragment;

  public BuyListRef(BuyListFragment fragment)
  {
    this.fragment = fragment;
  }
}
