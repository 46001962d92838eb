/*
 * launchIntent and idleUntil are shared with the other test classes. launchIntent must run before
 * an activity is built, so Picasso's provider exists when images load. idleUntil drives the main
 * looper while network and decode threads work in real time. start() builds the launcher activity,
 * waits on its first banner and tile, then draws the decor view with native graphics. It sets no
 * base URL property, so banners come from whatever prisavo.base_url or Constant.BASE_URL names.
 */
package com.prisavo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host's part of the start (README): Robolectric runs the manifest's launcher activity, waits
 * for the banners and Picasso, and saves the home screen to target/home.png. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    /** Readies Picasso's provider, which Robolectric creates only when asked, and gives the launch intent. */
    public static Intent launchIntent() {
        Context context = RuntimeEnvironment.getApplication();
        // The authority is the package name plus Picasso's provider suffix; the client is closed
        // at once, since only the provider's creation matters.
        context.getContentResolver().acquireContentProviderClient("com.prisavo.com.squareup.picasso").close();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** Runs the main looper until done holds, for five seconds at most. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 50 rounds, each advancing the main looper's clock by 100 ms (5 s of looper time
        // in all) and sleeping 50 ms of real time so HTTP and image threads can deliver. When done
        // never holds, as with () -> false, it runs every round and returns without failing, a
        // fixed wait; callers assert afterward.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @Test
    public void start() throws Exception {
        Intent intent = launchIntent();
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        RecyclerView slider = activity.findViewById(R.id.sliderView), tiles = activity.findViewById(R.id.recyclerview);
        // The casts expect ImageView children; the wait ends only when both the first banner and
        // the first tile hold a drawable.
        idleUntil(() -> slider.getChildCount() > 0 && ((ImageView) slider.getChildAt(0)).getDrawable() != null
                && ((ImageView) tiles.getChildAt(0)).getDrawable() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // Picasso's fade-in
        View screen = activity.getWindow().getDecorView();
        // At xhdpi, 2 px per dp, the 360 dp wide screen gives a bitmap 720 px wide.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Relative to the working directory; FileOutputStream creates no folders, so target must
        // exist or this throws.
        File file = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen saved to " + file.getAbsolutePath());
    }
}
