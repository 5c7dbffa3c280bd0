package me.garlenex.sdktool.sdkProxy;

/**
 * SKELETON: to be written.
 */
public class PhotographSDK extends BaseSDKProxy {
    private static PhotographSDK instance = null;

    public static PhotographSDK getInstance() {
        if (instance == null) {
            instance = new PhotographSDK();
        }
        return instance;
    }

    private PhotographSDK() {
    }

    public void openPhotoAlbum(String param) {
    }

    public void openTakePhoto() {
    }

    public byte[] getImageDatas(String path) {
        return null;
    }

    public byte[] getThumbImageDatas(String path, int width, int height) {
        return null;
    }

    public int[] getImageSize(String path) {
        return null;
    }
}
