// Stand-in for the Pgyer update SDK: the update callbacks, and the download that ends in the
// system's install screen.
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public abstract class UpdateManagerListener {
    public abstract void onNoUpdateAvailable();

    public abstract void onUpdateAvailable(String result);

    public static void startDownloadTask(final Activity activity, final String downloadURL) {
        new Thread(() -> {
            final File apk = new File(activity.getCacheDir(), "pgyer.apk");
            try (InputStream in = new URL(downloadURL).openStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            activity.runOnUiThread(() -> {
                Intent install = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(FileProvider.getUriForFile(activity, PgyUpdateManager.authority, apk),
                                "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(install);
            });
        }).start();
    }
}
