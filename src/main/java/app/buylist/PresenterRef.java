package app.buylist;

/**
 * Holds a buy list fragment so rows and dialogs can reach back to it.
 */
public final class PresenterRef
{
  public final BuyListFragment presenter;

  public PresenterRef(BuyListFragment presenter)
  {
    this.presenter = presenter;
  }
}
