/*
 * Sticker and text editing page shown after a template is chosen. onViewCreated reaches into the
 * host CaptureMainActivity's layout for the toolbar, template image, watermark, photo area and
 * text field, and it puts a StickerRecyclerViewFragment into sample_content_fragment. The four
 * category buttons scroll that list to positions the sticker fragment holds, and the two tab
 * buttons switch between the sticker tab and the text tab. Text typed in the shared field is
 * captured as a bitmap and handed to addStickerView. The next button snapshots the photo area with
 * the watermark showing, stores the bitmap on the activity and moves to PreviewSaveFragment.
 */
package com.jallenex.Cathay_Moments.Capture.Template;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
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

import com.jallenex.Cathay_Moments.Capture.CaptureLanding.CaptureMainCameraFragment;
import com.jallenex.Cathay_Moments.Capture.CaptureMainActivity;
import com.jallenex.Cathay_Moments.Capture.PhotoTaken.StickerRecyclerViewFragment;
import com.jallenex.Cathay_Moments.Capture.PreviewSaveFragment;
import com.jallenex.Cathay_Moments.R;

public class TemplateAfterSelectFragment extends Fragment implements View.OnClickListener {

    /**
     * The activity's photo_taken_layout, looked up in onViewCreated; its size is read when text is
     * added.
     */
    RelativeLayout mstickerlayout;

    /**
     * Kept hidden while editing and made visible only just before the snapshot, so it appears in
     * the final picture but not on the editing screen.
     */
    ImageView brushwing_watermark;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootview = inflater.inflate(R.layout.fragment_template_after_select, container, false);

        return rootview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Looked up through the activity rather than this fragment's view, because the photo area
        // belongs to the activity's layout; the same applies to the other
        // getActivity().findViewById calls below.
        mstickerlayout = getActivity().findViewById(R.id.photo_taken_layout);

        //Set Action Bar
        Toolbar myToolbar = getActivity().findViewById(R.id.capture_template_toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(myToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_button);

        // The cast requires the host to be a CaptureMainActivity. TemplateFragment sets the first
        // template as the selection by default, and changepic shows the selected one in the
        // activity's imageView.
        CaptureMainActivity selectedtemplate = (CaptureMainActivity) getActivity();
        changepic(selectedtemplate.getSelectedtemplateId()); //Show the selected template image

        View nextbutton = view.findViewById(R.id.capture_preview_page_next);
        nextbutton.setOnClickListener(this);

        brushwing_watermark = getActivity().findViewById(R.id.brushwing_watermark);
        brushwing_watermark.setVisibility(View.INVISIBLE);
        // Raising it within its parent now means that, once it is revealed, it is drawn above
        // views added earlier, such as stickers.
        brushwing_watermark.bringToFront();

        TextView toolbar_title = getActivity().findViewById(R.id.capture_edit_page_title);
        toolbar_title.setText("Add Stickers");

        ImageButton sticker_btn_image = view.findViewById(R.id.sticker_button);
        ImageButton text_btn_image = view.findViewById(R.id.text_button);
        TextView sticker_btn_text = view.findViewById(R.id.sticker_text);
        TextView text_btn_text = view.findViewById(R.id.text_text);
        RelativeLayout stickerButtonLayout = view.findViewById(R.id.sticker_button_layout);
        RelativeLayout textButtonLayout = view.findViewById(R.id.text_button_layout);

        // getView() returns the same view passed in as view here, because onViewCreated runs after
        // onCreateView has returned it.
        RelativeLayout stickerTab = getView().findViewById(R.id.capture_sticker_tab);
        LinearLayout textTab = getView().findViewById(R.id.capture_text_tab);

        //Sticker category buttons
        ImageButton cat_festive = view.findViewById(R.id.cat_festive);
        final ImageButton cat_airport = view.findViewById(R.id.cat_airport);
        final ImageButton cat_location = view.findViewById(R.id.cat_location);
        final ImageButton cat_tagline = view.findViewById(R.id.cat_tagline);

        // The sticker list is put into the shared slot. Commit runs later, so
        // fragment.mRecyclerView is only set once the transaction executes; the category listeners
        // read it at click time, not now.
        final StickerRecyclerViewFragment fragment = new StickerRecyclerViewFragment();
        final FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.sample_content_fragment, fragment);
        fragmentTransaction.commit();

