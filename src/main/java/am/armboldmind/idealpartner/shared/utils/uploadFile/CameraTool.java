package am.armboldmind.idealpartner.shared.utils.uploadFile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * Builds the camera capture intent. The photo goes to a new file of this app, shared with the
 * camera through the FileProvider "<package>.fileprovider" (res/xml/file_paths).
 */
public class CameraTool {
    private Activity mActivity;
    private String mPrefix;
    private String mPhotoPath;

    public CameraTool(Activity activity, String prefix) {
        this.mActivity = activity;
        this.mPrefix = prefix;
    }

    /**
     * Creates the file the camera writes to; its path is kept for getPhotoPath.
     *
     * @throws IOException when the file cannot be created
     */
    public Intent takeProfilePhotoIntent() throws IOException {
        File directory = mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (directory == null) {
            // No external storage: the cache directory is shared as well.
            directory = mActivity.getCacheDir();
        }
        File photo = File.createTempFile(mPrefix + "_" + System.currentTimeMillis() + "_", ".jpg", directory);
        mPhotoPath = photo.getAbsolutePath();

        Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * The file of the last capture intent; null before the first.
     */
    public String getPhotoPath() {
        return mPhotoPath;
    }
}
