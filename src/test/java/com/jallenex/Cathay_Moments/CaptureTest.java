/*
 * Drives the capture activity through its screens under Robolectric and checks what each one shows
 * and writes. The screens covered are camera shot to editor, gallery pick to crop to editor,
 * template choice to template editor, and editor to preview with save, share and back. Camera and
 * media scanner calls go to the DeviceCamera and DeviceMediaScanner shadows. AppHost starts the
 * activities and runs the main looper. Storage, cameras and permissions are set up again before
 * each test, so every test starts from a fresh device.
 */
package com.jallenex.Cathay_Moments;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenex.Cathay_Moments.Capture.CaptureLanding.CaptureMainCameraFragment;
import com.jallenex.Cathay_Moments.Capture.CaptureMainActivity;
import com.jallenex.Cathay_Moments.Capture.PhotoTaken.CaptureGalleryChoosenFragment;
import com.jallenex.Cathay_Moments.Capture.PhotoTaken.CaptureImageCropFragment;
import com.jallenex.Cathay_Moments.Capture.PhotoTaken.CapturePhotoTakenFragment;
import com.jallenex.Cathay_Moments.Capture.PreviewSaveFragment;
import com.jallenex.Cathay_Moments.Capture.Template.TemplateAfterSelectFragment;
import com.jallenex.Cathay_Moments.Capture.Template.TemplateFragment;
import com.jallenex.Cathay_Moments.Capture.Template.TemplateRecyclerViewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The qualifiers fix the screen at 360 by 720 dp, which fixes how many strip items get laid out
 * and where the pixel checks fall.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceCamera.class, DeviceMediaScanner.class}, qualifiers = "w360dp-h720dp")
public class CaptureTest {

