/*
 * Shows an exit screen that lists other store apps in a three-column grid and asks the user
 * whether to leave. onCreate builds the list with buildItemList and hands it to GridAdapter. It
 * also stores the loaded font in AppConstants.font, which the adapter reads when binding each
 * tile. The on-screen YES/NO buttons and the dialog raised by the back key lead to the same two
 * outcomes: broadcast an ACTION_CLOSE intent and finish, or reopen Main_Activity with
 * FLAG_ACTIVITY_CLEAR_TOP and finish. The options menu shares the app link or opens store pages
 * taken from AppConstants.
 */
package com.velvebex.koifreelivewallpaper.koipond;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.velvebex.koifreelivewallpaper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The exitactivity layout must contain the views yes, no, recycler_view and toolbar, and the
 * toolbar must hold a toolbar_title view. findViewById returns null for a missing id, and the call
 * that follows it would then throw.
 */
public class ExitActivity extends AppCompatActivity {

    /**
     * Both buttons are bound in onCreate, and each runs the same action as the matching choice in
     * the back-key dialog, without the dialog.
     */
    Button yesButton;
    Button noButton;

    /**
     * Kept as a field but only used in onCreate to give the grid three columns.
     */
    private GridLayoutManager layoutManager;
    /**
     * Builds a new list on each call. List order is grid order, filled row by row, so the entry at
     * index i lands in row i / 3, column i % 3; for example, the fourth entry (index 3) starts the
     * second row. Each AppItem holds an icon resource, the label shown under it, and the store URL
     * that ItemViewHolder opens on tap.
     */
    private List<AppItem> buildItemList() {
        List<AppItem> items = new ArrayList<>();

        // The URL goes straight into Uri.parse and an ACTION_VIEW intent when the tile is tapped,
        // so it has to be a full link a store or browser app can open.
        items.add(new AppItem(R.mipmap.logo_aquiriumlivewallpaper, "Aquirium Photo Live Wallpaper",
                "https://play.google.com/store/apps/details?id=com.samplestudio.aquariumphotolivewallpaper"));


        items.add(new AppItem(R.mipmap.logo_realpiapo, "Classical Real Piano",
                "https://play.google.com/store/apps/details?id=com.samplestudio.classicalrealpiano"));


        items.add(new AppItem(R.mipmap.logo_realtabla, "Classical Real Tabla",
                "https://play.google.com/store/apps/details?id=com.samplestudio.newtablamusic"));


        items.add(new AppItem(R.mipmap.logo_4dloadshivaliwallpaper, "4D Shiva Live Wallpaper",
                "https://play.google.com/store/apps/details?id=com.samplestudio.shiva4dlivewallpaper"));


        items.add(new AppItem(R.mipmap.logo_coffeedualphotoframe, "Coffe Cup Dual Photo Frame",
                "https://play.google.com/store/apps/details?id=com.samplestudio.dualcoffeephotoframe"));


        items.add(new AppItem(R.mipmap.logo_4dkrishanalivewllpaper, "4D Load Krishna Live Wallpaper",
                "https://play.google.com/store/apps/details?id=com.samplestudio.loadkrishna5dlivewallpaper"));


        items.add(new AppItem(R.mipmap.logo_familydualphotoframe, "Family Dual Photo Frame",
                "https://play.google.com/store/apps/details?id=com.samplestudio.dualfamilyphotoframe"));

        items.add(new AppItem(R.mipmap.logo_4dloadshivaliwallpaper, "4D Shiva Live Wallpaper",
                "https://play.google.com/store/apps/details?id=com.samplestudio.loadshiva5dlivewallpaper"));

        items.add(new AppItem(R.mipmap.logo_lovenamelivewallpaper, "Love Name Live Wallpaper",
                "https://play.google.com/store/apps/details?id=com.samplestudio.latestlovenamelivewallpaper"));

        items.add(new AppItem(R.mipmap.logo_dailyupdate, "Daily Update",
                "https://play.google.com/store/apps/details?id=com.samplestudio.dailyupdatecollection"));

        items.add(new AppItem(R.mipmap.logo_firetextphoto, "Fire Text Photo Frame",
                "https://play.google.com/store/apps/details?id=com.samplestudio.firetextphotoframe"));

        items.add(new AppItem(R.mipmap.logo_bahuballiphoto, "King bahubali Photo Suit",
                "https://play.google.com/store/apps/details?id=com.samplestudio.bahubaliphotoframe"));

        items.add(new AppItem(R.mipmap.logo_gifcollections, "GIF Collection",
                "https://play.google.com/store/apps/details?id=com.samplestudio.gifcollections"));

        items.add(new AppItem(R.mipmap.logo_missyouphoto, "Miss You Photo Frame",
                "https://play.google.com/store/apps/details?id=com.samplestudio.missyouphoto"));
        items.add(new AppItem(R.mipmap.logo_totalvideoconverter, "Total Video Converter",
                "https://play.google.com/store/apps/details?id=com.samplestudio.totalvideoconverter"));

        items.add(new AppItem(R.mipmap.logo_videovoicedubbing, "Dubbing Video Voice",
                "https://play.google.com/store/apps/details?id=com.samplestudio.videovoicedubbing"));
        items.add(new AppItem(R.mipmap.logo_videoeditor, "Video Editor With Music",
                "https://play.google.com/store/apps/details?id=com.samplestudio.videoeditor"));
        items.add(new AppItem(R.mipmap.logo_holiphotohd, "Anniversary Photo Frame",
                "https://play.google.com/store/apps/details?id=com.samplestudio.festivalphotoframe"));
        items.add(new AppItem(R.mipmap.logo_marriagevideomaker, "Marriage Video Maker",
                "https://play.google.com/store/apps/details?id=com.samplestudio.marriagevideomaker"));
        items.add(new AppItem(R.mipmap.logo_flashoncall, "Automatic Flash On Call & SMS",
                "https://play.google.com/store/apps/details?id=com.samplestudio.flashoncallsms"));
        items.add(new AppItem(R.mipmap.logo_callernameann, "Caller Name Announcer",
                "https://play.google.com/store/apps/details?id=com.samplestudio.callernamespeker"));
        items.add(new AppItem(R.mipmap.logo_fullscreencallerid, "Full Screen Caller ID",
                "https://play.google.com/store/apps/details?id=com.samplestudio.fullscreencallerid"));
        items.add(new AppItem(R.mipmap.logo_videotomp3converter, "Video to MP3 Converter",
                "https://play.google.com/store/apps/details?id=com.samplestudio.videotomp3converter"));

        items.add(new AppItem(R.mipmap.logo_morninggif, "Good Morning GIF",
                "https://play.google.com/store/apps/details?id=com.samplestudio.gmgif"));

        items.add(new AppItem(R.mipmap.logo_photosketch, "Pencil Sketch Photo Effect",
                "https://play.google.com/store/apps/details?id=com.samplestudio.pencilesketchphotomagic"));

        items.add(new AppItem(R.mipmap.logo_photocollage, "Photo Grid Mixer",
                "https://play.google.com/store/apps/details?id=com.samplestudio.photocollagemixer"));

        items.add(new AppItem(R.mipmap.logo_indiandress, "Indian Dress Photo Suit",
                "https://play.google.com/store/apps/details?id=com.samplestudio.indiandressphoto"));

        items.add(new AppItem(R.mipmap.logo_photopixel, "Pixel Photo Editor",
                "https://play.google.com/store/apps/details?id=com.samplestudio.photopixeleffect"));

        items.add(new AppItem(R.mipmap.logo_aniversaryvideomaker, "Anniversary Video Maker",
                "https://play.google.com/store/apps/details?id=com.samplestudio.anniversaryvideomaker"));

        items.add(new AppItem(R.mipmap.logo_multiwindow, "Multi Window",
                "https://play.google.com/store/apps/details?id=com.samplestudio.multitasking"));

        items.add(new AppItem(R.mipmap.logo_pipcamera, "PIP Camera Effect",
                "https://play.google.com/store/apps/details?id=com.samplestudio.instapipeffecteditor"));

        items.add(new AppItem(R.mipmap.logo_birthdayvideomaker, "Birthday Video Maker",
                "https://play.google.com/store/apps/details?id=com.samplestudio.birthdayvideomaker"));

        items.add(new AppItem(R.mipmap.logo_facemorph, "Face Morph",
                "https://play.google.com/store/apps/details?id=com.samplestudio.facemorphmaker"));

        items.add(new AppItem(R.mipmap.logo_ultimatephoto, "Ultimate Photo Blender Mixer",
                "https://play.google.com/store/apps/details?id=com.samplestudio.ultimatephotomixer"));

        items.add(new AppItem(R.mipmap.logo_mynamelivewall, "My Name Live Wallpaper",
                "https://play.google.com/store/apps/details?id=com.samplestudio.namethreedlivewall"));
        items.add(new AppItem(R.mipmap.logo_videocuttermarger, "Video Cutter Marger",
                "https://play.google.com/store/apps/details?id=com.samplestudio.videocuttermerger"));

        items.add(new AppItem(R.mipmap.logo_audiovideomixer, "Audio Video Mixer",
                "https://play.google.com/store/apps/details?id=com.samplestudio.audiovideomixer"));
        items.add(new AppItem(R.mipmap.logo_stylishmaker, "Stylish Name Maker",
                "https://play.google.com/store/apps/details?id=com.samplestudio.stylishnameart"));
        items.add(new AppItem(R.mipmap.logo_bestlifestatus, "2017-2018 Best Life Status",
                "https://play.google.com/store/apps/details?id=com.samplestudio.bestlifestatus"));

        items.add(new AppItem(R.mipmap.logo_blurbackground, "DSLR Blur Background Photo",
                "https://play.google.com/store/apps/details?id=com.samplestudio.imageblur"));

        items.add(new AppItem(R.mipmap.logo_blendmephoto, "Blend Me Photo Editor",
                "https://play.google.com/store/apps/details?id=com.samplestudio.allinonephotoeditor"));

        items.add(new AppItem(R.mipmap.logo_videolocker, "Calculator- Video Locker",
                "https://play.google.com/store/apps/details?id=com.samplestudio.videolockerpro"));
        items.add(new AppItem(R.mipmap.logo_jesusgif, "God Jesus GIF",
                "https://play.google.com/store/apps/details?id=com.samplestudio.godjesusgif"));

        items.add(new AppItem(R.mipmap.logo_phototovideomaker, "Photo to Video Maker",
                "https://play.google.com/store/apps/details?id=com.samplestudio.phototovideomaker"));
        items.add(new AppItem(R.mipmap.logo_logo3dmirror, "3D Mirror Photo Editor",
                "https://play.google.com/store/apps/details?id=com.samplestudio.threedmirrorimage"));
        items.add(new AppItem(R.mipmap.logo_selfipipcamera, "Selfi PIP Camera",
                "https://play.google.com/store/apps/details?id=com.samplestudio.selfipipcamera"));

        items.add(new AppItem(R.mipmap.logo_eyecolorchanger, "Eye Color Changer",
                "https://play.google.com/store/apps/details?id=com.samplestudio.eyecolorchanger"));
        items.add(new AppItem(R.mipmap.logo_rainphotoframe, "Rainy Photo Frame",
                "https://play.google.com/store/apps/details?id=com.samplestudio.scheduleipl"));

        items.add(new AppItem(R.mipmap.logo_logomaker, "Logo Maker & Logo Ganerator",
                "https://play.google.com/store/apps/details?id=com.samplestudio.logomaker"));

        items.add(new AppItem(R.mipmap.logo_mirrorphotoeffect, "Mirror Photo Editor",
                "https://play.google.com/store/apps/details?id=com.samplestudio.mirrorphotoeditor"));

        items.add(new AppItem(R.mipmap.logo_lovephotocollagemaker, "Love Photo Collage Maker",
                "https://play.google.com/store/apps/details?id=com.samplestudio.lovephotocollagemaker"));

        items.add(new AppItem(R.mipmap.logo_instamagpipcamera, "InstaMug : PIP Camera",
                "https://play.google.com/store/apps/details?id=com.samplestudio.instamagpipcamera"));

        items.add(new AppItem(R.mipmap.logo_videomute, "Video Mute : Slient Video",
                "https://play.google.com/store/apps/details?id=com.samplestudio.videomuteandslient"));

        items.add(new AppItem(R.mipmap.logo_dualexposer, "Dual Exposer Photo Editor",
                "https://play.google.com/store/apps/details?id=com.samplestudio.dualexposurephotoblender"));

        items.add(new AppItem(R.mipmap.logo_movieeffect, "Movie FX Photo Editor",
                "https://play.google.com/store/apps/details?id=com.samplestudio.moviefxphotoeditor"));

        items.add(new AppItem(R.mipmap.logo_waterfallzipper, "Valentine 's Day Collections",
                "https://play.google.com/store/apps/details?id=com.samplestudio.waterfallzipperlock"));

        items.add(new AppItem(R.mipmap.logo_posterphotocollage, "Poster Photo Collage Maker",
                "https://play.google.com/store/apps/details?id=com.samplestudio.posterphotocollagemaker"));

        items.add(new AppItem(R.mipmap.logo_videospeed, "Fast : Slow Motion Video Maker",
                "https://play.google.com/store/apps/details?id=com.samplestudio.fastslowvideospeed"));
        items.add(new AppItem(R.mipmap.logo_goldenapplocker, "App Locker",
                "https://play.google.com/store/apps/details?id=com.samplestudio.sampleapplocker"));
        items.add(new AppItem(R.mipmap.logo_funnycamera, "Funny Camera Expert",
                "https://play.google.com/store/apps/details?id=com.samplestudio.funnycamera"));
        items.add(new AppItem(R.mipmap.logo_holivideomaker, "Holi Video Maker",
                "https://play.google.com/store/apps/details?id=com.samplestudio.happyholivideomaker"));

        // Labels and icons may repeat across entries (this icon is also used earlier in the list);
        // what sets each tile apart is its URL.
        items.add(new AppItem(R.mipmap.logo_photocollage, "Photo Collage Grid Mixer",
                "https://play.google.com/store/apps/details?id=com.samplestudio.photocollagegridmixer"));

        // GridAdapter and every ItemViewHolder keep a reference to this same list, and the shown
        // code never changes it afterwards.
        return items;
    }


