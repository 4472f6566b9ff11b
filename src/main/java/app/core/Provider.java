/*
 * Supplies an object on each get(); DrawableFactory.create takes one.
 */
package app.core;

public interface Provider {
    Object get();
}
