/*
 * Each create call builds a fresh SynchronizedPool of the given length and wraps it in an
 * ImageEngine with the Provider and the single shared POOL_KEY.
 */
package app.core;

import app.pool.PoolKey;

public abstract class DrawableFactory {
    public static final PoolKey POOL_KEY = new PoolKey(23);

    public static app.image.ImageEngine create(int length, Provider provider) {
        app.request.SynchronizedPool pool = new app.request.SynchronizedPool(length);
        PoolKey poolKey = DrawableFactory.POOL_KEY;
        return new app.image.ImageEngine(pool, provider, poolKey, 7, false);
    }
}
