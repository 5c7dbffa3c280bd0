// Stand-in for the ad network's SDK, which can't be had here: plays an ad of the asked type to its end, with nothing on screen.
package vendor;

/**
 * Each ad played gets an id made of its type and its number.
 */
public class AdNetwork {
    public interface Listener {
        void onShown(String adId);

        void onClosed(String adId);
    }

    private int played = 0;

    /**
     * Tells the listener that the ad is shown, then that it is closed.
     */
    public void show(int type, Listener listener) {
        played++;
        String adId = type + "-" + played;
        listener.onShown(adId);
        listener.onClosed(adId);
    }
}
