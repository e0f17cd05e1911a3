/*
 * Scans a QR or PDF417 code with the rear camera and hands its text back to the caller as a
 * RESULT_OK intent with "barcode" and "year" extras. onCreate picks one of two paths. If the Play
 * Services detector is operational, a CameraSource feeds a full-screen SurfaceView and the
 * detector's processor delivers results. Otherwise the ZXing BarcodeView decodes a single code
 * through the callback. The lifecycle methods test which view is visible to tell which path is
 * active, and the CameraSource is released only in onDestroy.
 */
package com.jallenex.Cathay_Moments.memory;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jallenex.Cathay_Moments.FirebaseHelper;
import com.jallenex.Cathay_Moments.R;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanActivity extends AppCompatActivity {

    /**
     * Read from the "Year" extra in onCreate and sent back under the lowercase "year" key in each
     * result.
     */
    private int year;
    /**
     * Set only on the detector path; onResume reads it only while cameraView is visible, so it is
     * never read while null.
     */
    private Point displaySize;
    private CameraSource cameraSource;
    private BarcodeDetector barcodeDetector;
    private SurfaceView cameraView;
    private BarcodeView barcodeView;
    private View fallbackIndicator;
    private DefaultDecoderFactory cachedDecoderFactory;
    /**
     * Kept so the previous invalid-code message can be cancelled before a new one shows, rather
     * than stacking long toasts.
     */
    private Toast activeToast;

    /**
     * Built lazily on the first call and cached, so later calls reuse the same factory. It accepts
     * the same two formats as the detector path, and TRY_HARDER spends more decoding time per
     * frame for better accuracy.
     */
    protected DefaultDecoderFactory decoderFactory() {
        if (cachedDecoderFactory == null) {
            List<BarcodeFormat> formats = Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.PDF_417);
            Map<DecodeHintType, Object> hints = new HashMap<>();
            hints.put(DecodeHintType.TRY_HARDER, true);
            cachedDecoderFactory = new DefaultDecoderFactory(formats, hints, null, false);
        }
        return cachedDecoderFactory;
    }

    /**
     * Passed to decodeSingle, so it serves the ZXing fallback path only.
     */
    private BarcodeCallback callback = new BarcodeCallback() {

        @Override
        public void barcodeResult(BarcodeResult result) {
            String code = result.getText();
            // A null text keeps the activity open and only shows the toast; a non-null text ends
            // the scan with a result.
            if (code != null) {
                Intent intent = new Intent();
                intent.putExtra("barcode", code);
                intent.putExtra("year", year);
                setResult(RESULT_OK, intent);
                // Decoding stops before finish so the view stops delivering frames to a finishing
                // activity.
                barcodeView.stopDecoding();
                finish();
            } else {
                if (activeToast != null) {
                    activeToast.cancel();
                }
                activeToast = Toast.makeText(getApplicationContext(), "The code is invalid, please try again.",
                        Toast.LENGTH_LONG);
                activeToast.show();
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseHelper firebaseHelper = new FirebaseHelper(this);
        firebaseHelper.trackScreen(getClass().getSimpleName());

        // The launching intent must carry extras, or getExtras returns null and this line throws.
        // A missing "Year" key gives 0.
        Bundle bundle = getIntent().getExtras();
        year = bundle.getInt("Year");

        setContentView(R.layout.activity_scan);
        cameraView = findViewById(R.id.cameraView);
        barcodeView = findViewById(R.id.barcodeView);
        fallbackIndicator = findViewById(R.id.fallbackIndicator);

        // isOperational is false when Play Services cannot supply the detector on this device, and
        // that selects the ZXing branch below.
        barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.QR_CODE | Barcode.PDF417)
                .build();
        if (barcodeDetector.isOperational()) {
            cameraView.setVisibility(View.VISIBLE);
            barcodeView.setVisibility(View.GONE);
            fallbackIndicator.setVisibility(View.GONE);

            Display display = getWindowManager().getDefaultDisplay();
            displaySize = new Point();
            // getRealSize includes the system bars. On a 1080x2340 screen, the surface is sized to
            // exactly 1080x2340.
            display.getRealSize(displaySize);
            ViewGroup.LayoutParams params = cameraView.getLayoutParams();
            params.width = displaySize.x;
            params.height = displaySize.y;
            cameraView.setLayoutParams(params);
            cameraView.setZOrderMediaOverlay(true);

            cameraSource = createCameraSource(displaySize, barcodeDetector);

            cameraView.getHolder().addCallback(new SurfaceHolder.Callback() {

                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    try {
                        // The permission is only checked here and never requested in this
                        // activity; without it the preview stays blank and no detections arrive.
                        if (ContextCompat.checkSelfPermission(ScanActivity.this, Manifest.permission.CAMERA)
                                == PackageManager.PERMISSION_GRANTED) {
                            cameraSource.start(cameraView.getHolder());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(ScanActivity.this, "Unable to start the camera", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    // Stops whichever CameraSource the field holds at this moment. Releasing it
                    // would release the shared detector too, so that waits for onDestroy.
                    cameraSource.stop();
                }
            });

            // receiveDetections runs once per processed frame. The first frame with any barcode
            // sets the result from the SparseArray's first entry and finishes the activity.
            barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {

                @Override
                public void release() {}

                @Override
                public void receiveDetections(Detector.Detections<Barcode> detections) {
                    final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                    if (barcodes.size() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("barcode", barcodes.valueAt(0).displayValue);
                        intent.putExtra("year", year);
                        setResult(RESULT_OK, intent);
                        ScanActivity.this.finish();
                    }
                }
            });
        } else {
            // Play Services detector unavailable: fall back to the ZXing scanner view
            cameraView.setVisibility(View.GONE);
            barcodeView.setVisibility(View.VISIBLE);
            fallbackIndicator.setVisibility(View.VISIBLE);

            barcodeView.setMarginFraction(0.1f);
            barcodeView.setDecoderFactory(decoderFactory());

            barcodeView.decodeSingle(callback);
        }
    }

    /**
     * Camera preview sizes are given in landscape, so height and width are swapped. A 1080x2340
     * display requests 2340x1080, and CameraSource picks the closest size it supports.
     */
    public CameraSource createCameraSource(Point displaySize, BarcodeDetector barcodeDetector) {
        return new CameraSource.Builder(this, barcodeDetector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedFps(24.0f)
                .setAutoFocusEnabled(true)
                .setRequestedPreviewSize(displaySize.y, displaySize.x)
                .build();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Decoding is stopped only when the ZXing view is the active path; on the detector path
        // the surface callback stops the camera instead.
        if (barcodeView.getVisibility() == View.VISIBLE) {
            barcodeView.stopDecoding();
        }
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraView.getVisibility() == View.VISIBLE && !cameraView.getHolder().getSurface().isValid()) {
            // A resume after the surface was destroyed builds a fresh CameraSource, which starts
            // when the surface is created again; while the surface lives, its source keeps running.
            cameraSource = createCameraSource(displaySize, barcodeDetector);
        }
        // BarcodeView opens and closes its camera with resume and pause, so this pair must stay in
        // step with the activity lifecycle.
        if (barcodeView.getVisibility() == View.VISIBLE) {
            barcodeView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (barcodeView.getVisibility() == View.VISIBLE) {
            barcodeView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null on the ZXing path. Releasing the CameraSource also releases the
        // detector it was built with.
        if (cameraSource != null) {
            cameraSource.release();
        }
    }

    /**
     * Wrapping the base context sends every view this activity inflates through ViewPump's
     * interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
