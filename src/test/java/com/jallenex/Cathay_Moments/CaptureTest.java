package com.jallenex.Cathay_Moments;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.jallenex.Cathay_Moments.Capture.CaptureMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceCamera.class, DeviceMediaScanner.class}, qualifiers = "w360dp-h720dp")
public class CaptureTest {

    static Fragment current(CaptureMainActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void explore() throws Exception {
        AppHost.deviceStorage();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        CaptureMainActivity capture = AppHost.start(CaptureMainActivity.class, null);
        System.out.println("landing " + current(capture) + AppHost.texts(capture.getWindow().getDecorView()));
        AppHost.savePng(capture.getWindow().getDecorView(), "landing");
        capture.findViewById(R.id.capture_landing_camera).performClick();
        AppHost.idle();
        System.out.println("editor " + current(capture) + AppHost.texts(capture.getWindow().getDecorView()));
        Bitmap photo = capture.getMfinalphoto();
        System.out.println("photo " + photo.getWidth() + "x" + photo.getHeight());
        AppHost.savePng(capture.getWindow().getDecorView(), "editor");
        capture.findViewById(R.id.cat_location).performClick();
        AppHost.idle();
        androidx.recyclerview.widget.RecyclerView strip = capture.findViewById(R.id.recyclerView);
        strip.getChildAt(0).findViewById(R.id.textView).performClick();
        strip.getChildAt(1).findViewById(R.id.textView).performClick();
        AppHost.idle();
        capture.findViewById(R.id.text_button_layout).performClick();
        capture.findViewById(R.id.kared_text_button).performClick();
        ((android.widget.EditText) capture.findViewById(R.id.add_text_1)).setText("Hello");
        AppHost.idle();
        capture.findViewById(R.id.add_text_button).performClick();
        AppHost.idle();
        AppHost.savePng(capture.getWindow().getDecorView(), "stickers");
        capture.findViewById(R.id.imageView).performClick();
        capture.findViewById(R.id.capture_to_preview).performClick();
        AppHost.idle();
        System.out.println("preview " + current(capture) + AppHost.texts(capture.getWindow().getDecorView()));
        AppHost.savePng(capture.getWindow().getDecorView(), "preview");
        capture.findViewById(R.id.preview_save).performClick();
        System.out.println("scanned " + org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths());
        capture.findViewById(R.id.preview_share).performClick();
        System.out.println("share " + shadowOf(capture).getNextStartedActivity());
        System.out.println("stack " + capture.getFragmentManager().getBackStackEntryCount() + " saved " + capture.getFragmentManager().isStateSaved());
        capture.onBackPressed();
        System.out.println("stack after " + capture.getFragmentManager().getBackStackEntryCount());
        AppHost.idle();
        System.out.println("back " + current(capture));
    }

    @Test
    public void exploreGallery() throws Exception {
        AppHost.deviceStorage();
        java.io.File picked = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) { out.write(DeviceCamera.picture(1200, 900)); }
        android.media.ExifInterface exif = new android.media.ExifInterface(picked.getAbsolutePath());
        exif.setAttribute(android.media.ExifInterface.TAG_ORIENTATION, String.valueOf(android.media.ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        CaptureMainActivity capture = AppHost.start(CaptureMainActivity.class, null);
        capture.findViewById(R.id.capture_gallery_button).performClick();
        android.content.Intent chooser = shadowOf(capture).getNextStartedActivityForResult().intent;
        System.out.println("chooser " + chooser + " " + chooser.getExtras());
        shadowOf(capture).receiveResult(chooser, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(picked)));
        AppHost.idle();
        System.out.println("crop " + current(capture) + AppHost.texts(capture.getWindow().getDecorView()));
        AppHost.savePng(capture.getWindow().getDecorView(), "crop");
        capture.findViewById(R.id.confirm_crop).performClick();
        AppHost.idle();
        System.out.println("after crop " + current(capture) + " scanned " + org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths());
        Bitmap p = capture.getMfinalphoto();
        System.out.println("photo " + p.getWidth() + "x" + p.getHeight() + " file " + capture.getmCapturedImage());
        AppHost.savePng(capture.getWindow().getDecorView(), "gallery");
    }

    @Test
    public void exploreTemplates() throws Exception {
        CaptureMainActivity capture = AppHost.start(CaptureMainActivity.class, null);
        capture.findViewById(R.id.template_button_layout).performClick();
        AppHost.idle();
        System.out.println("templates " + current(capture) + AppHost.texts(capture.getWindow().getDecorView()));
        AppHost.savePng(capture.getWindow().getDecorView(), "templates");
        androidx.recyclerview.widget.RecyclerView strip = capture.findViewById(R.id.recyclerView);
        strip.getChildAt(2).performClick();
        AppHost.idle();
        AppHost.savePng(capture.getWindow().getDecorView(), "templates2");
        capture.findViewById(R.id.capture_edit_page_next).performClick();
        AppHost.idle();
        System.out.println("after " + current(capture) + AppHost.texts(capture.getWindow().getDecorView()));
        strip = capture.findViewById(R.id.recyclerView);
        strip.getChildAt(0).findViewById(R.id.textView).performClick();
        AppHost.idle();
        AppHost.savePng(capture.getWindow().getDecorView(), "templates3");
        capture.findViewById(R.id.capture_preview_page_next).performClick();
        AppHost.idle();
        System.out.println("preview " + current(capture));
        AppHost.savePng(capture.getWindow().getDecorView(), "templates4");
    }
}
