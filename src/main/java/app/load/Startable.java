/*
 * Declares a single no-argument start method for objects that can be started.
 */
package app.load;

public abstract interface Startable
{
  public abstract void start();
}
