/*
 * getTakePhoto lazily makes one TakePhoto; onActivityResult turns its camera or gallery answer
 * into file paths for takeSuccess.
 */
package com.jph.takephoto.app;

// Stand-in for the outside photo library com.jph.takephoto, written from this app's calls: a
// fragment that hands out a TakePhoto and turns the camera's or gallery's answer into image files
// for takeSuccess.

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TakePhotoFragment extends Fragment {
    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) takePhoto = new TakePhoto(this);
        return takePhoto;
    }

    public void takeSuccess(TResult result) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks end here with no callback, and unreadable images are dropped, unlike the
        // library's takeCancel and takeFail.
        if (takePhoto == null || resultCode != Activity.RESULT_OK) return;
        ArrayList<Uri> uris = new ArrayList<>();
        if (requestCode == TakePhoto.CAPTURE) {
            uris.add(takePhoto.outputUri);
        } else if (requestCode == TakePhoto.PICK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && uris.size() < takePhoto.limit; i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        ArrayList<TImage> images = new ArrayList<>();
        for (Uri uri : uris) {
            String path = toPath(uri);
            if (path != null) images.add(new TImage(path));
        }
        if (!images.isEmpty()) takeSuccess(new TResult(images));
    }

    /** A file Uri is used as it is; a content Uri is copied into the cache folder. */
    private String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File file = new File(getActivity().getCacheDir(), "take_" + System.nanoTime() + ".jpg");
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
