/*
 * Runs the capture landing with a legacy android.hardware.Camera preview that is opened in
 * onResume and released in onPause. The SurfaceHolder callbacks attach the preview once both the
 * camera and the surface exist, whichever of the two comes first. A shot's JPEG bytes go to a
 * cache file, and that file and the current camera id are stored on the hosting
 * CaptureMainActivity. The photo editor then replaces this screen, using the frame's top screen
 * position as its crop start. A gallery pick opens the crop screen with the chosen Uri instead,
 * and the bottom bar swaps in the templates without a back-stack entry.
 */
package com.jallenex.Cathay_Moments.Capture.CaptureLanding;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jallenex.Cathay_Moments.Capture.CaptureMainActivity;
import com.jallenex.Cathay_Moments.Capture.PhotoTaken.CaptureImageCropFragment;
import com.jallenex.Cathay_Moments.Capture.PhotoTaken.CapturePhotoTakenFragment;
import com.jallenex.Cathay_Moments.Capture.Template.TemplateFragment;
import com.jallenex.Cathay_Moments.FirebaseHelper;
import com.jallenex.Cathay_Moments.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Landing of the photo maker: the camera preview under a square frame, the shutter, the switch
 * between the back (id 0) and front (id 1) cameras, the gallery button, and the bottom bar that
 * leads to the templates.
 */
public class CaptureMainCameraFragment extends Fragment implements View.OnClickListener, SurfaceHolder.Callback {
    private static final String TAG = "CaptureLanding";
    /**
     * Request code for the gallery chooser; onActivityResult acts only on this code, so other
     * results reaching this fragment are ignored.
     */
    public static final int REQUEST_GALLERY = 400;
    private static final int REQUEST_PERMISSIONS = 401;

    /**
     * Null whenever no camera is held: before onResume, after onPause or during a switch, and
     * after a failed open. Every use checks for null first.
     */
    private Camera camera;
    /**
     * Toggled by the switch button between CAMERA_FACING_BACK (0) and CAMERA_FACING_FRONT (1) and
     * passed straight to Camera.open as the camera index, so back means camera 0 and front means
     * camera 1.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Set only while the preview surface exists, so openCamera can attach a surface that was
     * created before the camera opened.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * Its top edge on screen becomes the editor's crop start in showPhoto.
     */
    private View squareFrame;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reports the screen by its class name each time the view is built.
        new FirebaseHelper(getActivity()).trackScreen(getClass().getSimpleName());
        return inflater.inflate(R.layout.fragment_capture_main_camera, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SurfaceView preview = view.findViewById(R.id.camera_preview);
        preview.getHolder().addCallback(this);
        squareFrame = view.findViewById(R.id.capture_square_frame);
        view.findViewById(R.id.capture_landing_camera).setOnClickListener(this);
        view.findViewById(R.id.capture_switch_camera).setOnClickListener(this);
        view.findViewById(R.id.capture_gallery_button).setOnClickListener(this);
        view.findViewById(R.id.template_button_layout).setOnClickListener(this);

        // Until the camera permission is granted, Camera.open in openCamera throws, camera stays
        // null and the shutter only shows a toast.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera is opened on every resume and freed on every pause, so returning from the
        // editor or the gallery reopens it with the last chosen cameraId.
        openCamera();
    }

    @Override
    public void onPause() {
        // Released before super.onPause so the device camera is freed as soon as this screen
        // leaves the foreground.
        releaseCamera();
        super.onPause();
    }

    private void openCamera() {
        try {
            camera = Camera.open(cameraId);
            // Turns the preview for a portrait screen; the saved picture's turn is set separately
            // below through the parameters.
            camera.setDisplayOrientation(90);
            // The picture comes in the sensor's orientation: ask for the turn a portrait screen needs.
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setRotation(info.orientation);
            camera.setParameters(parameters);
            // If the surface does not exist yet, surfaceCreated attaches it and starts the preview
            // when it appears.
            if (surfaceHolder != null) {
                camera.setPreviewDisplay(surfaceHolder);
            }
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.d(TAG, "Camera unavailable: " + e.getMessage());
            camera = null;
        }
    }

    private void releaseCamera() {
        // A second call does nothing, since camera is null after the first.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Kept so that a camera opened later, on resume or after a switch, can draw on this
        // surface.
        surfaceHolder = holder;
        // If the camera opened first, its preview can only start now that there is a surface to
        // draw on.
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException e) {
                Log.d(TAG, "Preview failed: " + e.getMessage());
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // After this, openCamera still starts the preview but has no display to attach until
        // surfaceCreated runs again.
        surfaceHolder = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.capture_landing_camera:
                // With no open camera, from a failed open or a missing permission, the shutter
                // only reports it.
                if (camera == null) {
                    Toast.makeText(getActivity(), "Camera unavailable", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the JPEG callback is passed, so data holds the compressed JPEG bytes, which
                // showPhoto writes unchanged.
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera cam) {
                        showPhoto(data);
                    }
                });
                break;
            case R.id.capture_switch_camera:
                releaseCamera();
                // Flips between back (0) and front (1). The held camera is released first so the
                // device camera is free before the other one is opened.
                cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                        ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
                openCamera();
                break;
            case R.id.capture_gallery_button:
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(Intent.createChooser(pick, "Choose a photo"), REQUEST_GALLERY);
                break;
            case R.id.template_button_layout:
                // Adds no back-stack entry, so Back from the templates does not return to this
                // camera screen.
                getFragmentManager().beginTransaction()
                        .replace(R.id.container, new TemplateFragment())
                        .commit();
                break;
        }
    }

    /**
     * Writes the picture to a file, hands the file and the camera id to the activity and opens
     * the editor, which crops the square that the frame shows from the top of the frame down.
     */
    private void showPhoto(byte[] data) {
        // The name carries a millisecond timestamp in the app's external cache, so each shot gets
        // its own file; a shot at millisecond 1000 becomes capture_1000.jpg.
        File photo = new File(getActivity().getExternalCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(data);
        } catch (IOException e) {
            Toast.makeText(getActivity(), "Cannot save the photo, please try again.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The cast requires CaptureMainActivity as host; the file and camera id are left there for
        // the following screens.
        CaptureMainActivity activity = (CaptureMainActivity) getActivity();
        activity.setmCapturedImage(photo);
        activity.setMcamaeraId(cameraId);

        int[] location = new int[2];
        // location[1] is the frame's top edge in screen pixels; a frame drawn 240 px below the top
        // of the screen gives cropY 240.
        squareFrame.getLocationOnScreen(location);
        CapturePhotoTakenFragment editor = new CapturePhotoTakenFragment();
        editor.cropY = location[1];
        // Pushed on the back stack so Back pops the editor and restores this fragment, whose
        // onResume reopens the camera.
        getFragmentManager().beginTransaction()
                .addToBackStack("tag")
                .replace(R.id.container, editor)
                .commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or a result without a Uri, does nothing.
        if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            CaptureImageCropFragment crop = new CaptureImageCropFragment();
            crop.imageUri = data.getData();
            getFragmentManager().beginTransaction()
                    .addToBackStack("tag")
                    .replace(R.id.container, crop)
                    .commit();
        }
    }
}
