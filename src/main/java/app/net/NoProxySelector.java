/*
 * Proxy selector that sends every connection direct: select passes Proxy.NO_PROXY to d_2.M and
 * returns the result, and a null URI throws IllegalArgumentException. connectFailed ignores
 * failures, and INSTANCE is one shared, stateless selector.
 */
package app.net;

import com.bumptech.glide.d_2;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    @Override
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException iOException) {}

    @Override
    public final List select(URI uri) {
        if (uri == null) {
            throw new IllegalArgumentException("uri must not be null");
        }
        return d_2.M(Proxy.NO_PROXY);
    }
}
