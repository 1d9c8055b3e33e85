/*
 * Stand-in for the Crop library's com.soundcloud.android.crop.CropImageActivity: without asking the user,
 * it crops the centred square of the source image (the intent's data) and writes it as a PNG to the
 * destination (MediaStore.EXTRA_OUTPUT), then returns RESULT_OK; on an IOException (say, a missing
 * source) RESULT_CANCELED.
 */
package com.soundcloud.android.crop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getData();
        Uri destination = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
        try {
            Bitmap image;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                image = BitmapFactory.decodeStream(in);
            }
            int side = Math.min(image.getWidth(), image.getHeight());
            Bitmap square = Bitmap.createBitmap(image, (image.getWidth() - side) / 2,
                    (image.getHeight() - side) / 2, side, side);
            try (OutputStream out = getContentResolver().openOutputStream(destination)) {
                square.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            setResult(RESULT_OK);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
