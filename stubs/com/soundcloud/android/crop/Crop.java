/*
 * Stand-in for the Crop library's com.soundcloud.android.crop.Crop (short member names as the app calls
 * them): starts the image picker, and starts CropImageActivity to crop a source image into a destination.
 */
package com.soundcloud.android.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class Crop {
    private final Uri source;
    private final Uri destination;

    private Crop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, 9162);
    }

    public static Crop of(Uri source, Uri destination) {
        return new Crop(source, destination);
    }

    /** asSquare: CropImageActivity always crops a square. */
    public Crop a() {
        return this;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.setData(source);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
        activity.startActivityForResult(intent, 6709);
    }
}
