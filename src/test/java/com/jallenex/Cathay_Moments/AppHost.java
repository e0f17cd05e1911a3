package com.jallenex.Cathay_Moments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Starts activities as the system would and reads what their screens show. */
public final class AppHost {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private AppHost() {
    }

    /** The launcher intent, resolved from the manifest as a home screen does. */
    public static Intent launcherIntent() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        // This throws if the manifest declares no launcher activity. If there are several, the
        // first one resolved is used.
        ResolveInfo launcher = found.get(0);
        // The copy keeps the MAIN action and LAUNCHER category, and adds NEW_TASK as a home screen
        // does.
        return new Intent(main).setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start, resume and visible. The idle that
        // follows runs work posted meanwhile, such as fragment transactions, so the screen is
        // final on return.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Starts the activity that the previous one asked for. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // This takes the intent off the queue, so a second call returns the one after it. Null
        // means nothing was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return start(type, next);
    }

    /**
     * Lays out the stand-in device's storage as a phone's: the public folders (DCIM) under the
     * external storage root, and the storage permission granted. Each test has new folders, so
     * the FileProvider's roots, which it keeps for the life of the process, are read anew.
     */
    public static void deviceStorage() throws ReflectiveOperationException {
        // getDeclaredField throws if the field is absent. The clear must come before the test's
        // first FileProvider use.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // With DCIM placed under the external storage root, files written there lie within that
        // root.
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(
                android.os.Environment.getExternalStorageDirectory().toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the toolbar's back arrow. */
    public static void pressUp(androidx.appcompat.widget.Toolbar toolbar) {
        // Relies on the navigation button being the first ImageButton child of the toolbar.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no back arrow");
    }

    /** Lets a few seconds pass, as between a person's taps. */
    public static void pause() {
        // Moves the clock forward 2 seconds and runs tasks that come due in that time, including
        // delayed posts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    public static void idle() {
        // Runs only tasks that are already due. The clock does not move.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The texts of the visible text views, top to bottom. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view is skipped together with all its descendants, even visible ones.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out. The order is depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static Bitmap draw(View view) {
        // A view not yet laid out has 0 width or height, and createBitmap rejects 0, so the bitmap
        // is at least 1x1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static File savePng(View view, String name) throws IOException {
        // The path is relative to the working directory, and an existing file of that name is
        // overwritten.
        File out = new File("target/screens", name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            draw(view).compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }
}
