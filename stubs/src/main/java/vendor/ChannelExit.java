// Stand-in for the channel SDK's exit confirmation, which can't be had here: a plain dialog on the activity with OK and Cancel.
package vendor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks whether the player really wants to leave the game.
 */
public class ChannelExit {
    public interface Listener {
        void onChoice(boolean exit);
    }

    /**
     * Asks the player; the listener hears true for OK, false for Cancel.
     */
    public void confirm(Activity activity, final Listener listener) {
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onChoice(which == DialogInterface.BUTTON_POSITIVE);
            }
        };
        new AlertDialog.Builder(activity).setMessage("Exit the game?").setCancelable(false)
                .setPositiveButton(android.R.string.ok, click)
                .setNegativeButton(android.R.string.cancel, click)
                .show();
    }
}
