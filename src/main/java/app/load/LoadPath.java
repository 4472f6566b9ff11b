/*
 * Decodes fetched data into a Resource by trying a non-empty list of DecodePath objects in order
 * and returning the first non-null result. Failures from each path are gathered in a list borrowed
 * from the pool. If no path succeeds, they are copied into a single LoadFailure whose message
 * names the data, resource type and resource classes.
 */
package app.load;

import callback.LoadCallback;
import engine.ImageEngine;
import options.RequestOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LoadPath
{
  public final ImageEngine pool;
  public final List<DecodePath> decodePaths;
  public final String failureMessage;

  public LoadPath(Class<?> dataClass,
                  Class<?> resourceTypeClass,
                  Class<?> resourceClass,
                  List<DecodePath> decodePaths,
                  ImageEngine pool)
  {
    this.pool = pool;
    // Rejecting an empty list here means load has at least one path to try.
    if (decodePaths.isEmpty()) {
      throw new IllegalArgumentException("Must not be empty.");
    }
    this.decodePaths = decodePaths;
    this.failureMessage = "Failed LoadPath{" + dataClass.getSimpleName() + "->" + resourceTypeClass
            .getSimpleName() + "->" + resourceClass.getSimpleName() + "}";
  }

  public final Resource load(int width, int height, RequestOptions options, com.bumptech.glide.load.data.g_2 fetcher, LoadCallback loadCallback)
          throws LoadFailure
  {
    List<Throwable> exceptions = (List) this.pool.acquire();
    try {
      Resource resource = null;
      int ixDp = 0;

      // Try each decode path in turn until one yields a resource.
      for (int sizeDP = this.decodePaths.size(); ixDp < sizeDP; ixDp++) {
        DecodePath decodePath = this.decodePaths.get(ixDp);
        try {
          resource = decodePath.decode(width, height, options, fetcher, loadCallback);
        } catch (LoadFailure throwables) {
          exceptions.add(throwables);
        }
        if (resource != null) {
          break;
        }
      }
      if (resource == null) {
        // The exceptions are copied because the borrowed list goes back to the pool in finally and
        // can be reused.
        throw new LoadFailure(this.failureMessage, new ArrayList<>(exceptions));
      }

      return resource;
    } finally {
      this.pool.release(exceptions);
    }
  }

  @Override
  public final String toString() {
    return "LoadPath{decodePaths=" + Arrays.toString(this.decodePaths.toArray()) + "}";
  }
}
