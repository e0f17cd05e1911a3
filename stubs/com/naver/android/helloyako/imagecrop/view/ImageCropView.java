// Stand-in for the image crop library's ImageCropView (the library is not served by any registry):
// shows the image at the given path or URI upright (its EXIF rotation applied), fitted into the
// view, and crops the largest centred frame of the given aspect ratio. It has no pinch or drag.
package com.naver.android.helloyako.imagecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class ImageCropView extends ImageView {
    private Bitmap image;
    private int aspectX = 1;
    private int aspectY = 1;

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImageFilePath(String path) {
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new java.io.File(path));
        try {
            Bitmap decoded;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                decoded = BitmapFactory.decodeStream(in);
            }
            int degrees = 0;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                        : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            }
            if (decoded != null && degrees != 0) {
                Matrix rotation = new Matrix();
                rotation.postRotate(degrees);
                decoded = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), rotation, true);
            }
            image = decoded;
        } catch (IOException | SecurityException e) {
            Log.d("ImageCropView", "Cannot open " + path + ": " + e.getMessage());
            image = null;
        }
        setImageBitmap(image);
    }

    public void setAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
    }

    /**
     * Always false because nothing here scales, unlike the real view, which reports a pinch in
     * progress.
     */
    public boolean isChangingScale() {
        return false;
    }

    /** The centred crop of the aspect ratio, at the image's own resolution; null with no image. */
    public Bitmap getCroppedImage() {
        if (image == null) {
            return null;
        }
        int width = image.getWidth();
        int height = width * aspectY / aspectX;
        if (height > image.getHeight()) {
            height = image.getHeight();
            width = height * aspectX / aspectY;
        }
        return Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2, width, height);
    }
}
