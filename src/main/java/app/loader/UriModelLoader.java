/*
 * Claims Uri models on Android Q and later when e.A accepts them, and wraps each in LoadData keyed
 * by a UriKey, fetched by a MediaStoreFetcher given both delegate loaders, the requested size,
 * options and data class.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.bumptech.glide.e;

import key.UriKey;

import config.LoadCallback;

import models.LoadData;
import models.ModelLoader;

public final class UriModelLoader implements ModelLoader {
    public final Context context;
    public final ModelLoader fileLoader;
    public final ModelLoader streamLoader;
    public final Class dataClass;
    
    public UriModelLoader(Context context, ModelLoader fileLoader, ModelLoader streamLoader, Class dataClass) {
        // Keeps the application context, so the loader does not hold an Activity.
        this.context = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.streamLoader = streamLoader;
        this.dataClass = dataClass;
    }
    
    @Override
    public boolean handles(Object model) {
        Uri uri = (Uri) model;
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e.A(uri);
    }
    
    @Override
    public LoadData buildLoadData(Object model, int width, int height, LoadCallback options) {
        Uri uri = (Uri) model;
        return new LoadData(new UriKey(uri),
                new MediaStoreFetcher(context, fileLoader, streamLoader, uri, width, height, options, dataClass));
    }
    
}
