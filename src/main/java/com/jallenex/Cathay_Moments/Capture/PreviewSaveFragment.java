/*
 * Shows the Bitmap stored on CaptureMainActivity, and routes the toolbar's up arrow through the
 * activity. Save and share both go through savePhoto, which writes the JPEG at most once per
 * fragment and remembers the file. Sharing after saving therefore reuses that file, and a failed
 * write leaves nothing remembered.
 */
package com.jallenex.Cathay_Moments.Capture;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.jallenex.Cathay_Moments.FirebaseHelper;
import com.jallenex.Cathay_Moments.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Last step of the photo maker: shows the composed photo, saves it as a JPEG under DCIM and shares
 * it; back returns to the editor that put this step on the back stack.
 */
public class PreviewSaveFragment extends Fragment implements View.OnClickListener {

    /**
     * Null until a write succeeds, then reused by later save and share taps.
     */
    private File savedFile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        new FirebaseHelper(getActivity()).trackScreen(getClass().getSimpleName());
        return inflater.inflate(R.layout.fragment_preview_save, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Toolbar toolbar = view.findViewById(R.id.preview_toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        // The up arrow calls the activity's onSupportNavigateUp, which acts as Back and pops this
        // step.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_button);

        ImageView preview = view.findViewById(R.id.preview_image);
        // The bitmap is whatever the previous step set with setMfinalphoto; the same object is
        // compressed on save.
        preview.setImageBitmap(((CaptureMainActivity) getActivity()).getMfinalphoto());
        view.findViewById(R.id.preview_save).setOnClickListener(this);
        view.findViewById(R.id.preview_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.preview_save:
                // No toast on failure here, because savePhoto already shows its own.
                if (savePhoto() != null) {
                    Toast.makeText(getActivity(), "Photo saved", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.preview_share:
                // Sharing saves first, so a shared photo is also kept under DCIM.
                File file = savePhoto();
                if (file != null) {
                    sharePhoto(file);
                }
                break;
        }
    }

    /** Writes the photo once under DCIM/Cathay Moments and hands it to the media scanner. */
    private File savePhoto() {
        if (savedFile != null) {
            return savedFile;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Cathay Moments");
        // The mkdirs result is not checked; if the folder cannot be made, the FileOutputStream
        // below throws and the catch reports it.
        dir.mkdirs();
        // The stamp has second resolution: 8 date digits, an underscore and 6 time digits between
        // ImageName_ and .jpg.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File file = new File(dir, "ImageName_" + timeStamp + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            ((CaptureMainActivity) getActivity()).getMfinalphoto().compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Toast.makeText(getActivity(), "Cannot save the photo, please try again.", Toast.LENGTH_LONG).show();
            return null;
        }
        new ScanImageFile(getActivity(), file);
        // Recorded only after the write and the scan, so a failed attempt is tried again on the
        // next tap.
        savedFile = file;
        return file;
    }

    private void sharePhoto(File file) {
        // Turns the file into a content Uri through the FileProvider registered under this
        // authority; getUriForFile throws if no configured path covers the file.
        Uri uri = FileProvider.getUriForFile(getActivity(), "com.jallenex.momentum_android.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // Lets the receiving app read the Uri without a storage permission of its own.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        try {
            // The share is logged before the chooser opens, so it counts even when no app is then
            // picked.
            new FirebaseHelper(getActivity()).logEvent("capture_share");
            startActivity(Intent.createChooser(intent, "Share Photo"));
        } catch (ActivityNotFoundException e) {
            // No app can take the photo.
        }
    }
}