        cat_festive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each category jumps to its first item: festive at 0, the others at the positions
                // festiveEnd, airportEnd and locationEnd held by the sticker fragment.
                fragment.mRecyclerView.scrollToPosition(0);
                cat_festive.setImageResource(R.drawable.cat_festive_active);
                cat_airport.setImageResource(R.drawable.cat_airport_off);
                cat_location.setImageResource(R.drawable.cat_location_off);
                cat_tagline.setImageResource(R.drawable.cat_tagline_off);

            }
        });

        // Airport items begin where festive items end, so this jumps to festiveEnd. As in each
        // category listener, one icon is set active and the other three off, so exactly one
        // category looks selected.
        cat_airport.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fragment.mRecyclerView.scrollToPosition(fragment.festiveEnd);
                cat_festive.setImageResource(R.drawable.cat_festive_off);
                cat_airport.setImageResource(R.drawable.flight_button);
                cat_location.setImageResource(R.drawable.cat_location_off);
                cat_tagline.setImageResource(R.drawable.cat_tagline_off);

            }
        });

        cat_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Location items begin at airportEnd.
                fragment.mRecyclerView.scrollToPosition(fragment.airportEnd);
                cat_festive.setImageResource(R.drawable.cat_festive_off);
                cat_airport.setImageResource(R.drawable.cat_airport_off);
                cat_location.setImageResource(R.drawable.cat_location_active);
                cat_tagline.setImageResource(R.drawable.cat_tagline_off);

            }
        });

        cat_tagline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tagline items begin at locationEnd, and they run to the end of the list.
                fragment.mRecyclerView.scrollToPosition(fragment.locationEnd);
                cat_festive.setImageResource(R.drawable.cat_festive_off);
                cat_airport.setImageResource(R.drawable.cat_airport_off);
                cat_location.setImageResource(R.drawable.cat_location_off);
                cat_tagline.setImageResource(R.drawable.cat_tagline_active);

            }
        });

        Button addText = view.findViewById(R.id.add_text_button);
        final ImageView addTextFrame = getActivity().findViewById(R.id.add_text_frame);

        Button cxgreenTextButton = view.findViewById(R.id.cxgreen_text_button);
        Button karedTextButton = view.findViewById(R.id.kared_text_button);
        Button cxgoldTextButton = view.findViewById(R.id.cxgold_text_button);
        Button cxgreyTextButton = view.findViewById(R.id.cxgrey_text_button);
        Button cxblueTextButton = view.findViewById(R.id.cxblue_text_button);
        Button cxyellowTextButton = view.findViewById(R.id.cxyellow_text_button);
        Button cxwhiteTextButton = view.findViewById(R.id.cxwhite_text_button);
        Button cxblackTextButton = view.findViewById(R.id.cxblack_text_button);

        //Initiate the sticker button layout and image
        stickerButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the sticker tab and hides the text tab. The active button gets its bright
                // icon and white label, and the other button gets its off icon and the #75A0A1
                // label.
                toolbar_title.setText("Add Stickers");
                stickerTab.setVisibility(View.VISIBLE);
                sticker_btn_image.setImageResource(R.drawable.add_sticker_button);
                sticker_btn_text.setTextColor(Color.parseColor("#FFFFFF"));
                textTab.setVisibility(View.GONE);
                text_btn_image.setImageResource(R.drawable.add_text_off);
                text_btn_text.setTextColor(Color.parseColor("#75A0A1"));

            }
        });

        //Initiate the text button layout and image
        textButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the sticker tab listener, with the roles of the two tabs swapped.
                toolbar_title.setText("Insert Text");
                textTab.setVisibility(View.VISIBLE);
                text_btn_image.setImageResource(R.drawable.add_text_button);
                text_btn_text.setTextColor(Color.parseColor("#FFFFFF"));
                stickerTab.setVisibility(View.GONE);
                sticker_btn_image.setImageResource(R.drawable.add_sticker_off);
                sticker_btn_text.setTextColor(Color.parseColor("#75A0A1"));
                // The shared text field is set up again each time this tab opens: plain text with
                // no suggestions and a hint. With the cursor hidden, no cursor is drawn when the
                // field is captured as a bitmap.
                EditText et = getActivity().findViewById(R.id.add_text_1);
                et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                et.setCursorVisible(false);
                et.setHint("Input text here");
            }
        });


        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Render the entered text to a bitmap and add it as a sticker
                EditText et = getActivity().findViewById(R.id.add_text_1);
                // The field is rendered as it appears on screen, including its current text colour
                // and background. The sticker bitmap is built from that cache before the cache is
                // destroyed below.
                et.buildDrawingCache();
                final Bitmap textBitmap = Bitmap.createBitmap(et.getDrawingCache());
                ImageView imgtext = new ImageView(getActivity());
                imgtext.setImageBitmap(textBitmap);
                // These values fall between half and all of the sticker layout's size. For a 1000
                // px wide layout, width is 500, and a random 0.3 gives a left of 0.3*500+500 =
                // 650.
                double width = mstickerlayout.getWidth() * 0.5;
                double height = mstickerlayout.getHeight() * 0.5;
                double randomWidth = Math.random();
                double randomHeight = Math.random();
                imgtext.getWidth();
                imgtext.getHeight();

                final LinearLayout layout = new LinearLayout(getActivity());

                layout.layout (((int) (randomWidth * width + width)), ((int) (randomHeight * height + height)), 0, 0);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.addView(imgtext);

                ((CaptureMainActivity)getActivity()).addStickerView(textBitmap);

                // Clearing the field and dropping the cache after the bitmap is handed to the
                // activity means the next entry starts empty and is rendered afresh.
                et.setText("");
                et.destroyDrawingCache();

                // Logs the captured bitmap's size in pixels.
                Log.d("CPTF", "Text Bitmap Info " + textBitmap.getWidth() + " " + textBitmap.getHeight() + " clicked.");
                Log.d("CPTF", "Text Bitmap Info " + textBitmap.getWidth() + " " + textBitmap.getHeight() + " clicked.");
            }
        });

        // TextView colour palette
        cxgreenTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each swatch looks up the shared field at click time and sets its text colour.
                // Because the sticker is captured from the field, the colour chosen before Add
                // becomes the sticker's colour.
                EditText et = getActivity().findViewById(R.id.add_text_1);
                et.setTextColor(Color.parseColor("#006564"));
            }
        });
        karedTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText et = getActivity().findViewById(R.id.add_text_1);
                et.setTextColor(Color.parseColor("#A51E36"));
            }
        });
        cxgoldTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText et = getActivity().findViewById(R.id.add_text_1);
                et.setTextColor(Color.parseColor("#C1B494"));
            }
        });
        cxgreyTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText et = getActivity().findViewById(R.id.add_text_1);
                et.setTextColor(Color.parseColor("#c7c9c7"));
            }
        });
        cxblueTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText et = getActivity().findViewById(R.id.add_text_1);
                et.setTextColor(Color.parseColor("#0F748F"));
            }
        });
        cxyellowTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText et = getActivity().findViewById(R.id.add_text_1);
                et.setTextColor(Color.parseColor("#FED700"));
            }
        });
        cxwhiteTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText et = getActivity().findViewById(R.id.add_text_1);
                et.setTextColor(Color.parseColor("#ffffff"));
            }
        });
        cxblackTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText et = getActivity().findViewById(R.id.add_text_1);
                et.setTextColor(Color.parseColor("#000000"));
            }
        });

    }

    @Override
    public void onClick(View view) {

        // Routes clicks by view id; in this file, only the next button is given this listener.
        switch (view.getId()) {
            // Swaps the camera fragment into the container without adding to the back stack.
            case R.id.capture_landing_camera:
                CaptureMainCameraFragment camerafrag = new CaptureMainCameraFragment();
                FragmentTransaction cameraTransaction = getFragmentManager().beginTransaction();
                cameraTransaction.replace(R.id.container, camerafrag);
                cameraTransaction.commit();
                break;

            case R.id.capture_preview_page_next:
                CaptureMainActivity capturemainactview = (CaptureMainActivity) getActivity();
                // Called before the snapshot, so the capture is taken after the activity ends the
                // current edit.
                capturemainactview.disableCurrentEdit();

                // The watermark is shown and raised before getBitmapFromView, so it is drawn into
                // the saved image; it stays visible afterwards.
                brushwing_watermark.setVisibility(View.VISIBLE);

                brushwing_watermark.bringToFront();

                View sharescreen = getActivity().findViewById(R.id.photo_taken_layout); //Gets the photo view in the background to be shared
                CaptureMainActivity mcapturemain = (CaptureMainActivity) getActivity();
                // The snapshot is stored on the activity before the preview fragment replaces this
                // one.
                mcapturemain.setMfinalphoto(getBitmapFromView(sharescreen));
                PreviewSaveFragment prevsavefrag = new PreviewSaveFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // Being on the back stack, a back press returns from the preview to this editing
                // page.
                transaction.addToBackStack("tag");
                transaction.replace(R.id.container, prevsavefrag);
                transaction.commit();
                break;


        }
    }

    /**
     * Shows the given drawable resource in the activity's imageView. This is a different view from
     * the imageViewMain used by TemplateFragment.changepic.
     */
    public void changepic(int drawable){

        ImageView imageView = getActivity().findViewById(R.id.imageView);
        imageView.setImageDrawable(getResources().getDrawable(drawable));

    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size, so the view must already be
     * laid out; Bitmap.createBitmap rejects a zero width or height. A 1080 x 1080 view gives
     * 1080*1080*4 = 4,665,600 bytes. The background is painted first, then view.draw paints the
     * view and its children on top.
     */
    public static Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable =view.getBackground();
        // With no background drawable, the canvas is filled white, so transparent areas of the
        // view come out white rather than clear.
        if (bgDrawable!=null)
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        else
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }
}
