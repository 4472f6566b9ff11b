package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Network helpers of the home clock rows: whether the device is online, and one timed request to
 * a platform's site.
 */
public final class NetUtil {
    /**
     * When set (e.g. "http://127.0.0.1:8080"), every request goes to this host instead of the
     * platform's own, keeping the path. Null: the platform's site itself. It starts from the
     * system property clock.net.host, which the test runs set to this machine.
     */
    public static String host = System.getProperty("clock.net.host");

    private NetUtil() {
    }

    // False when the device has no connected network; the rows then show a delay of 0.
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // Makes one HEAD request to the url and waits for its answer; the caller times it.
    public static void request(String url) throws IOException {
        URL target = new URL(url);
        if (host != null) {
            target = new URL(host + target.getFile());
        }
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setRequestMethod("HEAD");
        try {
            connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }
}
