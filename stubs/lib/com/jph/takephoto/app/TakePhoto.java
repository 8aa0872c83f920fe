package com.jph.takephoto.app;

// Stand-in for the outside photo library com.jph.takephoto, written from this app's calls: starts
// the system camera or gallery for the fragment; the answer comes back to
// TakePhotoFragment.onActivityResult.

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

public class TakePhoto {
    static final int CAPTURE = 1001, PICK = 1002;

    private final Fragment fragment;
    Uri outputUri;
    int limit = 1;

    TakePhoto(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Camera: the photo is written to outputUri. */
    public void onPickFromCapture(Uri outputUri) {
        this.outputUri = outputUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fragment.startActivityForResult(intent, CAPTURE);
    }

    /** Gallery, up to limit images. */
    public void onPickMultiple(int limit) {
        this.limit = limit;
        // Opens the system picker here, not the library's own album screen.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        fragment.startActivityForResult(intent, PICK);
    }

    /** Gallery, one image. */
    public void onPickFromGallery() {
        limit = 1;
        fragment.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK);
    }
}
