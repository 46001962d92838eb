/*
 * Builds the home screen: a navigation drawer opened from a toolbar toggle, plus four horizontal
 * carousels, each backed by a list the activity owns. onCreate fills three lists with fixed local
 * entries before it creates their adapters. The banner list starts empty and is filled by an
 * asynchronous Retrofit call started at the end of onCreate. Each adapter holds the activity's own
 * list object, so new rows appear once a list has been added to and its view rebound. Drawer taps,
 * the logout view and the cart view start other activities.
 */
package com.prisavo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.google.android.material.navigation.NavigationView;
import com.prisavo.R;
import com.prisavo.adapter.AllLatestAdapter;
import com.prisavo.adapter.ImageAdapter;
import com.prisavo.adapter.LatestAdapter;
import com.prisavo.adapter.SliderAdapter;
import com.prisavo.model.BannerModel;
import com.prisavo.model.DataModel;
import com.prisavo.model.DemoList;
import com.prisavo.network.ApiClient;
import com.prisavo.network.ApiService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    ActionBarDrawerToggle toggle;
    private NavigationView navigationView;
    /**
     * Four carousels, each paired with one adapter and one list below; the slider view is also
     * used inside the banner callback, so it must be assigned in onCreate before that call is
     * made.
     */
    RecyclerView ourPackageView,ourSliderView,latestView,latestView2;
    private ImageAdapter adapter;
    private LatestAdapter latestAdapter;
    private AllLatestAdapter allLatestAdapter;
    private SliderAdapter sliderAdapter;
    /**
     * Starts empty and only grows inside the banner callback; it is appended to and never cleared,
     * so a second bannerApi call would add its entries after the first ones.
     */
    private List<BannerModel> offerList = new ArrayList<>();
    private List<DemoList> packageList = new ArrayList<>();
    private List<DataModel> latestList = new ArrayList<>();
    private List<DemoList> latestList2 = new ArrayList<>();
    /**
     * Static, so one Retrofit interface object is shared by every instance of this activity;
     * bannerApi replaces it on each call.
     */
    private static ApiClient mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView title = findViewById(R.id.title);
        title.setText("Home");
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle draws the menu/arrow icon in the toolbar and opens or closes the drawer when
        // tapped; the two strings are its accessibility descriptions for the open and closed
        // states.
        toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));
        // syncState makes the icon match whether the drawer is currently open, which matters after
        // a restore where the drawer may already be open.
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint keeps the menu icons in their own drawable colours instead of the default
        // tinting.
        navigationView.setItemIconTintList(null);
        // The three local lists are filled here, before the adapters below are created over them,
        // so the first layout already shows their items without any notify call.
        preparePackageData();
        latestText();
        LatestListAll();
        navigationView.getHeaderView(0);

        findViewById(R.id.nav_logout).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // finish removes the dashboard from the back stack, so pressing back on the login
                // screen does not return here.
                startActivity(new Intent(DashboardActivity.this,LoginActivity.class));
                finish();
            }
        });

        findViewById(R.id.cart_container).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(DashboardActivity.this,CartActivity.class));
            }
        });

        ourPackageView = findViewById(R.id.recyclerview);
        adapter = new ImageAdapter(this,packageList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        ourPackageView.setLayoutManager(mLayoutManager);
        ourPackageView.setItemAnimator(new DefaultItemAnimator());
        ourPackageView.setAdapter(adapter);

        ourSliderView = findViewById(R.id.sliderView);
        sliderAdapter = new SliderAdapter(this,offerList);
        LinearLayoutManager sliderLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        ourSliderView.setLayoutManager(sliderLayoutManager);
        // PagerSnapHelper makes each fling stop with one banner centred, so the slider moves page
        // by page.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(ourSliderView);
        ourSliderView.setAdapter(sliderAdapter);

        latestView = findViewById(R.id.latestView);
        latestAdapter = new LatestAdapter(this,latestList);
        LinearLayoutManager latestLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        latestView.setLayoutManager(latestLayoutManager);
        latestView.setAdapter(latestAdapter);

        latestView2 = findViewById(R.id.latestView2);
        allLatestAdapter = new AllLatestAdapter(this,latestList2);
        LinearLayoutManager latestLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        latestView2.setLayoutManager(latestLayoutManager2);
        latestView2.setAdapter(allLatestAdapter);

        // Started last, after every carousel is set up; the response arrives later on the main
        // thread and fills offerList.
        bannerApi();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is already closed does the
        // default behaviour leave the activity.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        int id = menuItem.getItemId();
        // Home is the current screen, so nothing is started and the drawer simply closes.
        if (id == R.id.nav_home) {

        } else if (id == R.id.nav_services) {
            startActivity(new Intent(DashboardActivity.this,ServicesActivity.class));
        } else if (id == R.id.nav_our_services) {
            startActivity(new Intent(DashboardActivity.this,ServicesAreaActivity.class));
        } else if (id == R.id.nav_our_package) {
            startActivity(new Intent(DashboardActivity.this,OurPackageActivity.class));
        }else if(id == R.id.nav_about){
            startActivity(new Intent(DashboardActivity.this,AboutActivity.class));
        }else if(id == R.id.nav_contactus){
            startActivity(new Intent(DashboardActivity.this,ContactAcitvity.class));
        }


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning false tells NavigationView not to mark the tapped item as selected.
        return false;
    }


    /**
     * Each call builds a new ApiClient and enqueues getImages; onResponse and onFailure run later,
     * so this method returns before any banner is loaded.
     */
    public void bannerApi(){
        mApi = ApiService.getClient().create(ApiClient.class);
        mApi.getImages().enqueue(new Callback<List<BannerModel>>() {
            @Override
            public void onResponse(Call<List<BannerModel>> call, Response<List<BannerModel>> response) {
                if (response.isSuccessful()){
                    Log.e("Response Login", ">>>>>" + response.body().toString());

                    // Takes up to the first three entries; a shorter list gives fewer banners.
                    int count = response.body().size();
                    String image = count > 0 ? response.body().get(0).getImage() : null;
                    String image2 = count > 1 ? response.body().get(1).getImage() : null;
                    String image3 = count > 2 ? response.body().get(2).getImage() : null;
                    // For a two-item response, count is 2: the first two containers get the images
                    // of items 0 and 1 and are added, while the third is built with a null image
                    // and skipped by count > 2, so offerList gains two banners.
                    BannerModel noteContainer = new BannerModel();
                    noteContainer.setImage(image);
                    if (count > 0) offerList.add(noteContainer);
                    BannerModel noteContainer2 = new BannerModel();
                    noteContainer2.setImage(image2);
                    if (count > 1) offerList.add(noteContainer2);
                    BannerModel noteContainer3 = new BannerModel();
                    noteContainer3.setImage(image3);
                    if (count > 2) offerList.add(noteContainer3);
                    // A fresh adapter over the same offerList is set instead of notifying the
                    // existing one, which makes the slider re-read the list with its new entries.
                    sliderAdapter = new SliderAdapter(DashboardActivity.this,offerList);
                    ourSliderView.setAdapter(sliderAdapter);
                }
            }

            @Override
            public void onFailure(Call<List<BannerModel>> call, Throwable t) {
                // On failure offerList stays as it was, so on the first load the slider remains
                // empty.
                Log.e(" Error Response Login", ">>>>>" + t);

            }
        });
    }




    /**
     * Fills the fourth carousel with five entries that all use the same drawable.
     */
    private void LatestListAll(){
        DemoList notelist = new DemoList(R.drawable.latest_img);
        latestList2.add(notelist);
        DemoList notelist2 = new DemoList(R.drawable.latest_img);
        latestList2.add(notelist2);
        DemoList notelist3 = new DemoList(R.drawable.latest_img);
        latestList2.add(notelist3);
        DemoList notelist4 = new DemoList(R.drawable.latest_img);
        latestList2.add(notelist4);
        DemoList notelist5 = new DemoList(R.drawable.latest_img);
        latestList2.add(notelist5);
    }



    /**
     * Ten identical entries for the first carousel, each showing the same drawable.
     */
    private void preparePackageData() {
        DemoList notelist = new DemoList(R.drawable.categories);
        packageList.add(notelist);

        DemoList notelist2 = new DemoList(R.drawable.categories);
        packageList.add(notelist2);

        DemoList notelist3 = new DemoList(R.drawable.categories);
        packageList.add(notelist3);

        DemoList notelist4 = new DemoList(R.drawable.categories);
        packageList.add(notelist4);

        DemoList notelist5 = new DemoList(R.drawable.categories);
        packageList.add(notelist5);

        DemoList notelist6 = new DemoList(R.drawable.categories);
        packageList.add(notelist6);

        DemoList notelist7 = new DemoList(R.drawable.categories);
        packageList.add(notelist7);

        DemoList notelist8 = new DemoList(R.drawable.categories);
        packageList.add(notelist8);

        DemoList notelist9 = new DemoList(R.drawable.categories);
        packageList.add(notelist9);

        DemoList notelist10 = new DemoList(R.drawable.categories);
        packageList.add(notelist10);

    }


    /**
     * Five fixed labels for the text-only carousel, shown left to right in this order.
     */
    private void latestText(){
        DataModel notelist = new DataModel("CLEANING");
        latestList.add(notelist);
        DataModel notelist2 = new DataModel("TERMITE");
        latestList.add(notelist2);
        DataModel notelist3 = new DataModel("BEDBUGS");
        latestList.add(notelist3);
        DataModel notelist4 = new DataModel("COCKROACH");
        latestList.add(notelist4);
        DataModel notelist5 = new DataModel("MOSQUITO");
        latestList.add(notelist5);
    }
}
