/*
 * A started service that runs a CheckImageRunnable on a new thread for each start command and
 * returns START_NOT_STICKY, so the system does not restart it after killing it; it offers no
 * binding. downloadFile fetches a URL over HTTP into a file, with 10 s connect and 30 s read
 * timeouts, streaming the body through copy.
 */
package com.bralator.recommend;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AutoCheckUpdateConfigService extends Service {
    final Handler handler = new AutoCheckUpdateHandler(this);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(new CheckImageRunnable(this, this)).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // HTTP GET of url into dest: its absolute path, or null (no partial file left)
    static String downloadFile(String url, File dest) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            // Any status but 200 returns null before dest is touched.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // Missing parent folders are created; the result of mkdirs is ignored, as it is false
            // when they already exist.
            dest.getParentFile().mkdirs();
            copy(connection.getInputStream(), dest);
            return dest.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            dest.delete();
            return null;
        } finally {
            // disconnect runs on every path, including the early return for a non-200 status.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void copy(InputStream in, File dest) throws IOException {
        OutputStream out = new FileOutputStream(dest);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // Both streams are closed here whether copying succeeds or throws, so the caller does
            // not close the response stream.
            out.close();
            in.close();
        }
    }
}
