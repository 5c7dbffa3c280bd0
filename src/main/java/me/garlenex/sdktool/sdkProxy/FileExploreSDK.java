package me.garlenex.sdktool.sdkProxy;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import me.garlenex.sdktool.SDK;
import me.garlenex.sdktool.SDKDefine;
import me.garlenex.sdktool.arg.SinglePathArg;
import me.garlenex.sdktool.listener.IActivityListener;

/**
 * Lets the player choose a file in the system file picker; the chosen file's path, or a cancel,
 * comes back as onFileSelectResult. Also holds the file helpers that PhotographSDK and HttpSDK
 * share.
 */
public class FileExploreSDK extends BaseSDKProxy implements IActivityListener {
    private static final int REQUEST_CODE = 0x5f01;
    private static FileExploreSDK instance = null;
    private Activity activity;

    public static FileExploreSDK getInstance() {
        if (instance == null) {
            instance = new FileExploreSDK();
        }
        return instance;
    }

    private FileExploreSDK() {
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
     * The system picker starts in the folder at path when it lies under the device's external
     * storage; elsewhere the picker chooses where it starts.
     */
    public void openFileExplore(String path, String title) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        String root = Environment.getExternalStorageDirectory().getPath();
        String folder = null == path ? "" : new File(path).getPath();
        if (folder.equals(root) || folder.startsWith(root + "/")) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, DocumentsContract.buildDocumentUri(
                    "com.android.externalstorage.documents", "primary:" + folder.substring(root.length()).replaceFirst("/", "")));
        }
        activity.startActivityForResult(Intent.createChooser(intent, title), REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_CODE != requestCode) {
            return;
        }
        String path = Activity.RESULT_OK == resultCode && null != data ? toPath(data.getData()) : null;
        int code = null != path ? SDKDefine.SUCCESS : Activity.RESULT_CANCELED == resultCode ? SDKDefine.CANCEL : SDKDefine.FAILED;
        SDK.getInstance().onFileSelectResult(new SinglePathArg(code, null != path ? path : ""));
    }

    /**
     * A file path for a picked file: a file URI's own path, or a copy in the cache folder of a
     * content URI's data; null when it can't be read.
     */
    static String toPath(Uri uri) {
        if (null == uri) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try {
            InputStream in = SDK.getInstance().getContext().getContentResolver().openInputStream(uri);
            File file = File.createTempFile("pick", "_" + new File(uri.getLastPathSegment()).getName(),
                    SDK.getInstance().getContext().getCacheDir());
            copy(in, new FileOutputStream(file));
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies all of in to out and closes both.
     */
    static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