    /**
     * Replaces the default back behaviour: super.onBackPressed is never called, so the back key
     * alone does not close this screen, and the choice goes through a dialog.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // The builder calls only configure the dialog; nothing appears until create and show at
        // the end.
        alertDialogBuilder.setMessage("Do You Want to Exit ?");

        // YES mirrors yesButton: it broadcasts ACTION_CLOSE so any receiver registered for that
        // action string can close its own screen, then finishes this one.
        alertDialogBuilder.setPositiveButton("YES",new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog,int id) {

                sendBroadcast(new Intent("ACTION_CLOSE"));
                finish();
                // finish alone does not dismiss a dialog that is showing, so cancel closes it
                // here.
                dialog.cancel();
            }
        });

        // NO mirrors noButton: it goes back to Main_Activity instead of staying on this screen.
        alertDialogBuilder.setNegativeButton("NO",new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog,int id) {

                try {

                    Intent intent = new Intent(ExitActivity.this, Main_Activity.class);
                    // If Main_Activity is already in the task, everything above it, including this
                    // screen, is cleared instead of a new copy being stacked on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // finish also covers the case where Main_Activity was not in the task, so this
                    // screen does not stay underneath it.
                    finish();
                } catch (Exception e) {
                    // A failure is only logged; finish is then skipped, so this screen stays open,
                    // and the dialog is still cancelled below.
                    e.printStackTrace();
                }
                dialog.cancel();

            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * The no-title feature and the fullscreen flag are set before setContentView, because window
     * features cannot be requested once content has been added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.exitactivity);
        // Fails at runtime if the asset named by AppConstants.fontFileName is missing. The
        // typeface goes into the shared static field that GridAdapter.bindItem reads for every
        // tile, so it is loaded before the adapter is attached.
        AppConstants.font=Typeface.createFromAsset(getApplicationContext().getAssets(), AppConstants.fontFileName);

        yesButton = (Button) findViewById(R.id.yes);
        yesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Same as the dialog's YES, without asking first.
                sendBroadcast(new Intent("ACTION_CLOSE"));
                finish();
            }
        });
        noButton = (Button) findViewById(R.id.no);
        noButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    // Same as the dialog's NO; an error is logged and leaves this screen open.
                    Intent intent = new Intent(ExitActivity.this, Main_Activity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        List<AppItem> items = buildItemList();

        // Three columns; the row count follows from the list size, so 9 entries give 3 rows and 10
        // give 4.
        layoutManager = new GridLayoutManager(this, 3);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Tells RecyclerView that changes to the adapter's content do not change its own size, so
        // it can skip relaying itself out; this list does not change after this point.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter keeps this list; tile taps are handled by each ItemViewHolder, not by this
        // activity.
        recyclerView.setAdapter(new GridAdapter(this, items));

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title is set before setSupportActionBar and cleared again below, so only the custom
        // toolbar_title view shows text.
        mToolbar.setTitle(R.string.app_name);
        TextView mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);

        // Loads the same font a second time, for the toolbar's own title view, separately from
        // AppConstants.font.
        mTitle.setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.fontFileName));
        // Makes the toolbar this activity's action bar, so the options menu inflated in
        // onCreateOptionsMenu appears in it.
        setSupportActionBar(mToolbar);

        // getSupportActionBar() is called after setSupportActionBar(mToolbar) so that it returns the
        // action bar wrapping this toolbar.
        getSupportActionBar().setTitle(null);
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        assert ab != null;
        // Hides the action bar's built-in title, leaving the toolbar_title TextView as the only
        // visible title.
        ab.setDisplayShowTitleEnabled(false);

        // Elevation shadows exist only from Lollipop on, so older versions skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ab.setElevation(25.0F);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    /**
     * Dispatches on the item id; an id matching none of the branches just falls through to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.share_app) {
            // The URL is appended directly after the share sentence, with no space in between.
            String ShareText = AppConstants.shareText + AppConstants.appUrl;
            Intent sharePrayerIntent = new Intent();
            sharePrayerIntent.setAction(android.content.Intent.ACTION_SEND);
            sharePrayerIntent.setType("text/plain");
            sharePrayerIntent.putExtra(android.content.Intent.EXTRA_TEXT, ShareText);
            // Hands the text to whichever app the user picks for ACTION_SEND with text/plain.
            startActivity(sharePrayerIntent);
        } else if (item.getItemId() == R.id.moreapp) {
            // Opens the developer's store page; if no app can handle the link, the
            // ActivityNotFoundException is caught and a toast is shown instead.
            Uri uri = Uri.parse(AppConstants.developerUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(),
                        " unable to find market app", Toast.LENGTH_LONG)
                        .show();
            }

        } else if (item.getItemId() == R.id.rate_us) {
            // Opens this app's own store listing so the user can rate it, with the same fallback
            // toast as above.
            Uri uri = Uri.parse(AppConstants.appUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(),
                        " unable to find market app", Toast.LENGTH_LONG)
                        .show();
            }
        }
        // The superclass result is returned for every item, whether or not a branch handled it.
        return super.onOptionsItemSelected(item);
    }
}
