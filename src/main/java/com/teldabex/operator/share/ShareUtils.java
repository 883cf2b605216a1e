/*
 * Opens the system share chooser for plain text. The subject is title, or defaultTitle when title
 * is null or empty, and the body is defaultText, a newline, then url, so share text and an invite
 * link arrive as two lines.
 */
package com.teldabex.operator.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

public class ShareUtils {
    public static void share(Activity activity, long id, String defaultText, String defaultTitle, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, TextUtils.isEmpty(title) ? defaultTitle : title);
        intent.putExtra(Intent.EXTRA_TEXT, defaultText + "\n" + url);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
