package me.garlenex.sdktool.sdkProxy;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.garlenex.sdktool.SDK;
import me.garlenex.sdktool.SDKDefine;
import me.garlenex.sdktool.arg.MultiPathArg;
import me.garlenex.sdktool.arg.SinglePathArg;
import me.garlenex.sdktool.listener.IActivityListener;
import me.garlenex.sdktool.utils.JSONUtils;

import org.json.JSONObject;

/**
 * Picks images from the album and takes photos with the camera app; the results come back as
 * file paths. Also reads image files for the game.
 */
public class PhotographSDK extends BaseSDKProxy implements IActivityListener {
    private static final int REQUEST_ALBUM = 0x5f02;
    private static final int REQUEST_TAKE = 0x5f03;
    private static PhotographSDK instance = null;
    private Activity activity;
    /**
     * How many images the open album may give back.
     */
    private int maxCount = 1;

    public static PhotographSDK getInstance() {
        if (instance == null) {
            instance = new PhotographSDK();
        }
        return instance;
    }

    private PhotographSDK() {
    }

    @Override
    public void onApplicationCreate(Application application) {
        SDK.getInstance().addActivityListener(this);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        this.activity = activity;
    }

    /**
     * param is JSON text; its "maxCount" above 1 lets the player pick that many images.
     */
    public void openPhotoAlbum(String param) {
        JSONObject json = JSONUtils.getJsonObject(param);
        maxCount = null != json ? Math.max(1, json.optInt("maxCount", 1)) : 1;
        start(new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1), REQUEST_ALBUM);
    }

    /**
     * The camera app hands back a small bitmap, which is saved in the cache folder.
     */
    public void openTakePhoto() {
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE);
    }

    /**
     * Without an app to handle the intent, the result is a failure.
     */
    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            onActivityResult(requestCode, Activity.RESULT_FIRST_USER, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean ok = Activity.RESULT_OK == resultCode && null != data;
        int fail = Activity.RESULT_CANCELED == resultCode ? SDKDefine.CANCEL : SDKDefine.FAILED;
        if (REQUEST_ALBUM == requestCode) {
            List<String> paths = new ArrayList<>();
            ClipData clip = ok ? data.getClipData() : null;
            int count = null != clip ? clip.getItemCount() : ok ? 1 : 0;
            for (int i = 0; i < Math.min(count, maxCount); i++) {
                String path = FileExploreSDK.toPath(null != clip ? clip.getItemAt(i).getUri() : data.getData());
                if (null != path) {
                    paths.add(path);
                }
            }
            SDK.getInstance().onPhotoSelectResult(new MultiPathArg(paths.isEmpty() ? fail : SDKDefine.SUCCESS, paths));
        } else if (REQUEST_TAKE == requestCode) {
            String path = ok ? save((Bitmap) data.getParcelableExtra("data")) : null;
            SDK.getInstance().onPhotoTakeResult(new SinglePathArg(null != path ? SDKDefine.SUCCESS : fail,
                    null != path ? path : ""));
        }
    }

    private static String save(Bitmap bitmap) {
        try {
            File file = File.createTempFile("photo", ".jpg", SDK.getInstance().getContext().getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The file's bytes, null when it is not an image.
     */
    public byte[] getImageDatas(String path) {
        if (null == getImageSize(path)) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            FileExploreSDK.copy(new FileInputStream(path), out);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The image scaled down to fit in width x height, as PNG; null when the file is not an image.
     */
    public byte[] getThumbImageDatas(String path, int width, int height) {
        int[] size = getImageSize(path);
        if (null == size || width <= 0 || height <= 0) {
            return null;
        }
        float scale = Math.min(1f, Math.min((float) width / size[0], (float) height / size[1]));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = (int) (1 / scale);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (null == bitmap) {
            return null;
        }
        bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(size[0] * scale)),
                Math.max(1, Math.round(size[1] * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Width and height, null when the file is not an image.
     */
    public int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 ? new int[]{options.outWidth, options.outHeight} : null;
    }
}
