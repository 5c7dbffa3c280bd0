package me.garlenex.sdktool.sdkProxy;

/**
 * SKELETON: to be written.
 */
public class FileExploreSDK extends BaseSDKProxy {
    private static FileExploreSDK instance = null;

    public static FileExploreSDK getInstance() {
        if (instance == null) {
            instance = new FileExploreSDK();
        }
        return instance;
    }

    private FileExploreSDK() {
    }

    public void openFileExplore(String path, String title) {
    }
}
