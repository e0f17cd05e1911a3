/*
 * Shows the photo just taken and lets the user lay stickers and coloured text over it before
 * moving on to the preview screen. All setup runs in onViewCreated, and only if the captured file
 * exists. It decodes the file, rotates it upright from its EXIF tag, scales it to the screen,
 * mirrors it when the camera ID is 1, and crops a square. The result is handed to
 * CaptureMainActivity and shown. It then loads StickerRecyclerViewFragment, and the category
 * buttons scroll that fragment's list using its end indices. Stickers and rendered text both go to
 * the activity through addStickerView. The preview click snapshots the whole edited layout, with
 * the watermark showing, as the final photo and swaps in PreviewSaveFragment.
 */
package com.jallenex.Cathay_Moments.Capture.PhotoTaken;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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

public class CapturePhotoTakenFragment extends Fragment implements View.OnClickListener{

    /**
     * Watermark image that is hidden while editing and shown only just before the preview
     * snapshot, so it appears in the saved picture but not on the editing screen.
     */
    ImageView brushwing_watermark;
    /**
     * Layout holding the photo. Its size gives the bounds for the random text placement in the
     * add-text handler.
     */
    RelativeLayout mstickerlayout;
    View [] tiles = new ImageView[9];
    int i =0;
    private ImageView popupimageview;
    private PopupWindow popupWindow;

    private int windowwidth ;
    private int windowheight ;

    /**
     * Window y coordinate where the square crop starts. It is read only in onViewCreated, so any
     * other value must be set before this fragment's view is created.
     */
    public int cropY = 0;
    Context mcontext = this.getActivity();

    public CapturePhotoTakenFragment() {
        // Required empty public constructor
    }

    /**
     * Only inflates the layout and records the screen view; everything that needs the inflated
     * views waits for onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Track the screen, then inflate the layout for this fragment
        FirebaseHelper firebaseHelper = new FirebaseHelper(getActivity());
        // The screen is reported under the class's simple name, so each new creation of this view
        // is tracked again.
        firebaseHelper.trackScreen(getClass().getSimpleName());
        return inflater.inflate(R.layout.fragment_capture_photo_taken, container, false);
    }


    /**
     * Jumps the list straight to the item at position without animation. The category buttons use
     * it to move to the first sticker of a category.
     */
    private void scrollTo(RecyclerView recyclerView, int position){
        recyclerView.scrollToPosition(position);
    }

