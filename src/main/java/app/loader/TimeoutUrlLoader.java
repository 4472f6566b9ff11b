/*
 * Turns a GlideUrl model into LoadData whose HttpUrlFetcher takes its timeout from the TIMEOUT
 * option, created with 2500. When a cache wrapper is present, equal URLs are deduplicated through
 * the ModelCache, so repeated loads share one GlideUrl instance.
 */
package app.loader;

import java.util.ArrayDeque;

import cache.BoundedCache;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import compat.CompatWrapper;

import config.LoadCallback;
import config.Option;

import models.GlideUrl;
import models.LoadData;
import models.ModelCache;
import models.ModelLoader;
import models.UrlKey;

public final class TimeoutUrlLoader implements ModelLoader {
    public static final Option TIMEOUT = Option.of(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    
    public final CompatWrapper cache;
    
    public TimeoutUrlLoader(CompatWrapper cache) {
        this.cache = cache;
    }
    
    @Override
    public boolean handles(Object model) {
        // The cast makes a non-GlideUrl model throw ClassCastException; any GlideUrl is accepted.
        GlideUrl glideUrl = (GlideUrl) model;
        return true;
    }
    
    @Override
    public LoadData buildLoadData(Object model, int width, int height, LoadCallback options) {
        GlideUrl glideUrl = (GlideUrl) model;
        if (cache != null) {
            // The lookup key is offered back to UrlKey.keyPool under its lock right after get, so
            // put builds a fresh key instead of reusing the pooled one.
            UrlKey urlKey = UrlKey.from(glideUrl);
            BoundedCache modelCache = (ModelCache) cache.value;
            GlideUrl result = (GlideUrl) modelCache.get(urlKey);
            ArrayDeque keyPool = UrlKey.keyPool;
            synchronized (keyPool) {
                keyPool.offer(urlKey);
            }
            // On a miss the caller's URL is stored and used; on a hit the cached instance replaces
            // it.
            if (result == null) {
                modelCache.put(UrlKey.from(glideUrl), glideUrl);
                result = glideUrl; 
            }
            
            glideUrl = result;
        }
        // The option value must be an Integer for this cast.
        int timeout = (int) options.get(TIMEOUT);
        return new LoadData(glideUrl, new HttpUrlFetcher(glideUrl, timeout));
    }
}
