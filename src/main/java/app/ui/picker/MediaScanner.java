/*
 * Scanning starts in the constructor, which connects at once using the activity's application
 * context. When connected, an empty or null path disconnects right away; otherwise the path is
 * scanned and the connection is released in onScanCompleted.
 */
package app.ui.picker;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

/**
 * 通过 MediaScannerConnection 扫描指定路径，扫描完成后断开连接
 */
public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    public final MediaScannerConnection connection;
    public final String path;

    public MediaScanner(FragmentActivity activity, String path) {
        this.path = path;
        this.connection = new MediaScannerConnection(activity.getApplicationContext(), this);
        connection.connect();
    }

    @Override
    public final void onMediaScannerConnected() {
        String scanPath = path;
        if (!TextUtils.isEmpty(scanPath)) {
            // A null MIME type lets the scanner infer the type from the file extension.
            connection.scanFile(scanPath, null);
        } else {
            connection.disconnect();
        }
    }

    @Override
    public final void onScanCompleted(String scannedPath, Uri uri) {
        connection.disconnect();
    }
}
