/*
 * Shows a captured photo as an editing screen where stickers and coloured text can be laid over
 * it, then flattens the result for the preview step. setImage loads the file the host activity
 * holds, turns it upright from its EXIF orientation, scales it to cover the display, and gives the
 * bitmap to both the activity and the image view. onViewCreated sets up the toolbar, a sticker
 * list fragment with four category jumps, a switch between the sticker and text tabs, and the text
 * colour buttons; rendered text goes to the activity as a new sticker. Tapping the preview button
 * snapshots the whole photo layout with the watermark showing and opens PreviewSaveFragment.
 */
package com.jallenex.Cathay_Moments.Capture.PhotoTaken;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenex.Cathay_Moments.Capture.CaptureMainActivity;
import com.jallenex.Cathay_Moments.Capture.PreviewSaveFragment;
import com.jallenex.Cathay_Moments.FirebaseHelper;
import com.jallenex.Cathay_Moments.R;

import java.io.File;

/**
 * The host must be a CaptureMainActivity, because the fragment casts to it to get the captured
 * file, set the final photo, add stickers and end the current edit. Several views are found
 * through the activity rather than through the fragment's own view.
 */
public class CaptureGalleryChoosenFragment extends Fragment implements View.OnClickListener {
    /**
     * These are assigned in onViewCreated, and festiveOn and its three siblings dereference them,
     * so those methods must not run before then.
     */
    private ImageButton festive, airport, location, tagline;
    /**
     * Hidden when the screen opens and made visible only when the layout is captured for the
     * preview.
     */
    ImageView brushwing_watermark;
    public CaptureGalleryChoosenFragment() {
    }

