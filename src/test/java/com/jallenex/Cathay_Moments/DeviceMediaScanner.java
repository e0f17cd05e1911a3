package com.jallenex.Cathay_Moments;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in device's media scanner: like Robolectric's, it records the paths, and then it
 * reports each file as scanned, as a phone's scanner does once it has indexed it. A held scanner
 * reports only when released, as a slow one does.
 */
@Implements(MediaScannerConnection.class)
public class DeviceMediaScanner extends ShadowMediaScannerConnection {
    /**
     * Null while not holding; while holding, the reports are collected here instead of run.
     */
    private static List<Runnable> held;

    public static void hold() {
        held = new ArrayList<>();
    }

    /** Reports the files held back, and then each file at once again. */
    public static void release() {
        // Call only after hold(), or waiting is null. Clearing held first makes later scans report
        // at once, even ones started from a report run here.
        List<Runnable> waiting = held;
        held = null;
        waiting.forEach(Runnable::run);
    }

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        // Keeps Robolectric's record, so getSavedPaths() still lists every path.
        ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, callback);
        if (callback != null) {
            for (String path : paths) {
                // Each path is reported with its file: URI, one report per path.
                Runnable report = () -> callback.onScanCompleted(path, Uri.fromFile(new File(path)));
                if (held != null) {
                    held.add(report);
                } else {
                    report.run();
                }
            }
        }
    }
}
