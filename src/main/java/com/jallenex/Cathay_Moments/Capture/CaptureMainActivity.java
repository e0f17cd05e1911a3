package com.jallenex.Cathay_Moments.Capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.jallenex.Cathay_Moments.Capture.CaptureLanding.CaptureMainCameraFragment;
import com.jallenex.Cathay_Moments.FirebaseHelper;
import com.jallenex.Cathay_Moments.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;

/**
 * Photo maker. Its screens are framework fragments placed in R.id.container, starting with the
 * camera landing. It holds what they hand on: the captured file, the camera id, the composed photo
 * and the chosen template, and it puts stickers on the photo layout of the current editor.
 */
public class CaptureMainActivity extends AppCompatActivity {

    /**
     * Static, so the chosen template is shared by every instance and outlives recreation of the
     * activity within the process; the setter needs no instance.
     */
    private static int selectedtemplateId;
    /**
     * These fields are not saved in the instance state, so a recreated activity starts with them
     * empty.
     */
    private File mCapturedImage;
    private int mcamaeraId;
    private Bitmap mfinalphoto;
    // The sticker being moved; it shows its frame until the edit ends.
    private View currentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new FirebaseHelper(this).trackScreen(getClass().getSimpleName());
        setContentView(R.layout.activity_capture_main);
        // Only on first creation: after recreation the fragment manager restores its own screen,
        // and replacing here would put the camera back over it.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.container, new CaptureMainCameraFragment())
                    .commit();
        }
    }

    public File getmCapturedImage() {
        return mCapturedImage;
    }

    public void setmCapturedImage(File capturedImage) {
        mCapturedImage = capturedImage;
    }

    public int getMcamaeraId() {
        return mcamaeraId;
    }

    public void setMcamaeraId(int cameraId) {
        mcamaeraId = cameraId;
    }

    public Bitmap getMfinalphoto() {
        return mfinalphoto;
    }

    public void setMfinalphoto(Bitmap finalphoto) {
        mfinalphoto = finalphoto;
    }

    public static void setSelectedtemplateId(int templateId) {
        selectedtemplateId = templateId;
    }

    public int getSelectedtemplateId() {
        return selectedtemplateId;
    }

    /** Shows the template in the large view of the template list. */
    public void imageviewupdate(int drawable) {
        // Searched in the whole window, so a screen holding imageViewMain must be showing.
        ImageView imageViewMain = findViewById(R.id.imageViewMain);
        imageViewMain.setImageResource(drawable);
    }

    public void addStickerView(int drawable) {
        ImageView sticker = new ImageView(this);
        sticker.setImageResource(drawable);
        addSticker(sticker);
    }

    public void addStickerView(Bitmap bitmap) {
        ImageView sticker = new ImageView(this);
        sticker.setImageBitmap(bitmap);
        addSticker(sticker);
    }

    /** Ends the current edit: the sticker stays where it is and its frame is hidden. */
    public void disableCurrentEdit() {
        if (currentEdit != null) {
            currentEdit.setBackground(null);
            currentEdit = null;
        }
    }

    private void addSticker(final ImageView sticker) {
        // The editor's photo layout must be on screen when a sticker is added.
        RelativeLayout photoLayout = findViewById(R.id.photo_taken_layout);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        sticker.setAdjustViewBounds(true);
        // A sticker is at most half the layout each way, e.g. 540 px wide in a 1080 px layout; the
        // floor of 1 keeps the cap positive while the layout has no size yet.
        sticker.setMaxWidth(Math.max(photoLayout.getWidth() / 2, 1));
        sticker.setMaxHeight(Math.max(photoLayout.getHeight() / 2, 1));
        // Drags by raw screen coordinates, since coordinates relative to the sticker shift as the
        // sticker itself moves.
        sticker.setOnTouchListener(new View.OnTouchListener() {
            private float lastX, lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        startEdit(v);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        // Taking the down event is what makes the move events arrive.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        v.setTranslationX(v.getTranslationX() + event.getRawX() - lastX);
                        v.setTranslationY(v.getTranslationY() + event.getRawY() - lastY);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        return true;
                    default:
                        return true;
                }
            }
        });
        photoLayout.addView(sticker, params);
        startEdit(sticker);
    }

    private void startEdit(View sticker) {
        // Only one sticker shows its frame at a time.
        disableCurrentEdit();
        currentEdit = sticker;
        sticker.setBackgroundResource(R.drawable.sticker_edit_frame);
        // Draws the touched sticker above the others, so it also gets touches first.
        sticker.bringToFront();
    }

    /** Back leaves each step that put itself on the back stack, and the activity after the last. */
    @Override
    public void onBackPressed() {
        // The screens are framework fragments, so the framework fragment manager holds their back
        // stack.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context so ViewPump's inflation interceptors apply to this activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
