// Stand-in for the social share vendor SDK, which can't be had here: it hands the content to the device's own targets (platform 0: the clipboard, 1: the system share sheet) as the vendor's SDK hands it to a platform's app.
package vendor;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;

/**
 * A platform is supported where the device can take the content.
 */
public class SocialShare {
    private final Activity activity;

    public SocialShare(Activity activity) {
        this.activity = activity;
    }

    public boolean isSupported(int platform) {
        return 0 == platform || (1 == platform
                && null != new Intent(Intent.ACTION_SEND).setType("text/plain").resolveActivity(activity.getPackageManager()));
    }

    /**
     * Null when the content was handed over, else why not.
     */
    public String share(int platform, String title, String text) {
        if (!isSupported(platform)) {
            return "platform " + platform + " not supported";
        }
        if (TextUtils.isEmpty(text)) {
            return "nothing to share";
        }
        if (0 == platform) {
            activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(title, text));
        } else {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text);
            activity.startActivity(Intent.createChooser(send, title));
        }
        return null;
    }
}