    /**
     * Runs again if the user comes back from the preview through the back stack, so the photo is
     * rebuilt from the file and the watermark is hidden again.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // These views are looked up through the activity, so they are found anywhere in the
        // activity's view hierarchy, not only inside this fragment's own view.
        mstickerlayout = getActivity().findViewById(R.id.photo_taken_layout);
        brushwing_watermark = getActivity().findViewById(R.id.brushwing_watermark);
        // Hidden here and made visible in onClick just before the layout is captured, so only the
        // final snapshot carries it.
        brushwing_watermark.setVisibility(View.INVISIBLE);
        brushwing_watermark.bringToFront();

        // Retrieve the photo taken from the capture activity
        final CaptureMainActivity captureActivity = (CaptureMainActivity) getActivity();
        // The file written by the capture step. If it does not exist, the check below skips all
        // setup: no photo, toolbar or button listeners are set.
        final File capturedImage = captureActivity.getmCapturedImage();
        final ImageView captured_image = getActivity().findViewById(R.id.imageView);

        // Obtain current Camera
        final int mcameraID = captureActivity.getMcamaeraId();

        // Every step below needs the decoded photo, so the whole editing screen is wired only
        // inside this branch.
        if (capturedImage.exists()) {
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // Full 32-bit colour keeps the photo's quality through the rotate, scale and crop
            // copies that follow.
            bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

            // Decode the image file into a Bitmap
            Bitmap displaybitmap = BitmapFactory.decodeFile(capturedImage.getAbsolutePath(), bmOptions);

            // BitmapFactory does not apply the EXIF orientation, so the pixels are rotated here to
            // make the photo display upright.
            try{
                ExifInterface exif = new ExifInterface(capturedImage.getAbsolutePath());

                // Files without an orientation tag default to normal, which leaves the matrix as
                // identity and the image unrotated.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                // Only the three rotation values are handled. Any other tag value, including
                // mirrored ones, keeps the identity matrix.
                Matrix exifmatrix = new Matrix();
                if(orientation == ExifInterface.ORIENTATION_ROTATE_90){
                    exifmatrix.postRotate(90);
                }
                else if(orientation == ExifInterface.ORIENTATION_ROTATE_180){
                    exifmatrix.postRotate(180);
                }
                else if(orientation == ExifInterface.ORIENTATION_ROTATE_270){
                    exifmatrix.postRotate(270);
                }
                // Makes a rotated copy. With a 90 or 270 degree turn the width and height swap,
                // for example a 4032x3024 bitmap becomes 3024x4032. The true flag filters the
                // pixels while transforming.
                displaybitmap = Bitmap.createBitmap(displaybitmap,0,0,displaybitmap.getWidth(),displaybitmap.getHeight(),exifmatrix,true);
            }catch (Exception e){

            }
            // If reading the EXIF data throws, the code continues with the decoded bitmap as it
            // is, without rotation.
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenHeight = dm.heightPixels;
            int screenWidth = dm.widthPixels;
            float scaleWidth = ((float) screenWidth) / (float)displaybitmap.getWidth();
            float scaleHeight = ((float) screenHeight) / (float)displaybitmap.getHeight();
            // The smaller of the two ratios fits the whole photo inside the screen while keeping
            // its aspect ratio. For example, a 1080x2160 screen and a 3024x4032 photo give 0.357
            // and 0.536. The minimum, 0.357, yields 1080x1440.
            float scaleRate = Math.min(scaleWidth, scaleHeight);


            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(scaleRate, scaleRate);
            // if front camera is open, the pic taken need to be flip
            if (mcameraID == 1) {
                // preScale puts the mirror before the uniform scale in the matrix, so the photo is
                // flipped horizontally and also scaled by scaleRate in a single copy.
                scaleMatrix.preScale(-1, 1);
            }

            // The scaled copy is what gets cropped, so cropY and the crop width are in screen
            // pixels, not the photo's original pixels.
            displaybitmap = Bitmap.createBitmap(displaybitmap, 0, 0, displaybitmap.getWidth(), displaybitmap.getHeight(), scaleMatrix, true);
            int imageHeight = captured_image.getHeight();
            Rect rectangle = new Rect();
            Window window= getActivity().getWindow();
            // The visible display frame's top is the first window row below any system bar.
            // Subtracting it turns the window coordinate cropY into a row of the bitmap.
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            // Crop a square starting at cropY, relative to the visible window area
            displaybitmap = Bitmap.createBitmap(displaybitmap, 0, cropY - rectangle.top, displaybitmap.getWidth(), displaybitmap.getWidth());

            // Pass the bitmap to the activity for later steps
            // The activity gets the cropped photo first. It is replaced later by a snapshot of the
            // whole edited layout when the user goes to the preview.
            captureActivity.setMfinalphoto(displaybitmap);

            // Display the bitmap
            captured_image.setImageBitmap(displaybitmap);

            // The fragment's toolbar becomes the support action bar. It shows only the custom back
            // arrow, and the page title goes in a separate TextView that the tab buttons rewrite.
            Toolbar toolbar = getActivity().findViewById(R.id.capture_taken_toolbar);
            ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_button);
            final TextView toolbar_title = getActivity().findViewById(R.id.capture_edit_page_title);
            // Stickers are the tab open at first, so the title starts on the sticker wording.
            toolbar_title.setText("Add Stickers");


            final ImageButton sticker_btn_image = view.findViewById(R.id.sticker_button);
            final ImageButton text_btn_image = view.findViewById(R.id.text_button);

            final TextView sticker_btn_text = view.findViewById(R.id.sticker_text);
            final TextView text_btn_text = view.findViewById(R.id.text_text);

            RelativeLayout sticker_button_Layout = view.findViewById(R.id.sticker_button_layout);
            RelativeLayout text_button_Layout = view.findViewById(R.id.text_button_layout);

            // The two tabs are looked up in this fragment's own view. The click handlers switch
            // between them with VISIBLE and GONE, so the hidden tab takes no space.
            final RelativeLayout capture_sticker_tab = getView().findViewById(R.id.capture_sticker_tab);
            final LinearLayout capture_text_tab = getView().findViewById(R.id.capture_text_tab);

            final ImageButton cat_festive = view.findViewById(R.id.cat_festive);
            final ImageButton cat_airport = view.findViewById(R.id.cat_airport);
            final ImageButton cat_location = view.findViewById(R.id.cat_location);
            final ImageButton cat_tagline = view.findViewById(R.id.cat_tagline);

            // A new sticker list fragment is put in the sample_content_fragment container each
            // time this view is set up.
            final StickerRecyclerViewFragment stkfm = new StickerRecyclerViewFragment();
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction tran = fragmentManager.beginTransaction();
            tran.replace(R.id.sample_content_fragment, stkfm);
            // commit() only schedules the transaction. That is why the category handlers read
            // stkfm.mRecyclerView and the end indices when clicked, rather than here.
            tran.commit();

            cat_festive.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              // Festive stickers start the list, so the position
                                              // is 0. Each click also switches on this category's
                                              // icon and switches off the other three.
                                              scrollTo(stkfm.mRecyclerView, 0);
                                              cat_festive.setImageResource(R.drawable.cat_festive_active);
                                              cat_airport.setImageResource(R.drawable.cat_airport_off);
                                              cat_location.setImageResource(R.drawable.cat_location_off);
                                              cat_tagline.setImageResource(R.drawable.cat_tagline_off);
                                          }
                                      }
            );
            cat_airport.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              // Each category's stickers begin where the one
                                              // before it ends.
                                              scrollTo(stkfm.mRecyclerView, stkfm.festiveEnd);
                                              cat_festive.setImageResource(R.drawable.cat_festive_off);
                                              // The airport icon uses the flight_button drawable
                                              // for its active state rather than a
                                              // cat_airport_active drawable.
                                              cat_airport.setImageResource(R.drawable.flight_button);
                                              cat_location.setImageResource(R.drawable.cat_location_off);
                                              cat_tagline.setImageResource(R.drawable.cat_tagline_off);
                                          }
                                      }
            );
            cat_location.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               // Location stickers begin at the index where the
                                               // airport ones end. With a festiveEnd of 10 and an
                                               // airportEnd of 18, this scrolls to item 18.
                                               scrollTo(stkfm.mRecyclerView, stkfm.airportEnd);
                                               cat_festive.setImageResource(R.drawable.cat_festive_off);
                                               cat_airport.setImageResource(R.drawable.cat_airport_off);
                                               cat_location.setImageResource(R.drawable.cat_location_active);
                                               cat_tagline.setImageResource(R.drawable.cat_tagline_off);
                                           }
                                       }
            );
            cat_tagline.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Tagline stickers begin at the index where the
                                                // location stickers end.
                                                scrollTo(stkfm.mRecyclerView, stkfm.locationEnd);
                                                cat_festive.setImageResource(R.drawable.cat_festive_off);
                                                cat_airport.setImageResource(R.drawable.cat_airport_off);
                                                cat_location.setImageResource(R.drawable.cat_location_off);
                                                cat_tagline.setImageResource(R.drawable.cat_tagline_active);
                                            }
                                        }
            );

            Button add_btn = view.findViewById(R.id.add_text_button);
            final ImageView textbox_image = getActivity().findViewById(R.id.add_text_frame);

            final Button cxgreen_btn = view.findViewById(R.id.cxgreen_text_button);
            final Button kared_btn = view.findViewById(R.id.kared_text_button);
            final Button cxgold_btn = view.findViewById(R.id.cxgold_text_button);
            final Button cxgrey_btn = view.findViewById(R.id.cxgrey_text_button);
            final Button cxblue_btn = view.findViewById(R.id.cxblue_text_button);
            final Button cxyellow_btn = view.findViewById(R.id.cxyellow_text_button);
            final Button cxwhite_btn = view.findViewById(R.id.cxwhite_text_button);
            final Button cxblack_btn = view.findViewById(R.id.cxblack_text_button);

            // The preview button and taps on the photo or the text frame share this fragment's
            // onClick, which branches on the view ID.
            final View preview_btn = view.findViewById(R.id.capture_to_preview);
            preview_btn.setOnClickListener(this);
            view.findViewById(R.id.imageView).setOnClickListener(this);

            view.findViewById(R.id.add_text_frame).setOnClickListener(this);

            // Opens the sticker tab. The title is set back, the sticker button gets its active
            // icon and white label, and the text button gets its off icon and the inactive label
            // colour.
            sticker_button_Layout.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    toolbar_title.setText("Add Stickers");
                    capture_sticker_tab.setVisibility(View.VISIBLE);
                    sticker_btn_image.setImageResource(R.drawable.add_sticker_button);
                    sticker_btn_text.setTextColor(Color.parseColor("#FFFFFF"));

                   capture_text_tab.setVisibility(View.GONE);
                    text_btn_image.setImageResource(R.drawable.add_text_off);
                    text_btn_text.setTextColor(Color.parseColor("#75A0A1"));
                }
            });


            // Opens the text tab, the mirror image of the sticker tab handler. Every time the tab
            // opens, the input field is set up again.
            text_button_Layout.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    toolbar_title.setText("Insert Text");
                    capture_text_tab.setVisibility(View.VISIBLE);
                    text_btn_image.setImageResource(R.drawable.add_text_button);
                    text_btn_text.setTextColor(Color.parseColor("#FFFFFF"));

                    capture_sticker_tab.setVisibility(View.GONE);
                    sticker_btn_image.setImageResource(R.drawable.add_sticker_off);
                    sticker_btn_text.setTextColor(Color.parseColor("#75A0A1"));
                    EditText addText = getActivity().findViewById(R.id.add_text_1);
                    // Plain text with no suggestions. Together with the hidden cursor, this keeps
                    // the field showing only the typed text when the add button captures it.
                    addText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    addText.setCursorVisible(false);
                    addText.setHint("Input text here");
                }
            });


            // Turns the typed text into an image sticker. The text is snapshotted as a bitmap in
            // its current colour and handed to the activity, and then the field is cleared.
            add_btn.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               EditText inputText = getActivity().findViewById(R.id.add_text_1);
                                               // Logs the length of the typed text each time the
                                               // button is pressed.
                                               Log.d("TEXTCHECK", "Text Bitmap Info " + inputText.getText().length()  + " clicked.");
                                               // Render the typed text into a bitmap
                                               inputText.buildDrawingCache();
                                               // Copies the drawing cache into a new bitmap. The
                                               // cache is destroyed after the sticker is added, and
                                               // the copy is what survives.
                                               Bitmap textBuilt = Bitmap.createBitmap(inputText.getDrawingCache());
                                               ImageView image_for_LL = new ImageView(getActivity());
                                               image_for_LL.setImageBitmap(textBuilt);

                                               int maxx = mstickerlayout.getWidth();
                                               int maxy = mstickerlayout.getHeight();

                                               double randx = Math.random();
                                               // Each coordinate falls in the right or lower half
                                               // of the photo layout. For a layout 1080 wide and a
                                               // random value of 0.4, x is 540 + 540 × 0.4 = 756.
                                               double rand_position_x =  0.5 * maxx + ((maxx * 0.5) * randx);
                                               double randy = Math.random();
                                               double rand_position_y =  0.5 * maxy + ((maxy * 0.5) * randy);

                                               LinearLayout ll = new LinearLayout(getActivity());
                                               ll.layout((int)rand_position_x, (int)rand_position_y, maxx / 2, maxy / 8);
                                               ll.setLayoutParams(new ViewGroup.LayoutParams(maxx / 2, maxy / 8));

                                               ll.layout(50,50,200,200);
                                               ll.setLayoutParams(new ViewGroup.LayoutParams(300,150));
                                               ll.setOrientation(LinearLayout.HORIZONTAL);
                                               ll.addView(image_for_LL);
                                               // The text goes to the activity as a bitmap, the
                                               // same path as image stickers. Changing the colour
                                               // or text later does not alter stickers already
                                               // added.
                                               captureActivity.addStickerView(textBuilt);
                                               // The field is cleared only after the bitmap copy is
                                               // taken, so the copy keeps the text while the field
                                               // is empty for the next entry.
                                               inputText.setText("");
                                               inputText.destroyDrawingCache();
                                               Log.d("CPTF", "Text Bitmap Info " + textBuilt.getWidth() + " " + textBuilt.getHeight() + " clicked.");

                                              }
                                       }
            );

            // Each colour button sets only the input field's text colour. The colour becomes part
            // of a sticker when the add button renders the field.
            cxgreen_btn.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View view) {
                                                   EditText editText = getActivity().findViewById(R.id.add_text_1);
                                                   editText.setTextColor(Color.parseColor("#006564"));
                                               }
                                           }
            );
            kared_btn.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View view) {
                                                 EditText editText = getActivity().findViewById(R.id.add_text_1);
                                                 editText.setTextColor(Color.parseColor("#A51E36"));
                                             }
                                         }
            );

            cxgold_btn.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  EditText editText = getActivity().findViewById(R.id.add_text_1);
                                                  editText.setTextColor(Color.parseColor("#C1B494"));
                                              }
                                          }
            );

            cxgrey_btn.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  EditText editText = getActivity().findViewById(R.id.add_text_1);
                                                  editText.setTextColor(Color.parseColor("#c7c9c7"));
                                              }
                                          }
            );

            cxblue_btn.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  EditText editText = getActivity().findViewById(R.id.add_text_1);
                                                  editText.setTextColor(Color.parseColor("#0F748F"));
                                              }
                                          }
            );

            cxyellow_btn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    EditText editText = getActivity().findViewById(R.id.add_text_1);
                                                    editText.setTextColor(Color.parseColor("#FED700"));
                                                }
                                            }
            );

            cxwhite_btn.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View view) {
                                                   EditText editText = getActivity().findViewById(R.id.add_text_1);
                                                   editText.setTextColor(Color.parseColor("#ffffff"));
                                               }
                                           }
            );
            cxblack_btn.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View view) {
                                                   EditText editText = getActivity().findViewById(R.id.add_text_1);
                                                   editText.setTextColor(Color.parseColor("#000000"));
                                               }
                                           }
            );

        }
    }

    /**
     * Handles the three views registered with this listener in onViewCreated. Any other ID falls
     * through and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.capture_to_preview:
                CaptureMainActivity captureActivity = (CaptureMainActivity) getActivity();
                // Called before the watermark is shown and the layout is captured.
                captureActivity.disableCurrentEdit();

                brushwing_watermark.setVisibility(View.VISIBLE);
                brushwing_watermark.bringToFront();

                // The whole photo layout is captured, photo plus any views placed in it, and
                // replaces the cropped photo stored earlier as the final image.
                View finalView = getActivity().findViewById(R.id.photo_taken_layout);
                captureActivity.setMfinalphoto(getBitmapFromView(finalView));

                PreviewSaveFragment psaveFragment = new PreviewSaveFragment();
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction tran = fragmentManager.beginTransaction();
                // Added to the back stack, so pressing back removes the preview and brings this
                // fragment back, recreating its view.
                tran.addToBackStack("tag");
                tran.replace(R.id.container, psaveFragment);
                tran.commit();
                break;
            case R.id.imageView:
            // A tap on the photo or on the text frame, the two IDs sharing this case, calls
            // disableCurrentEdit on the activity.
            case R.id.add_text_frame:
                ((CaptureMainActivity) getActivity()).disableCurrentEdit();
                break;

        }
    }



    /**
     * Renders a view into a new bitmap of the view's current size. The view must already be laid
     * out: with a width or height of 0, Bitmap.createBitmap throws IllegalArgumentException.
     */
    public static Bitmap getBitmapFromView(View view) {

        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable =view.getBackground();
        // With no background, the canvas is filled white first, so transparent areas of the view
        // come out white instead of transparent.
        if (bgDrawable!=null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        }   else{
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);

        }// draw the view on the canvas
        // The view draws itself and all its children onto the canvas at their current on-screen
        // positions.
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

}
