/*
 * Robolectric tests of the home screen. Each test gets its own MockWebServer, points both URL
 * properties at it and builds DashboardActivity from the launcher intent. The banner request goes
 * out during setup, before any answer is queued. MockWebServer's default dispatcher holds that
 * request until a test enqueues a reply, so banner tests enqueue after setup and then idle.
 * Started screens are read from Robolectric's queue of started intents.
 */
package com.prisavo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.prisavo.R;
import com.prisavo.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    /**
     * JUnit makes a new instance per test, so each test has a fresh server and request count.
     */
    private final MockWebServer server = new MockWebServer();
    private Intent launch;
    private DashboardActivity activity;

    @Before
    public void setUp() throws IOException {
        server.start();
        // System properties are JVM-wide and outlive a test, so each setUp sets them again, for
        // this server's port, before the activity is built.
        System.setProperty("prisavo.base_url", server.url("/api/").toString());
        // bannersFillTheSliderInOrder checks that the slider's logged URLs start with this value.
        System.setProperty("prisavo.image_url", server.url("/image/").toString());
        launch = Start.launchIntent();
        activity = Robolectric.buildActivity(DashboardActivity.class, launch).setup().get();
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    private RecyclerView.Adapter<?> adapter(int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter();
    }

    /** Binds each item of a row to a new holder, as the row does when it shows it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private List<RecyclerView.ViewHolder> bindAll(int id) {
        RecyclerView.Adapter adapter = adapter(id);
        List<RecyclerView.ViewHolder> holders = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every position gets view type 0 and the RecyclerView as parent; the holders stay
            // unattached and each is new, so no bind overwrites another.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(activity.findViewById(id), 0);
            adapter.bindViewHolder(holder, i);
            holders.add(holder);
        }
        return holders;
    }

    static void assertStarted(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent it returns, so successive calls check starts
        // in order; with nothing started it gives null and getComponent throws.
        assertEquals(expected.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** Runs the drawer's slide, which a drawn screen would run, until it settles closed. */
    private void assertClosed(DrawerLayout drawer) throws InterruptedException {
        Start.idleUntil(() -> {
            // Each round moves the drawer's settle one step, as drawing would. idleUntil gives up
            // silently after 5 s, so the assertFalse below is what fails.
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void launcherShowsHomeWithTheLocalRows() {
        assertEquals(DashboardActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("Home", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // Ten tiles and five latestView2 items come from local data; no server answer is queued
        // here.
        assertEquals(10, adapter(R.id.recyclerview).getItemCount());
        assertEquals(5, adapter(R.id.latestView2).getItemCount());
        List<String> names = new ArrayList<>();
        for (RecyclerView.ViewHolder holder : bindAll(R.id.latestView)) {
            // Each item view of latestView is itself a TextView, hence the cast.
            names.add(((TextView) holder.itemView).getText().toString());
        }
        assertEquals(Arrays.asList("CLEANING", "TERMITE", "BEDBUGS", "COCKROACH", "MOSQUITO"), names);
    }

    @Test
    public void drawerItemsStartTheirScreensAndCloseTheDrawer() throws InterruptedException {
        // items and screens pair by index; nav_home pairs with null, starting nothing yet still
        // closing the drawer.
        int[] items = {R.id.nav_services, R.id.nav_our_services, R.id.nav_our_package, R.id.nav_about, R.id.nav_contactus, R.id.nav_home};
        List<Class<? extends Activity>> screens = Arrays.asList(ServicesActivity.class, ServicesAreaActivity.class,
                OurPackageActivity.class, AboutActivity.class, ContactAcitvity.class, null);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        for (int i = 0; i < items.length; i++) {
            // false opens it at once, without a slide, so the item acts on a drawer that is
            // already open.
            drawer.openDrawer(GravityCompat.START, false);
            // Flag 0 runs the item's selection handling as a tap would.
            navigation.getMenu().performIdentifierAction(items[i], 0);
            if (screens.get(i) == null) {
                assertNull(shadowOf(activity).getNextStartedActivity());
            } else {
                assertStarted(activity, screens.get(i));
            }
            assertClosed(drawer);
        }
    }

    @Test
    public void cartOpensCartActivity() {
        activity.findViewById(R.id.cart_container).performClick();
        assertStarted(activity, CartActivity.class);
    }

    @Test
    public void logoutOpensLoginAndFinishes() {
        // nav_logout is a view clicked directly, unlike the menu items driven through the
        // NavigationView menu.
        activity.findViewById(R.id.nav_logout).performClick();
        assertStarted(activity, LoginActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesAnOpenDrawerFirst() throws InterruptedException {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // The first back only closes the open drawer; the second, with the drawer closed, finishes
        // the activity.
        activity.onBackPressed();
        assertClosed(drawer);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannersFillTheSliderInOrder() throws InterruptedException {
        // Queued after setup, this answers the request the activity already sent; Gson maps each
        // object to a BannerModel.
        server.enqueue(new MockResponse().setBody("[{\"image\": \"a.png\"}, {\"image\": \"b.png\"}, {\"image\": \"c.png\"}]"));
        // The Retrofit callback is posted to the main looper, so the adapter fills only as
        // idleUntil drives it.
        Start.idleUntil(() -> adapter(R.id.sliderView).getItemCount() > 0);
        assertEquals(3, adapter(R.id.sliderView).getItemCount());
        // Clears earlier logs so only lines written while binding count.
        ShadowLog.clear();
        bindAll(R.id.sliderView);
        List<String> urls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Images ")) {
            urls.add(item.msg);
        }
        // Each bind logs under the tag "Images " (trailing space included): the marker, the image
        // base and the file name, for example base + a.png, in array order.
        String base = ">>>>>>>" + server.url("/image/");
        assertEquals(Arrays.asList(base + "a.png", base + "b.png", base + "c.png"), urls);
    }

    @Test
    public void fewerThanThreeBannersFillTheSlider() throws InterruptedException {
        // Two banners give two items, so the slider accepts fewer than three.
        server.enqueue(new MockResponse().setBody("[{\"image\": \"a.png\"}, {\"image\": \"b.png\"}]"));
        Start.idleUntil(() -> adapter(R.id.sliderView).getItemCount() > 0);
        assertEquals(2, adapter(R.id.sliderView).getItemCount());
    }

    @Test
    public void anErrorAnswerLeavesTheSliderEmpty() throws InterruptedException {
        // Retrofit passes a 500 to onResponse as an unsuccessful response with no parsed body.
        server.enqueue(new MockResponse().setResponseCode(500));
        // A fixed 5 s of looper time, so any late callback has run before the counts are read.
        Start.idleUntil(() -> false);
        // One request only: the error is not retried.
        assertEquals(1, server.getRequestCount());
        assertEquals(0, adapter(R.id.sliderView).getItemCount());
    }
}
