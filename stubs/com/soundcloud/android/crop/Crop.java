/*
 * Stand-in for the Crop library's com.soundcloud.android.crop.Crop: starts the image picker,
 * and starts CropImageActivity to crop a source image into a destination.
 */
package com.soundcloud.android.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class Crop {
    public static final int REQUEST_PICK = 9162;
    public static final int REQUEST_CROP = 6709;

    private final Uri source;
    private final Uri destination;

    private Crop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    public static Crop of(Uri source, Uri destination) {
        return new Crop(source, destination);
    }

    /** CropImageActivity always crops a square. */
    public Crop asSquare() {
        return this;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.setData(source);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
