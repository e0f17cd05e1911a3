/*
 * Lets the user crop the chosen image to a square, saves the crop as a JPEG in a folder under
 * DCIM, and opens the sticker editor on it. imageUri is restored in onCreate and passed to the
 * crop view in onCreateView. The confirm button fetches the cropped bitmap and hands it to
 * bitmapConvertToFile, which writes the file and asks the media scanner to index it. Only in the
 * scan callback is the file given to CaptureMainActivity and this screen replaced by
 * CaptureGalleryChoosenFragment.
 */
package com.jallenex.Cathay_Moments.Capture.PhotoTaken;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jallenex.Cathay_Moments.Capture.CaptureMainActivity;
import com.jallenex.Cathay_Moments.FirebaseHelper;
import com.jallenex.Cathay_Moments.R;
import com.naver.android.helloyako.imagecrop.view.ImageCropView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CaptureImageCropFragment extends Fragment {
    public static final String TAG = "ImageCrop";

    private ImageCropView imageCropView;
    /**
     * Length and text of the short notice shown while the crop is saved.
     */
    int duration = Toast.LENGTH_SHORT;
    CharSequence text = "Crop in progress";
    /**
     * Must be set before the view is created, because onCreateView passes it straight to
     * startImageCrop. It is kept in the saved state for a recreated screen.
     */
    public Uri imageUri;

    public static CaptureImageCropFragment newInstance(String param1, String param2) {
        CaptureImageCropFragment fragment = new CaptureImageCropFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    public CaptureImageCropFragment() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // On recreation the saved URI is restored here, before onCreateView uses it.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads.
        outState.putParcelable("imageUri", imageUri);
    }
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        new FirebaseHelper(getActivity()).trackScreen(this.getClass().getSimpleName());

        View root = inflater.inflate(R.layout.fragment_capture_image_crop, container, false);

        Toolbar toolbar = root.findViewById(R.id.capture_image_crop);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_button);

        imageCropView = root.findViewById(R.id.image);
        View cropBtn = root.findViewById(R.id.confirm_crop);
        cropBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the crop view is changing scale.
                if (!imageCropView.isChangingScale()) {
                    final Toast toast = Toast.makeText(getActivity(), text, duration);
                    toast.show();
                    // The Handler is created on the UI thread, so the cancel runs there about 700
                    // ms later and cuts the notice short of its LENGTH_SHORT display.
                    Handler handler = new Handler();
                    final Runnable r = new Runnable()
                    {
                        public void run()
                        {
                            toast.cancel();
                        }
                    };
                    handler.postDelayed(r, 700);
                    Bitmap bitmap = imageCropView.getCroppedImage();
                    // A null crop shows a failure toast, and nothing is saved or opened.
                    if (bitmap != null) {
                        bitmapConvertToFile(bitmap);
                    } else {
                        Toast.makeText(getActivity(), "Fail to crop", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        startImageCrop(imageUri);

        return root;
    }

    private void startImageCrop(Uri uri) {
        imageCropView.setImageFilePath(uri.toString());
        // A 1:1 ratio makes every crop square.
        imageCropView.setAspectRatio(1,1);
    }

    /**
     * Returns the file as soon as it is written, while the editor opens later from the scan
     * callback.
     */
    public File bitmapConvertToFile(final Bitmap bitmap)
    {
        FileOutputStream fos = null;
        File file = null;
        try
        {
            // Files go into a Cathay Moments folder inside DCIM on external storage.
            final String imagePath =
                    Environment.getExternalStorageDirectory()
                            + "/"
                            + Environment.DIRECTORY_DCIM
                            + "/";
            File dir = new File(imagePath, "Cathay Moments");

            if (!dir.exists())
            {
                Log.d(TAG, "Cathay Moments created a directory");
                // A failed mkdirs is only logged; opening the stream then throws, and the catch
                // shows "Fail to save" and returns null.
                if (!dir.mkdirs())
                {
                    Log.d(TAG, "failed to create directory");
                }
            }

            File directory = new File(Environment.getExternalStoragePublicDirectory("image_crop_sample"), "");
            if (!directory.exists())
            {
                directory.mkdir();
            }
            // The name has a resolution of one second, so two saves in the same second get the
            // same name and the stream overwrites the earlier file.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

            file = new File(dir, "ImageName_" + timeStamp + ".jpeg");

            fos = new FileOutputStream(file);
            // Saved as a JPEG at quality 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // The callback needs a final copy, because file is reassigned in the catch.
            final File savedFile = file;
            MediaScannerConnection.scanFile(getActivity(),
                    new String[]{file.getAbsolutePath()},
                    null,
                    new MediaScannerConnection.MediaScannerConnectionClient()
                    {
                        public void onMediaScannerConnected()
                        {
                        }

                        // Navigation waits for the scan, so the editor opens only once the file is
                        // written and indexed. This callback may run off the main thread, after
                        // the user has left this screen (no editor then) or while the app is in
                        // the background (the editor shows on return).
                        public void onScanCompleted(String s, Uri uri)
                        {
                            CaptureMainActivity mainact = (CaptureMainActivity)getActivity();
                            if (mainact == null || !isAdded()) {
                                return;
                            }
                            // The editor's setImage reads this file, so it must be set before the
                            // editor is committed.
                            mainact.setmCapturedImage(savedFile);
                            CaptureGalleryChoosenFragment fragment = new CaptureGalleryChoosenFragment();
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.addToBackStack("tag");
                            transaction.replace(R.id.container, fragment);
                            // commitAllowingStateLoss avoids the exception that commit() throws
                            // once the activity's state has been saved, at the cost of losing this
                            // change if the activity is later restored from that state.
                            transaction.commitAllowingStateLoss();

                            FragmentTransaction stickerTransaction = getFragmentManager().beginTransaction();
                            // The editor also puts its own list into this slot in onViewCreated,
                            // and its category buttons scroll that instance.
                            stickerTransaction.replace(R.id.sample_content_fragment, new StickerRecyclerViewFragment());
                            stickerTransaction.commitAllowingStateLoss();
                        }
                    });
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Fail to save", Toast.LENGTH_SHORT).show();
            file = null;
        }
        finally
        {
            // Runs right after scanFile is called, and flushes and closes the stream on both the
            // success and the failure path.
            try
            {
                if (fos != null)
                {
                    fos.flush();
                    fos.close();
                }
            }
            catch (Exception e)
            {
            }
        }
        // Returns null when saving failed.
        return file;
    }
}
