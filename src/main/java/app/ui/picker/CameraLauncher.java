/*
 * On denial c passes fb.b_2.b to the host's onPermissionDenied; a picks an output name, reserves a
 * destination as either a FileProvider file or a new MediaStore image row, records it in the
 * config's u0 and starts the image-capture intent writing there.
 */
package app.ui.picker;

import J.S0_2;

import b9.a0_2;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.luck.picture.lib.service.ForegroundService;

import java.io.File;

public final class CameraLauncher implements fb.c_2 {
    public final PictureFragment host;

    public CameraLauncher(PictureFragment host) {
        this.host = host;
    }

    @Override
    public final void c() {
        PictureFragment frag = host;
        frag.onPermissionDenied(fb.b_2.b);
    }

    @Override
    public final void a() {
        PictureFragment frag = host;
        if (a0_2.d(frag.g())) {
            return;
        }
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // If no activity can handle the capture intent, the method returns without any callback.
        if (cameraIntent.resolveActivity(frag.g().getPackageManager()) != null) {
            ForegroundService.a(frag.b0());
            Context context = frag.b0();
            Ta.b_2 appConfig = frag.config;
            Uri cameraUri;
            String cameraPath;
            // Name rule: an empty n0 gives an empty name, flag b keeps n0 as given, otherwise
            // current millis are prefixed, e.g. n0 "a.jpg" at 123 ms gives "123_a.jpg".
            if (TextUtils.isEmpty(appConfig.n0)) {
                cameraPath = "";
            } else if (appConfig.b) {
                cameraPath = appConfig.n0;
            } else {
                cameraPath = System.currentTimeMillis() + "_" + appConfig.n0;
            }
            // File route when jb.i_2.a() is false or q0 is set: u0 stores the absolute path and
            // the uri comes from FileProvider under the package name plus ".luckProvider";
            // otherwise u0 stores the MediaStore row's content uri.
            if (!jb.i_2.a() || !TextUtils.isEmpty(appConfig.q0)) {
                File cameraFile = jb.h_2.b(context, cameraPath, appConfig.d, appConfig.q0, 1);
                appConfig.u0 = cameraFile.getAbsolutePath();
                cameraUri = FileProvider.d(context, context.getPackageName() + ".luckProvider", cameraFile);
            } else {
                String outputCameraMimeType = appConfig.z;
                Context appContext = context.getApplicationContext();
                Uri[] cameraUriHolder = {null};
                String outputCameraUriStr = Environment.getExternalStorageState();
                String lng = S0_2.f(System.currentTimeMillis());
                ContentValues contentValues = new ContentValues(3);
                if (TextUtils.isEmpty(cameraPath)) {
                    contentValues.put("_display_name", jb.b_2.c("IMG_"));
                } else {
                    // The display name drops the extension, so "123_a.jpg" becomes "123_a"; a name
                    // without a dot gets jb.b_2.c("IMG_") instead.
                    if (cameraPath.lastIndexOf(".") == -1) {
                        contentValues.put("_display_name", jb.b_2.c("IMG_"));
                    } else {
                        contentValues.put("_display_name", cameraPath.substring(0, cameraPath.lastIndexOf(".")));
                    }
                }
                // An empty or video MIME type falls back to image/jpeg, since this intent captures
                // a still image.
                contentValues.put("mime_type", TextUtils.isEmpty(outputCameraMimeType) || outputCameraMimeType.startsWith("video") ? "image/jpeg" : outputCameraMimeType);
                if (jb.i_2.a()) {
                    contentValues.put("datetaken", lng);
                    contentValues.put("relative_path", "DCIM/Camera");
                }
                // Any storage state other than mounted inserts into internal storage.
                if (outputCameraUriStr.equals("mounted")) {
                    cameraUriHolder[0] = appContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                } else {
                    cameraUriHolder[0] = appContext.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, contentValues);
                }
                Uri insertedUri = cameraUriHolder[0];
                // insert may return null; u0 then becomes null and the check below skips the
                // launch.
                appConfig.u0 = insertedUri != null ? insertedUri.toString() : null;
                cameraUri = insertedUri;
            }
            if (cameraUri != null) {
                if (frag.config.C) {
                    cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                }
                cameraIntent.putExtra("output", cameraUri);
                // 909 is the request code handed to frag.V, so the result must be matched against
                // it.
                frag.V(cameraIntent, 909, null);
            }
        }
    }
}
