package com.jallenex.Cathay_Moments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.Camera;
import android.media.ExifInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The stand-in device's camera, as a phone's: a back camera (id 0) whose sensor is turned 90
 * degrees and a front one (id 1) turned 270. Its shutter hands over a real JPEG in the sensor's
 * landscape orientation, of a scene that stands upright red on the left half and blue on the
 * right, so that a turn and a mirror show; the rotation asked with Camera.Parameters.setRotation
 * goes into the EXIF orientation (none asked: no tag).
 */
@Implements(Camera.class)
public class DeviceCamera extends ShadowCamera {

    public static void registerPhoneCameras() {
        // Facing constants are 0 for back and 1 for front, so these are also the camera ids the
        // tests expect.
        register(Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        register(Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
    }

    private static void register(int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        // Info is keyed by facing, which is why the camera id equals the facing constant.
        addCameraInfo(facing, info);
    }

    public static byte[] picture(int width, int height) {
        return jpeg(scene(width, height));
    }

    private static Bitmap scene(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        // Splits at width/2f, so an odd width divides mid-pixel.
        canvas.drawRect(0, 0, width / 2f, height, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(width / 2f, 0, width, height, paint);
        return bitmap;
    }

    private static byte[] jpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        // The raw callback is never called.
        if (shutter != null) {
            shutter.onShutter();
        }
        if (jpeg != null) {
            // The JPEG is delivered synchronously on the caller's thread, with a null camera
            // argument.
            jpeg.onPictureTaken(sensorPicture(), null);
        }
    }

    private byte[] sensorPicture() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        getCameraInfo(getLastOpenedCameraId(), info);
        Matrix toSensor = new Matrix();
        // Turning the upright 600x800 scene by -orientation gives the sensor's 800x600 frame: -90
        // for the back camera, -270 for the front.
        toSensor.postRotate(-info.orientation);
        Bitmap upright = scene(600, 800);
        byte[] frame = jpeg(Bitmap.createBitmap(upright, 0, 0, upright.getWidth(), upright.getHeight(), toSensor, true));
        // setRotation stores "rotation" in the parameters. When it is absent, the frame goes out
        // with no EXIF tag.
        String rotation = getParameters().get("rotation");
        if (rotation == null) {
            return frame;
        }
        try {
            // ExifInterface writes through a file path, so the frame goes through a temp file.
            File file = File.createTempFile("frame", ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(frame);
            }
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            int degrees = Integer.parseInt(rotation);
            // Any value other than 90, 180 or 270 becomes ORIENTATION_NORMAL.
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(degrees == 90 ? ExifInterface.ORIENTATION_ROTATE_90
                    : degrees == 180 ? ExifInterface.ORIENTATION_ROTATE_180
                    : degrees == 270 ? ExifInterface.ORIENTATION_ROTATE_270 : ExifInterface.ORIENTATION_NORMAL));
            exif.saveAttributes();
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            // Made unchecked because takePicture cannot throw IOException.
            throw new IllegalStateException(e);
        }
    }
}
