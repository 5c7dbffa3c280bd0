// Stand-in for the channel SDK's pages (shop, community, customer service), which can't be had here: a plain dialog on the activity showing what the page was opened with, closed by its Close button.
package vendor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.json.JSONObject;

/**
 * One named page; at most one of it is shown at a time.
 */
public class ChannelPage {
    private final String name;
    private AlertDialog dialog;
    private Runnable onClose;

    public ChannelPage(String name) {
        this.name = name;
    }

    /**
     * Shows the page; a page still shown is closed first. onClose (may be null) runs when the page
     * closes.
     */
    public void open(Activity activity, JSONObject content, Runnable onClose) {
        close();
        this.onClose = onClose;
        dialog = new AlertDialog.Builder(activity).setTitle(name).setMessage(content.toString())
                .setCancelable(false)
                .setNegativeButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        close();
                    }
                }).show();
    }

    /**
     * Closes the shown page and runs its onClose; nothing when no page is shown.
     */
    public void close() {
        if (null != dialog) {
            Runnable closed = onClose;
            dialog.dismiss();
            dialog = null;
            onClose = null;
            if (null != closed) {
                closed.run();
            }
        }
    }
}