    /**
     * Records the screen name with FirebaseHelper each time the view is created, then inflates the
     * layout without attaching it, because the framework adds it to the container.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
        new FirebaseHelper(getActivity()).trackScreen(this.getClass().getSimpleName());
        return inflater.inflate(R.layout.fragment_capture_photo_taken,container,false);
    }

    /**
     * Needs the activity's captured file to be set before the view is created, which the crop
     * screen does before opening this one. A missing file leaves both the image view and the
     * activity's final photo as they were.
     */
    public void setImage(){
        CaptureMainActivity mainact = (CaptureMainActivity)getActivity();
        File imgFile = mainact.getmCapturedImage();
        ImageView imageView = getActivity().findViewById(R.id.imageView);
        if (imgFile.exists()){
            Bitmap bitmap = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Asks for a 32-bit ARGB bitmap.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(),options);

            try
            {

                ExifInterface exif = new ExifInterface(imgFile.getAbsolutePath());
                // These EXIF orientations mean the stored pixels must be turned 90, 180 and 270
                // degrees to display upright; any other value leaves the matrix as identity.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                Matrix matrix = new Matrix();
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    matrix.postRotate(90);
                }
                else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    matrix.postRotate(180);
                }
                else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    matrix.postRotate(270);
                }
                // Rebuilds the bitmap through the matrix; an identity matrix keeps the same size
                // and orientation. If anything in this block throws, the catch below lets the
                // plain decode go on unrotated.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),matrix, true); // rotating bitmap
            }
            catch (Exception e)
            {

            }

            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int displayHeight = metrics.heightPixels;
            // Takes the larger of the two ratios, so the image covers the display in both
            // directions and overflows in one of them. Example: a 1080 x 1920 display and a 3000 x
            // 4000 bitmap give ratios of 0.36 and 0.48, and 0.48 scales the bitmap to 1440 x 1920.
            float scale = Math.max((float)metrics.widthPixels / (float)bitmap.getWidth(),(float)displayHeight / (float)bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale,scale);
            Bitmap bitmapFinal = Bitmap.createBitmap(bitmap, 0,0, bitmap.getWidth(),bitmap.getHeight(), matrix, true);

            int imageheight = imageView.getHeight();

            Rect r = new Rect();
            View content = getActivity().getWindow().getDecorView();
            content.getWindowVisibleDisplayFrame(r);
            // The scaled bitmap is the activity's final photo for now; the preview button later
            // replaces it with a snapshot of the composed layout.
            mainact.setMfinalphoto(bitmapFinal);
            imageView.setImageBitmap(bitmapFinal);
        }
    }

    /**
     * Jumps straight to the item with no animation.
     */
    private void scrollTo(RecyclerView recyclerView, int position){
        recyclerView.scrollToPosition(position);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Installs this screen's toolbar as the activity's action bar with a custom back icon and
        // no built-in title; the visible title is the separate text view set below.
        Toolbar toolbar = getActivity().findViewById(R.id.capture_taken_toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_button);

        setImage();

        brushwing_watermark = getActivity().findViewById(R.id.brushwing_watermark);
        // The watermark stays hidden while editing. bringToFront lifts it above the views already
        // in its parent, so it sits on top once shown.
        brushwing_watermark.setVisibility(View.INVISIBLE);
        brushwing_watermark.bringToFront();

        final TextView toolbar_title = getActivity().findViewById(R.id.capture_edit_page_title);
        // Starts with the sticker tab's title, and the tab handlers below swap it.
        toolbar_title.setText("Add Stickers");

        final ImageButton sticker_btn_image = view.findViewById(R.id.sticker_button);
        final ImageButton text_btn_image = view.findViewById(R.id.text_button);
        final TextView sticker_btn_text = view.findViewById(R.id.sticker_text);
        final TextView text_btn_text = view.findViewById(R.id.text_text);
        final RelativeLayout stickerButtonLayout = view.findViewById(R.id.sticker_button_layout);
        final RelativeLayout textButtonLayout = view.findViewById(R.id.text_button_layout);
        final RelativeLayout stickerTab = getView().findViewById(R.id.capture_sticker_tab);
        final LinearLayout textTab = getView().findViewById(R.id.capture_text_tab);

        festive = view.findViewById(R.id.cat_festive);
        airport = view.findViewById(R.id.cat_airport);
        location = view.findViewById(R.id.cat_location);
        tagline = view.findViewById(R.id.cat_tagline);

        // The sticker list goes into a slot inside this layout. commit() runs later, so the click
        // handlers below read the list and its category boundaries only when a button is tapped.
        StickerRecyclerViewFragment fragment = new StickerRecyclerViewFragment();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.sample_content_fragment, fragment);
        transaction.commit();

        festive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The categories share one list, in the order festive, airport, location and
                // tagline. Each button scrolls to where the previous category ends, so this first
                // one goes to position 0.
                scrollTo(fragment.mRecyclerView, 0);
                // After scrolling, only the tapped category's icon shows as active.
                festiveOn();
            }
        });

        airport.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Example: with festiveEnd at 12, the list jumps to item 12.
                scrollTo(fragment.mRecyclerView, fragment.festiveEnd);
                airportOn();
            }
        });

        location.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                scrollTo(fragment.mRecyclerView, fragment.airportEnd);
                locationOn();
            }
        });
        tagline.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                scrollTo(fragment.mRecyclerView, fragment.locationEnd);
                taglineOn();
            }
        });
        //Text input action start here

        Button addTextButton = view.findViewById(R.id.add_text_button);
        final ImageView addTextFrame = getActivity().findViewById(R.id.add_text_frame);
        final Button cxgreenTextButton = view.findViewById(R.id.cxgreen_text_button);
        final Button karedTextButton = view.findViewById(R.id.kared_text_button);
        final Button cxgoldTextButton = view.findViewById(R.id.cxgold_text_button);
        final Button cxgreyTextButton = view.findViewById(R.id.cxgrey_text_button);
        final Button cxblueTextButton = view.findViewById(R.id.cxblue_text_button);
        final Button cxyellowTextButton = view.findViewById(R.id.cxyellow_text_button);
        final Button cxwhiteTextButton = view.findViewById(R.id.cxwhite_text_button);
        final Button cxblackTextButton = view.findViewById(R.id.cxblack_text_button);

        View capture_to_preview = view.findViewById(R.id.capture_to_preview);
        // This fragment's own onClick handles the preview button, taps on the photo and taps on
        // the text frame.
        capture_to_preview.setOnClickListener(this);

        View capture_image_view = view.findViewById(R.id.imageView);
        capture_image_view.setOnClickListener(this);

        view.findViewById(R.id.add_text_frame).setOnClickListener(this);

        // The two tabs exclude each other. Each handler shows its own panel with the selected icon
        // and label colour, and hides the other panel with GONE so it takes up no space.
        stickerButtonLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toolbar_title.setText("Add Stickers");
                stickerTab.setVisibility(View.VISIBLE);
                sticker_btn_image.setImageResource(R.drawable.add_sticker_button);
                sticker_btn_text.setTextColor(Color.parseColor("#FFFFFF"));

                textTab.setVisibility(View.GONE);
                text_btn_image.setImageResource(R.drawable.add_text_off);
                text_btn_text.setTextColor(Color.parseColor("#75A0A1"));
            }
        });

        textButtonLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toolbar_title.setText("Insert Text");
                textTab.setVisibility(View.VISIBLE);
                text_btn_image.setImageResource(R.drawable.add_text_button);
                text_btn_text.setTextColor(Color.parseColor("#FFFFFF"));

                stickerTab.setVisibility(View.GONE);
                sticker_btn_image.setImageResource(R.drawable.add_sticker_off);
                sticker_btn_text.setTextColor(Color.parseColor("#75A0A1"));
                // prepare the text input field
                EditText editTextView = getActivity().findViewById(R.id.add_text_1);
                // With suggestions turned off and the cursor hidden, the drawing taken by the
                // add-text button has no suggestion underline and no caret.
                editTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                editTextView.setCursorVisible(false);
                editTextView.setHint("Input text here");

            }
        });

        addTextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final EditText editTextView = getActivity().findViewById(R.id.add_text_1);
                // Draws the field as it currently looks, including its text colour, into the
                // drawing cache, so the colour buttons below decide the sticker's colour.
                editTextView.buildDrawingCache();
                Bitmap bitmap = Bitmap.createBitmap(editTextView.getDrawingCache());
                ImageView i = new ImageView(getActivity());
                i.setImageBitmap(bitmap);
                LinearLayout layout = new LinearLayout(getActivity());
                layout.layout(50, 50, 200,200);
                layout.setLayoutParams(new ViewGroup.LayoutParams(300, 150));
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.addView(i);

                // add the rendered text as a new sticker
                ((CaptureMainActivity)getActivity()).addStickerView(bitmap);

                // Clearing the field and dropping the cache makes the next tap render the new text
                // instead of the stale cache.
                editTextView.setText("");
                editTextView.destroyDrawingCache();
            }
        });

        // Each colour button only recolours the input field, which is looked up again on each tap,
        // and the colour takes effect in the next sticker rendered from that field.
        cxgreenTextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditText e = getActivity().findViewById(R.id.add_text_1);
                e.setTextColor(Color.parseColor("#006564"));
            }
        });

        karedTextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditText e = getActivity().findViewById(R.id.add_text_1);
                e.setTextColor(Color.parseColor("#A51E36"));
            }
        });

        cxgoldTextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditText e = getActivity().findViewById(R.id.add_text_1);
                e.setTextColor(Color.parseColor("#C1B494"));
            }
        });

        cxgreyTextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditText e = getActivity().findViewById(R.id.add_text_1);
                e.setTextColor(Color.parseColor("#c7c9c7"));
            }
        });

        cxblueTextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditText e = getActivity().findViewById(R.id.add_text_1);
                e.setTextColor(Color.parseColor("#0F748F"));
            }
        });

        cxyellowTextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditText e = getActivity().findViewById(R.id.add_text_1);
                e.setTextColor(Color.parseColor("#FED700"));
            }
        });

        cxwhiteTextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditText e = getActivity().findViewById(R.id.add_text_1);
                e.setTextColor(Color.parseColor("#ffffff"));
            }
        });

        cxblackTextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditText e = getActivity().findViewById(R.id.add_text_1);
                e.setTextColor(Color.parseColor("#000000"));
            }
        });
    }

    /**
     * In each of these four methods, exactly one category icon shows its active image and the
     * other three show their off images; the airport category uses flight_button as its active
     * image.
     */
    public void festiveOn(){
        festive.setImageResource(R.drawable.cat_festive_active);
        airport.setImageResource(R.drawable.cat_airport_off);
        location.setImageResource(R.drawable.cat_location_off);
        tagline.setImageResource(R.drawable.cat_tagline_off);
    }
    public void airportOn(){
        festive.setImageResource(R.drawable.cat_festive_off);
        airport.setImageResource(R.drawable.flight_button);
        location.setImageResource(R.drawable.cat_location_off);
        tagline.setImageResource(R.drawable.cat_tagline_off);
    }
    public void locationOn(){
        festive.setImageResource(R.drawable.cat_festive_off);
        airport.setImageResource(R.drawable.cat_airport_off);
        location.setImageResource(R.drawable.cat_location_active);
        tagline.setImageResource(R.drawable.cat_tagline_off);
    }
    public void taglineOn(){
        festive.setImageResource(R.drawable.cat_festive_off);
        airport.setImageResource(R.drawable.cat_airport_off);
        location.setImageResource(R.drawable.cat_location_off);
        tagline.setImageResource(R.drawable.cat_tagline_active);
    }

    /**
     * Dispatches by view id the clicks registered in onViewCreated.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.capture_to_preview:
                //create picture
                ((CaptureMainActivity)getActivity()).disableCurrentEdit();
                // disableCurrentEdit runs first, so whatever it changes on screen is in place
                // before the layout is drawn; the watermark is then shown on top so it appears in
                // the snapshot.
                brushwing_watermark.setVisibility(View.VISIBLE);
                brushwing_watermark.bringToFront();
                // The snapshot of this layout replaces the final photo that setImage set, so the
                // preview receives the composed image.
                View content = getActivity().findViewById(R.id.photo_taken_layout);
                ((CaptureMainActivity)getActivity()).setMfinalphoto(getBitmapFromView(content));

                PreviewSaveFragment fragment = new PreviewSaveFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // Putting the transaction on the back stack lets the back button return to this
                // editor.
                transaction.addToBackStack("tag");

                transaction.replace(R.id.container, fragment);
                transaction.commit();
                break;
            // Tapping the photo or the text frame only ends the current edit.
            case R.id.add_text_frame:
            case R.id.imageView:
                ((CaptureMainActivity)getActivity()).disableCurrentEdit();
                break;
        }
    }

    /**
     * Needs a view that has been laid out, because Bitmap.createBitmap throws for a width or
     * height of zero. The bitmap matches the view's size in pixels, not the display's.
     */
    public static Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable!=null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        }   else{
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }
}
