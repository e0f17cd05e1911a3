// Stand-in for the Google Maps SDK (its renderer lives in Google Play services, which these
// machines lack): a plain longitude/latitude map that draws the markers and routes it is given.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map: keeps its markers and routes and draws them on an equirectangular projection around
 * the camera's centre. The camera span starts at the whole world and shrinks to fit bounds, down
 * to the span of the maximum zoom.
 */
public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnMarkerClickListener markerClickListener;
    private int mapType = MAP_TYPE_NORMAL;
    private LatLng center = new LatLng(0, 0);
    // Degrees of longitude across the view's width.
    private double span = 360;
    private float maxZoom = 21;
    private CameraUpdate pendingBounds;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int type) {
        // The type is stored, but draw never reads it, so every type renders the same plain
        // background here; the real SDK changes its tiles.
        mapType = type;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMaxZoomPreference(float zoom) {
        maxZoom = zoom;
        span = Math.max(span, minSpan());
        view.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            center = update.target;
        } else {
            // Bounds given while the view has no size are kept and fitted at the next draw; the
            // real SDK throws IllegalStateException for newLatLngBounds with padding when the map
            // size is 0.
            pendingBounds = update;
            fitPendingBounds(view.getWidth(), view.getHeight());
        }
        view.invalidate();
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        // durationMs is ignored and onFinish runs before this returns, whereas the real SDK
        // animates and reports completion later.
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void snapshot(SnapshotReadyCallback callback) {
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The snapshot is drawn and delivered before this returns; the real SDK calls back
        // asynchronously.
        view.draw(new Canvas(bitmap));
        callback.onSnapshotReady(bitmap);
    }

    private double minSpan() {
        return 360 / Math.pow(2, maxZoom);
    }

    private void fitPendingBounds(int width, int height) {
        if (pendingBounds == null || width == 0 || height == 0) {
            return;
        }
        LatLngBounds bounds = pendingBounds.bounds;
        int padding = pendingBounds.padding;
        pendingBounds = null;
        center = bounds.getCenter();
        double usableWidth = Math.max(width - 2 * padding, 1);
        double usableHeight = Math.max(height - 2 * padding, 1);
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
        double degreesPerPixel = Math.max(lngSpan / usableWidth, latSpan / usableHeight);
        span = Math.max(Math.min(360, degreesPerPixel * width), minSpan());
    }

    PointF toScreen(LatLng point, int width, int height) {
        double degreesPerPixel = span / width;
        double dLng = point.longitude - center.longitude;
        if (dLng > 180) {
            dLng -= 360;
        } else if (dLng < -180) {
            dLng += 360;
        }
        return new PointF((float) (width / 2.0 + dLng / degreesPerPixel),
                (float) (height / 2.0 - (point.latitude - center.latitude) / degreesPerPixel));
    }

    void draw(Canvas canvas, int width, int height) {
        if (width == 0 || height == 0) {
            return;
        }
        fitPendingBounds(width, height);
        canvas.drawColor(Color.rgb(170, 211, 223));
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline polyline : polylines) {
            List<LatLng> points = polyline.getPoints();
            paint.setColor(polyline.getColor());
            paint.setStrokeWidth(polyline.getWidth());
            for (int i = 1; i < points.size(); i++) {
                PointF a = toScreen(points.get(i - 1), width, height);
                PointF b = toScreen(points.get(i), width, height);
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);
            }
        }
        for (Marker marker : markers) {
            Bitmap icon = marker.getIconBitmap();
            if (icon != null) {
                RectF box = iconBox(marker, width, height);
                canvas.drawBitmap(icon, box.left, box.top, null);
            }
        }
    }

    /** The marker's icon sits with its bottom centre on the marker's position. */
    private RectF iconBox(Marker marker, int width, int height) {
        PointF at = toScreen(marker.getPosition(), width, height);
        Bitmap icon = marker.getIconBitmap();
        float w = icon == null ? 0 : icon.getWidth();
        float h = icon == null ? 0 : icon.getHeight();
        return new RectF(at.x - w / 2, at.y - h, at.x + w / 2, at.y);
    }

    /** A tap on a marker's icon, the topmost first, goes to the marker-click listener. */
    boolean tap(float x, float y, int width, int height) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (iconBox(marker, width, height).contains(x, y)) {
                // A false answer or no listener does nothing here, whereas the real SDK then
                // centres on the marker and opens its info window.
                return markerClickListener != null && markerClickListener.onMarkerClick(marker);
            }
        }
        return false;
    }
}