    // Runs before every test, ahead of any activity start. It resets storage and the
    // FileProvider's cached roots, registers both cameras and grants the camera permission.
    @Before
    public void device() throws ReflectiveOperationException {
        AppHost.deviceStorage();
        DeviceCamera.registerPhoneCameras();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    // Tests tell which screen is showing by the class of the fragment in the container.
    private static Fragment current(CaptureMainActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    // Reads, through the Robolectric shadow, the drawable resource id that the ImageView's
    // drawable was created from.
    private static int resourceOf(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    // Starts a fresh activity with no intent. For the front camera the switch is clicked once,
    // which moves from id 0 to id 1. The looper is idled after the shutter, so the editor fragment
    // is in place before the caller reads it.
    private static CaptureMainActivity shoot(boolean front) {
        CaptureMainActivity capture = AppHost.start(CaptureMainActivity.class, null);
        if (front) {
            capture.findViewById(R.id.capture_switch_camera).performClick();
        }
        capture.findViewById(R.id.capture_landing_camera).performClick();
        AppHost.idle();
        return capture;
    }

    @Test
    public void shutterOpensTheEditorOnASquarePhotoMirroredForTheFrontCamera() {
        CaptureMainActivity back = shoot(false);
        assertTrue(current(back) instanceof CapturePhotoTakenFragment);
        Bitmap photo = back.getMfinalphoto();
        assertEquals(photo.getWidth(), photo.getHeight());
        assertEquals(Color.RED, redOrBlue(photo.getPixel(5, 5)));
        assertEquals(Color.BLUE, redOrBlue(photo.getPixel(photo.getWidth() - 5, 5)));
        assertEquals(0, back.getMcamaeraId());

        CaptureMainActivity front = shoot(true);
        assertEquals(1, front.getMcamaeraId());
        Bitmap mirrored = front.getMfinalphoto();
        assertEquals(Color.BLUE, redOrBlue(mirrored.getPixel(5, 5)));
        assertEquals(Color.RED, redOrBlue(mirrored.getPixel(mirrored.getWidth() - 5, 5)));
    }

    // Compares the channels rather than exact colours because the frames pass through JPEG
    // compression. A tie between red and blue counts as BLUE.
    private static int redOrBlue(int pixel) {
        return Color.red(pixel) > Color.blue(pixel) ? Color.RED : Color.BLUE;
    }

    /** Picks a 1600x1200 photo, stored turned, from the gallery; the crop screen opens on it. */
    private static void pickFromGallery(CaptureMainActivity capture) throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(DeviceCamera.picture(1600, 1200));
        }
        // The EXIF tag says the stored 1600x1200 picture must be turned 90 degrees, so upright it
        // is 1200 wide and 1600 tall.
        ExifInterface exif = new ExifInterface(picked.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        capture.findViewById(R.id.capture_gallery_button).performClick();
        // The gallery button starts a chooser for a result, and the chooser wraps a GET_CONTENT
        // intent.
        Intent chooser = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Answers the chooser with the file's Uri, as a gallery app would.
        shadowOf(capture).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppHost.idle();
        assertTrue(current(capture) instanceof CaptureImageCropFragment);
    }

    @Test
    public void galleryPhotoIsCroppedSquareSavedScannedAndEdited() throws Exception {
        // Keeps the controller so the activity can be recreated later, as on a screen turn.
        ActivityController<CaptureMainActivity> controller = Robolectric.buildActivity(CaptureMainActivity.class).setup();
        pickFromGallery(controller.get());
        // The screen turns: the crop screen comes back on the same photo.
        CaptureMainActivity capture = controller.recreate().get();
        // Idling lets the restored fragment transaction finish before the screen is checked.
        AppHost.idle();
        assertTrue(current(capture) instanceof CaptureImageCropFragment);

        capture.findViewById(R.id.confirm_crop).performClick();
        AppHost.idle();
        assertTrue(current(capture) instanceof CaptureGalleryChoosenFragment);
        File cropped = capture.getmCapturedImage();
        // The DCIM folder is the one that AppHost.deviceStorage placed under the external storage
        // root.
        assertTrue(cropped.getParent().endsWith("DCIM/Cathay Moments"));
        // The media scanner shadow records every path the app asks it to scan.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(cropped.getAbsolutePath()));
        Bitmap square = BitmapFactory.decodeFile(cropped.getAbsolutePath());
        // The square takes the shorter side: 1600x1200 gives 1200 by 1200.
        assertEquals(1200, square.getWidth());
        assertEquals(1200, square.getHeight());
        // Turned upright: the left (red) half of the stored picture is on top.
        assertEquals(Color.RED, redOrBlue(square.getPixel(600, 5)));
        // x 600 is the middle column, and y 1195 is 5 pixels from the bottom, which must be blue
        // after the turn.
        assertEquals(Color.BLUE, redOrBlue(square.getPixel(600, 1195)));
        assertNotNull(((ImageView) capture.findViewById(R.id.imageView)).getDrawable());
        assertTextTabTakesText(capture);
    }

    /** The text tab's field takes plain text from the keyboard. */
    private static void assertTextTabTakesText(CaptureMainActivity capture) {
        // Opens the text tab, so the text field below is on screen.
        capture.findViewById(R.id.text_button_layout).performClick();
        int type = ((EditText) capture.findViewById(R.id.add_text_1)).getInputType();
        // Only the class bits are compared, so flags such as multi-line or capitalisation don't
        // affect the check.
        assertEquals(InputType.TYPE_CLASS_TEXT, type & InputType.TYPE_MASK_CLASS);
    }

    @Test
    public void leavingTheCropBeforeItsScanEndsIsSafe() throws Exception {
        ActivityController<CaptureMainActivity> controller = Robolectric.buildActivity(CaptureMainActivity.class).setup();
        CaptureMainActivity capture = controller.get();
        pickFromGallery(capture);
        // The scan is held from before the crop confirm until the activity has been stopped and
        // its state saved. The scan therefore ends while the app is in the background, and the
        // editor must still open on resume.
        DeviceMediaScanner.hold();
        capture.findViewById(R.id.confirm_crop).performClick();
        // Home: the editor opens when the person comes back.
        controller.pause().stop().saveInstanceState(new Bundle());
        DeviceMediaScanner.release();
        controller.start().resume();
        AppHost.idle();
        assertTrue(current(capture) instanceof CaptureGalleryChoosenFragment);

        // Back leaves the editor for the crop screen, whose confirm button is then clicked a
        // second time.
        capture.onBackPressed();
        AppHost.idle();
        DeviceMediaScanner.hold();
        capture.findViewById(R.id.confirm_crop).performClick();
        // Back: the landing stays.
        capture.onBackPressed();
        AppHost.idle();
        DeviceMediaScanner.release();
        AppHost.idle();
        assertTrue(current(capture) instanceof CaptureMainCameraFragment);
    }

    @Test
    public void stickerCategoriesScrollTheStripAndStickersAndTextGoOnThePhoto() {
        CaptureMainActivity capture = shoot(false);
        RecyclerView strip = capture.findViewById(R.id.recyclerView);
        // Picking the location category must scroll the strip away from item 0 so that item 29 is
        // visible.
        capture.findViewById(R.id.cat_location).performClick();
        AppHost.idle();
        LinearLayoutManager strip29 = (LinearLayoutManager) strip.getLayoutManager();
        assertTrue(strip29.findFirstVisibleItemPosition() > 0);
        assertTrue(strip29.findFirstVisibleItemPosition() <= 29 && 29 <= strip29.findLastVisibleItemPosition());
        // Only the chosen category shows its active drawable, and the other three show their off
        // drawables.
        assertEquals(R.drawable.cat_location_active, resourceOf(capture, R.id.cat_location));
        assertEquals(R.drawable.cat_festive_off, resourceOf(capture, R.id.cat_festive));
        assertEquals(R.drawable.cat_airport_off, resourceOf(capture, R.id.cat_airport));
        assertEquals(R.drawable.cat_tagline_off, resourceOf(capture, R.id.cat_tagline));

        RelativeLayout photo = capture.findViewById(R.id.photo_taken_layout);
        int before = photo.getChildCount();
        // Each click on strip items 28 and 29 adds one sticker view to the photo layout.
        strip.findViewHolderForAdapterPosition(28).itemView.findViewById(R.id.textView).performClick();
        strip.findViewHolderForAdapterPosition(29).itemView.findViewById(R.id.textView).performClick();
        AppHost.idle();
        assertEquals(before + 2, photo.getChildCount());
        ImageView second = (ImageView) photo.getChildAt(photo.getChildCount() - 1);
        assertEquals(R.drawable.sticker_culture_redpacketwithbp_1x1, shadowOf(second.getDrawable()).getCreatedFromResId());
        ImageView first = (ImageView) photo.getChildAt(photo.getChildCount() - 2);
        // Only the sticker added last has a background, and adding a new one clears the background
        // of the earlier one.
        assertNull(first.getBackground());
        assertNotNull(second.getBackground());

        assertTextTabTakesText(capture);
        // The text tab opened by the helper must stay visible for the text steps that follow.
        assertEquals(View.VISIBLE, capture.findViewById(R.id.capture_text_tab).getVisibility());
        // The colour button chosen here sets the field's text colour that is checked further down.
        capture.findViewById(R.id.kared_text_button).performClick();
        EditText text = capture.findViewById(R.id.add_text_1);
        text.setText("Hello");
        AppHost.idle();
        // Adding the text puts one more view on the photo, empties the field and keeps the chosen
        // colour.
        capture.findViewById(R.id.add_text_button).performClick();
        AppHost.idle();
        assertEquals(before + 3, photo.getChildCount());
        assertEquals("", text.getText().toString());
        assertEquals(Color.rgb(0xA5, 0x1E, 0x36), text.getCurrentTextColor());

        ImageView textSticker = (ImageView) photo.getChildAt(photo.getChildCount() - 1);
        assertNotNull(textSticker.getBackground());
        // Tapping the photo itself clears the background of the sticker added last.
        capture.findViewById(R.id.imageView).performClick();
        assertNull(textSticker.getBackground());
    }

    @Test
    public void templatesShowLargeAndLeadToTheirEditor() {
        CaptureMainActivity capture = AppHost.start(CaptureMainActivity.class, null);
        capture.findViewById(R.id.template_button_layout).performClick();
        AppHost.idle();
        assertTrue(current(capture) instanceof TemplateFragment);
        // Before any pick, the large view shows the first template.
        assertEquals(R.drawable.template_xmas_01_xmas, resourceOf(capture, R.id.imageViewMain));

        RecyclerView strip = capture.findViewById(R.id.recyclerView);
        // The strip has exactly one item for each entry in the template name array.
        assertEquals(TemplateRecyclerViewFragment.mtemplatename.length, strip.getAdapter().getItemCount());
        // getChildAt counts laid-out child views, not adapter positions. Index 3 equals position 3
        // only while the strip is still at its start.
        strip.getChildAt(3).performClick();
        assertEquals(R.drawable.template_a, resourceOf(capture, R.id.imageViewMain));

        capture.findViewById(R.id.capture_edit_page_next).performClick();
        AppHost.idle();
        assertTrue(current(capture) instanceof TemplateAfterSelectFragment);
        // The template picked in the strip becomes the editor's photo.
        assertEquals(R.drawable.template_a, resourceOf(capture, R.id.imageView));
        strip = capture.findViewById(R.id.recyclerView);
        // The first strip item adds its sticker to the photo layout.
        strip.getChildAt(0).findViewById(R.id.textView).performClick();
        assertTextTabTakesText(capture);
        RelativeLayout photo = capture.findViewById(R.id.photo_taken_layout);
        assertEquals(R.drawable.sticker_new_christmas_ball_1x1,
                shadowOf(((ImageView) photo.getChildAt(photo.getChildCount() - 1)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void previewShowsTheComposedPhotoSavesSharesAndGoesBack() throws Exception {
        CaptureMainActivity capture = shoot(false);
        RecyclerView strip = capture.findViewById(R.id.recyclerView);
        // Adds the first sticker, which is the one later found at the centre of the composed
        // photo.
        strip.getChildAt(0).findViewById(R.id.textView).performClick();
        AppHost.idle();
        capture.findViewById(R.id.capture_to_preview).performClick();
        AppHost.idle();
        assertTrue(current(capture) instanceof PreviewSaveFragment);
        // The preview's ImageView must show the same bitmap that the activity keeps as its final
        // photo.
        Bitmap composed = capture.getMfinalphoto();
        View photo = capture.findViewById(R.id.preview_image);
        assertEquals(composed, ((android.graphics.drawable.BitmapDrawable) ((ImageView) photo).getDrawable()).getBitmap());
        // The festive sticker (red disc) sits in the middle, the watermark (white) bottom right.
        int middle = composed.getPixel(composed.getWidth() / 2, composed.getHeight() / 2);
        // The red channel must lie within 8 of 0xD3.
        assertEquals(0xD3, Color.red(middle), 8);
        // This pixel is 40 from the right and 20 from the bottom. A green value above 150 tells
        // the watermark apart from the red and blue scene.
        int mark = composed.getPixel(composed.getWidth() - 40, composed.getHeight() - 20);
        assertTrue(Color.green(mark) > 150);

        capture.findViewById(R.id.preview_save).performClick();
        // Takes the first scanned path, which is the file the save button wrote.
        String saved = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        assertTrue(saved.contains("/DCIM/Cathay Moments/ImageName_"));
        Bitmap written = BitmapFactory.decodeFile(saved);
        assertEquals(composed.getWidth(), written.getWidth());

        // Share starts a chooser around a send intent. Its EXTRA_STREAM Uri must open through the
        // ContentResolver and decode to the composed photo's height.
        capture.findViewById(R.id.preview_share).performClick();
        Intent chooser = shadowOf(capture).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.jallenex.momentum_android.fileprovider", uri.getAuthority());
        try (InputStream in = capture.getContentResolver().openInputStream(uri)) {
            assertEquals(composed.getHeight(), BitmapFactory.decodeStream(in).getHeight());
        }

        // The toolbar's up arrow returns from the preview to the editor.
        AppHost.pressUp(capture.findViewById(R.id.preview_toolbar));
        AppHost.idle();
        assertTrue(current(capture) instanceof CapturePhotoTakenFragment);
    }
}
