/*
 * Template selection page. onCreateView puts the template list into sample_content_fragment, and
 * onViewCreated sets up the toolbar, registers the page's buttons and makes the first full-size
 * template both the selected template and the picture shown. The camera button swaps in the camera
 * fragment. The next button moves to TemplateAfterSelectFragment on the back stack and swaps the
 * sticker list into the list slot. reSizeBitMap scales, rotates and crops a photo file to a
 * square.
 */
package com.jallenex.Cathay_Moments.Capture.Template;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jallenex.Cathay_Moments.Capture.CaptureLanding.CaptureMainCameraFragment;
import com.jallenex.Cathay_Moments.Capture.CaptureMainActivity;
import com.jallenex.Cathay_Moments.Capture.PhotoTaken.StickerRecyclerViewFragment;
import com.jallenex.Cathay_Moments.R;

import java.io.File;

public class TemplateFragment extends Fragment implements View.OnClickListener{

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState){

        // Inflates getView() of this fragment in the main activity.
        View rootView = inflater.inflate(R.layout.fragment_capture_template, container, false);


        // The list is placed from onCreateView. Because commit runs later, sample_content_fragment
        // only has to be found once the transaction executes, after this method returns.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.sample_content_fragment, new TemplateRecyclerViewFragment());
        fragmentTransaction.commit();

        return rootView;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState){

        //Set Action Bar
        Toolbar myToolbar = getActivity().findViewById(R.id.capture_template_toolbar);

        ((AppCompatActivity)getActivity()).setSupportActionBar(myToolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);//Remove icon
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);//Remove title
        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_button);

        TextView chaptertitle = getActivity().findViewById(R.id.capture_template_title);

        //Register the click listeners for the buttons of this page
        View captureimagenextbtn = v.findViewById(R.id.camera_button_layout);
        captureimagenextbtn.setOnClickListener(this);

        View templatenextbtn = v.findViewById(R.id.template_button_layout);
        templatenextbtn.setOnClickListener(this);

        View choosetemplatebutton = v.findViewById(R.id.capture_edit_page_next);
        choosetemplatebutton.setOnClickListener(this);

        // The selection is set through a static setter on the activity. Because onViewCreated runs
        // each time this view is recreated, for example after a back press from the next page, the
        // selection resets to the first template each time.
        CaptureMainActivity.setSelectedtemplateId(TemplateRecyclerViewFragment.mtemplatenamefullhd[0]);
        changepic(TemplateRecyclerViewFragment.mtemplatenamefullhd[0]); //Add the first template image as the default template
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.camera_button_layout:
                CaptureMainCameraFragment camerafrag = new CaptureMainCameraFragment();
                FragmentTransaction cameraTransaction = getFragmentManager().beginTransaction();
                cameraTransaction.replace(R.id.container, camerafrag);
                cameraTransaction.commit();
                break;

            // Two separate transactions run here. The first replaces the whole container and goes
            // on the back stack; the second swaps the template list for the sticker list in the
            // shared slot.
            case R.id.capture_edit_page_next:
                TemplateAfterSelectFragment aftertemplate = new TemplateAfterSelectFragment();
                FragmentTransaction afterTemplateTransaction = getFragmentManager().beginTransaction();
                afterTemplateTransaction.addToBackStack("tag");
                afterTemplateTransaction.replace(R.id.container, aftertemplate);
                afterTemplateTransaction.commit();

                //swap between which recyclerview fragment we want to show on the sample_content_fragment view
                final FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.sample_content_fragment, new StickerRecyclerViewFragment());
                fragmentTransaction.commit();
                break;




        }

    }

    /**
     * Scales the decoded photo so its width becomes 2160 px with the aspect ratio kept, rotates it
     * 90 degrees, then crops a square from the top-left. For example, 4000 x 3000 scales by 0.54
     * to 2160 x 1620, rotates to 1620 x 2160 and is cropped to 1620 x 1620. decodeFile returns
     * null for an unreadable file, and getWidth then throws.
     */
    public void reSizeBitMap(File file){
        final Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        int width = myBitmap.getWidth();
        int height = myBitmap.getHeight();

        int newWidth = 2160;

        // calculate the scale
        float scaleWidth = ((float) newWidth ) / width;

        // createa matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(scaleWidth, scaleWidth);
        // postRotate is applied after the scale, so the crop below uses the rotated width as the
        // side of the square.
        matrix.postRotate(90);
        Log.d("GalleryShowHeight", String.valueOf(height));

// recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(myBitmap, 0, 0, width, height, matrix, true);

        Bitmap finalBitmap = Bitmap.createBitmap(resizedBitmap, 0, 0, resizedBitmap.getWidth(), resizedBitmap.getWidth());

    }

    /**
     * Shows the given drawable resource in the activity's imageViewMain.
     */
    public void changepic(int drawable){

        ImageView imageView = getActivity().findViewById(R.id.imageViewMain);
        imageView.setImageDrawable(getResources().getDrawable(drawable));

    }

}
