package com.jallenex.Cathay_Moments.Capture;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Hands a written image file to the media scanner so that it shows in the gallery. The scanner
 * connects, scans the file and disconnects by itself.
 */
public class ScanImageFile {

    public ScanImageFile(Context context, File file) {
        // A null MIME type lets the scanner go by the file extension; no callback is wanted.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
