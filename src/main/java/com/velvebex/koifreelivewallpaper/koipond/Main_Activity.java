/*
 * Drives the home screen. Three image buttons start the live-wallpaper picker for the pond
 * service, open settings, or open the store page. The menu adds share, more apps, rate and home.
 * onCreate wires the buttons, counts launches for a rating prompt, loads the font and a banner ad
 * when online, styles the toolbar, and creates two interstitials. The settings interstitial opens
 * settings when it closes, or settings open directly if no ad is loaded. The wallpaper button
 * creates a new wallpaper interstitial that shows itself once loaded. Back launches ExitActivity
 * and finishes this activity.
 */
package com.velvebex.koifreelivewallpaper.koipond;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvebex.koifreelivewallpaper.R;
import com.velvebex.koifreelivewallpaper.settings.KoiPond_Settings;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Main_Activity extends AppCompatActivity implements View.OnClickListener {
    private ImageView setWallButton, settingButton, rateButton;
    private AdView bannerAd;
    private int launchCount;

    /**
     * Created in onCreate with an onAdClosed listener, then replaced by loadWallpaperAd on every
     * set-wallpaper click.
     */
    private InterstitialAd wallpaperAd;

    private void loadWallpaperAd() {
        // A new instance is assigned to the field on each call, so later reloadWallpaperAd and
        // showWallpaperAd calls act on this instance, not the one built in onCreate.
        this.wallpaperAd = new InterstitialAd(this);
        this.wallpaperAd.setAdUnitId(getResources().getString(R.string.ad_id_interstitial));
        final AdRequest adRequest = new AdRequest.Builder().build();
        this.wallpaperAd.loadAd(adRequest);

        this.wallpaperAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Shows the ad from the listener's onAdLoaded() callback on this new instance.
                wallpaperAd.show();
            }
        });
    }

    private void reloadWallpaperAd() {
        // Requests an ad only when none is in flight and none is ready, so repeated calls never
        // stack requests; it dereferences the field and needs it set first.
        if(!this.wallpaperAd.isLoading() && !this.wallpaperAd.isLoaded()) {
            final AdRequest adRequest = new AdRequest.Builder().build();
            this.wallpaperAd.loadAd(adRequest);
        }
    }

    private void showWallpaperAd() {
        // When nothing is loaded, the else branch calls onWallpaperAdClosed, which does nothing,
        // so the click continues without an ad.
        if(this.wallpaperAd != null && this.wallpaperAd.isLoaded()) {
            this.wallpaperAd.show();
        } else onWallpaperAdClosed();
    }

    /**
     * Empty hook, reached both from the onCreate listener's onAdClosed and from showWallpaperAd
     * when no ad is ready.
     */
    private void onWallpaperAdClosed() {
    }

    // Settings Ad //

    private InterstitialAd settingsAd;

    private void loadSettingsAd() {
        if(!this.settingsAd.isLoading() && !this.settingsAd.isLoaded()) {
            final AdRequest adRequest = new AdRequest.Builder().build();
            this.settingsAd.loadAd(adRequest);
        }
    }

    private void showSettingsAd() {
        // Without a loaded ad the settings screen opens at once; with one, the onAdClosed() set in
        // onCreate opens it when the ad closes.
        if(this.settingsAd != null && this.settingsAd.isLoaded()) {
            this.settingsAd.show();
        } else openSettings();
    }

    private void openSettings() {
        try {
            // Any exception from starting the settings activity is printed and swallowed, so a
            // failed launch leaves the user on this screen.
            startActivity(new Intent(this, KoiPond_Settings.class));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only when isNetworkAvailable() is true; bannerAd must already be found from the
     * layout.
     */
    private void loadBannerAd() {
        final AdRequest adRequest = new AdRequest.Builder().build();
        this.bannerAd.loadAd(adRequest);
    }

    private void checkRatingPrompt() {
        // Example: a stored count of 3 becomes 4 and is written back. Since 4 % 2 == 0, the dialog
        // shows if count.rating is still below 1. A count of 5 would skip it.
        launchCount = PreferenceHelper.readPreference(this, "count.num.times");
        launchCount++;
        PreferenceHelper.writePreference(this, "count.num.times", launchCount);

        // rateApp writes count.rating = 1, which stops all later prompts; choosing "later" leaves
        // it unchanged, so the prompt returns every second launch.
        if (launchCount % 2 == 0 && PreferenceHelper.readPreference(this, "count.rating") < 1)
        {
            try {
                showRatingDialog();
            }
            catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            catch (NullPointerException e) {
                e.printStackTrace();
            }
            catch (StackOverflowError e) {
                e.printStackTrace();
            }
            catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    private void showRatingDialog() {

        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.rate_this_app_title)).setMessage(getString(R.string.rate_confirm))
                .setIcon(R.mipmap.logo_koifreelivewallpaper)
                .setPositiveButton(getString(R.string.rate5), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        rateApp();
                        dialog.dismiss();
                    }

                })
                .setNegativeButton(getString(R.string.later), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }
    public boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Also true while a connection is still being set up, not only when fully connected.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }
    public void rateApp() {
        String appPackageName = getPackageName();

        try
        {

            // The market-scheme URI goes to an installed store app first; if none handles it, the
            // web URI is started instead. That second startActivity is not caught.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe)
        {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
        // Reached only when one of the two starts did not throw, so a failed launch leaves
        // count.rating unchanged and the prompt keeps coming back.
        PreferenceHelper.writePreference(this, "count.rating", 1);
    }
    public void openStorePage()
    {
        Uri uri = Uri.parse(AppConstants.appUrl);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try
        {
            startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            // Without an app for the store URI, a long toast is shown instead of failing.
            Toast.makeText(getApplicationContext(), " unable to find market app",
                    Toast.LENGTH_LONG).show();
        }
    }

    String androidId;

    @Override
    public void onBackPressed() {
        // The default back handling runs first; ExitActivity is then started with CLEAR_TOP and
        // this activity finished. Any exception is only printed.
        super.onBackPressed();

        try {
            Intent intent = new Intent(getApplicationContext(), ExitActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        catch(Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.setwall:
                // The new interstitial starts loading before the picker opens; showWallpaperAd
                // below shows it only if it has already finished loading.
                loadWallpaperAd();
                try {
                    Intent intent = new Intent();
                    // Asks the system picker to preview this app's wallpaper service directly. If
                    // that throws, a toast names the app and the generic live-wallpaper chooser
                    // opens instead.
                    intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            new ComponentName(this, KoiPond_Service.class));
                    startActivity(intent);
                    showWallpaperAd();
                } catch (Exception e) {
                    Toast.makeText(Main_Activity.this, getString(R.string.please_select) + getString(R.string.app_name),
                            Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                    startActivity(intent);
                }
                break;

            case R.id.settingwallpaper:
                // Settings open either at once or after the interstitial closes, depending on
                // whether it is loaded.
                showSettingsAd();
                break;

            case R.id.rateapp:
                openStorePage();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        androidId = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        setContentView(R.layout.activity_main);

        setWallButton = (ImageView) findViewById(R.id.setwall);
        setWallButton.setOnClickListener(this);

        settingButton = (ImageView) findViewById(R.id.settingwallpaper);
        settingButton.setOnClickListener(this);

        rateButton = (ImageView) findViewById(R.id.rateapp);
        rateButton.setOnClickListener(this);

        checkRatingPrompt();

        // font
        AppConstants.font = Typeface.createFromAsset(getApplicationContext().getAssets(), AppConstants.fontFileName);

        // banner ad //
        bannerAd = (AdView) findViewById(R.id.ad_view);

        // The banner is requested only when online; offline it is hidden with GONE, so it takes no
        // layout space.
        if (isNetworkAvailable()) {
            try {
                loadBannerAd();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            bannerAd.setVisibility(View.GONE);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);

        TextView myTextView = toolbar.findViewById(R.id.toolbar_title);

        Typeface myTypeface = Typeface.createFromAsset(getAssets(), AppConstants.fontFileName);
        myTextView.setTypeface(myTypeface);

        setSupportActionBar(toolbar);

        // The action bar title is cleared and hidden, so only the custom toolbar_title TextView
        // with the asset font shows the app name.
        getSupportActionBar().setTitle(null);

        final ActionBar actionBar = getSupportActionBar();

        assert actionBar != null;

        actionBar.setDisplayShowTitleEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(25f);
        }

        // Ad //
        this.wallpaperAd = new InterstitialAd(this);
        this.wallpaperAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        this.wallpaperAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                onWallpaperAdClosed();
            }
        });
        this.reloadWallpaperAd();

        // Uses the same ad unit id as the wallpaper ad. The instance must exist before
        // loadSettingsAd, which dereferences the field without a null check.
        this.settingsAd = new InterstitialAd(this);
        this.settingsAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        this.settingsAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                openSettings();
            }
        });
        this.loadSettingsAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item goes through onBackPressed, so it also launches ExitActivity and
        // finishes this activity.
        if (item.getItemId() == android.R.id.home) {
            try {
                this.onBackPressed(); // super.onBackpressed + exit activity
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        if (item.getItemId() == R.id.share_app) {
            // The shared text is shareText followed directly by appUrl, sent as plain text; this
            // startActivity is not guarded.
            String shareBody = AppConstants.shareText + AppConstants.appUrl;

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(sharingIntent);
        }
        else if (item.getItemId() == R.id.moreapp) {
            Uri uri = Uri.parse(AppConstants.developerUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try
            {

                startActivity(intent);
            }
            catch (ActivityNotFoundException e)
            {
                Toast.makeText(getApplicationContext(), " unable to find market app",
                        Toast.LENGTH_LONG).show();
            }

        }
        else if (item.getItemId() == R.id.rate_us) {
            Uri uri = Uri.parse(AppConstants.appUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try
            {

                startActivity(intent);
            }
            catch (ActivityNotFoundException e)
            {
                Toast.makeText(getApplicationContext(), " unable to find market app",
                        Toast.LENGTH_LONG).show();
            }

        }
        // Every branch except home falls through to the default handling, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
