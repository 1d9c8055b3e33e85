/*
 * Builds the wallpaper settings screen from the preferences XML and acts as the single listener
 * for its clicks and value changes. Almost every toggle is handled the same way: the new value is
 * written to PrefsStore under an AppSettings.SettingKey, then AppSettings.refresh is called for
 * that same key. Add-on preferences gated by PurchaseManager are resynced on each onResume through
 * syncIabPreferences, and the fragment stays registered with PurchaseManager from onCreate to
 * onDestroy. The custom background runs in steps: a pick click starts the image picker, and
 * handleActivityResult crops the picked image and then sets the loaded flag.
 */
package com.velvebex.koifreelivewallpaper.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.support.v4.preference.PreferenceFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velvebex.koifreelivewallpaper.R;
import com.velvebex.koifreelivewallpaper.i.AppSettings;
import com.velvebex.koifreelivewallpaper.koipond.AppConstants;
import com.velvebex.koifreelivewallpaper.d.PondManager;
import com.velvebex.koifreelivewallpaper.b.PrefsStore;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.soundcloud.android.crop.Crop;

import java.io.File;

public class SettingsFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener,
        Preference.OnPreferenceClickListener, PurchaseManager.PurchaseListener {

    /**
     * Replaced by a new instance on each prepareInterstitialAd call.
     */
    private InterstitialAd interstitialAd;

    /**
     * Creates a new interstitial, starts loading it, and shows it from onAdLoaded. The ad
     * therefore appears some time after the click that requested it, not during that click. Only
     * the floatage and koi-feed clicks call this method.
     */
    private void prepareInterstitialAd() {
        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_id_interstitial));

        AdRequest interstitialAdRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(interstitialAdRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.show();
            }
        });
    }

    /**
     * Unlocks add-on checkboxes once their purchase is known. A purchased item gets the rain
     * checkbox's widget layout, so it looks like an ordinary toggle, and its checked state comes
     * from AppSettings. An unpurchased item keeps the widget set in the XML. This runs from
     * onResume, so a purchase made while the screen was hidden shows up on return.
     */
    private void syncIabPreferences() {
        AppSettings _settings = AppSettings.getInstance();
        // The rain checkbox is read only as the source of the standard widget layout.
        int iconWidgetRes = ((CheckBoxPreference) findPreference(getString(R.string.pref_key_environment_rain))).getWidgetLayoutResource();

        PreferenceCategory catThemes = (PreferenceCategory) findPreference(getString(R.string.pref_key_themes));

        CheckBoxPreference showSchoolCheckBox;
        if (PurchaseManager.getInstance().isFishSchoolPurchased()) {
            showSchoolCheckBox = (CheckBoxPreference) findPreference(getString(R.string.pref_key_environment_fish_school_iab));
            showSchoolCheckBox.setWidgetLayoutResource(iconWidgetRes);
            showSchoolCheckBox.setChecked(_settings.showSchool);
        }

        CheckBoxPreference enableGyroCheckBox;
        if (PurchaseManager.getInstance().isGyroPurchased()) {
            enableGyroCheckBox = (CheckBoxPreference) findPreference(getString(R.string.pref_key_device_gsensor_iab));
            enableGyroCheckBox.setWidgetLayoutResource(iconWidgetRes);
            enableGyroCheckBox.setChecked(_settings.gyroEnabled);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.preference_list_fragment, container, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return view;
    }

    /**
     * REQUEST_PICK is the image-picker result and REQUEST_CROP is the crop result; only an OK
     * result moves the flow forward.
     */
    protected void handleActivityResult(int requestCode, int resultCode, Intent photoPickerIntent) {
        // The activity supplies the files directory and launches the crop screen.
        Activity context = getActivity();
        // A picked image is cropped into the custom background file
        if (requestCode == Crop.REQUEST_PICK && resultCode == Activity.RESULT_OK && photoPickerIntent != null) {
            Uri source = photoPickerIntent.getData();
            // A fixed file name, so each crop overwrites the previous background; reset deletes
            // this same file.
            Uri dest = Uri.fromFile(new File(context.getFilesDir(), "koipond_custom_bg.png"));
            // asSquare locks the crop to a 1:1 ratio, and start launches the crop activity, whose
            // result comes back here as REQUEST_CROP.
            Crop.of(source, dest)
                    .asSquare()
                    .start(context);
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            // Crop finished: the custom background is ready
            PrefsStore.getInstance().putBoolean(AppSettings.SettingKey.CUSTOMBGLOADED.toString(), true);
            // The flag is stored first so that the refresh for CUSTOMBGLOADED sees true.
            AppSettings.getInstance().refresh(AppSettings.SettingKey.CUSTOMBGLOADED);
        }
    }

    /**
     * The XML must be loaded before any lookup, since every findPreference call below expects its
     * key to exist and casts the result.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        // Registered here and removed in onDestroy(), so the listener lives as long as the
        // fragment.
        PurchaseManager.getInstance().addListener(this);
        // Checkbox states are seeded from AppSettings, so the screen shows the values the app
        // holds rather than the XML defaults.
        AppSettings _settings = AppSettings.getInstance();

        // These four toggles use click listeners: android.preference toggles a CheckBoxPreference
        // before it calls its click listener, so isChecked() in onPreferenceClick already returns
        // the new value.
        CheckBoxPreference floatageCheckBox = (CheckBoxPreference) findPreference(getString(R.string.pref_key_environment_floatage));
        floatageCheckBox.setChecked(_settings.showFloatage);
        floatageCheckBox.setOnPreferenceClickListener(this);

        CheckBoxPreference reflectionCheckBox = (CheckBoxPreference) findPreference(getString(R.string.pref_key_environment_reflection));
        reflectionCheckBox.setChecked(_settings.showReflection);
        reflectionCheckBox.setOnPreferenceClickListener(this);

        CheckBoxPreference showRainCheckBox = (CheckBoxPreference) findPreference(getString(R.string.pref_key_environment_rain));
        showRainCheckBox.setChecked(_settings.rainyMode);
        showRainCheckBox.setOnPreferenceClickListener(this);

        CheckBoxPreference feedKoisCheckBox = (CheckBoxPreference) findPreference(getString(R.string.pref_key_koi_feeds));
        feedKoisCheckBox.setChecked(_settings.feedKoi);
        feedKoisCheckBox.setOnPreferenceClickListener(this);

        // A plain-text share carrying the app URL. Attaching it with setIntent lets the framework
        // launch it on tap, so no click listener is needed.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.pref_social_share));
        shareIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.appUrl);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PreferenceScreen shareScreen = (PreferenceScreen) findPreference(getString(R.string.pref_key_social_share));
        shareScreen.setIntent(shareIntent);

        // Opens the app URL with whatever app handles ACTION_VIEW. NEW_TASK allows the start from
        // a non-activity context as well.
        Intent rateIntent = new Intent(Intent.ACTION_VIEW);
        rateIntent.setData(Uri.parse(AppConstants.appUrl));
        rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Preference preference = findPreference(getString(R.string.pref_key_social_rate));
        preference.setIntent(rateIntent);

        Intent iabIntent = new Intent(Intent.ACTION_VIEW);
        iabIntent.setData(Uri.parse(AppConstants.appUrl));
        iabIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The power-saver list uses a change listener rather than a click listener, because its
        // value is only known once the user picks an entry.
        preference = findPreference(getString(R.string.pref_key_device_power));
        preference.setOnPreferenceChangeListener(this);

        // All the remaining preferences send taps to onPreferenceClick, which dispatches by key.
        preference = findPreference(getString(R.string.pref_key_system_reset));
        preference.setOnPreferenceClickListener(this);

        preference = findPreference(getString(R.string.pref_key_themes_bg));
        preference.setOnPreferenceClickListener(this);

        preference = findPreference(getString(R.string.pref_key_koi_custom));
        preference.setOnPreferenceClickListener(this);

        preference = findPreference(getString(R.string.pref_key_environment_fish_school_iab));
        preference.setOnPreferenceClickListener(this);

        preference = findPreference(getString(R.string.pref_key_device_gsensor_iab));
        preference.setOnPreferenceClickListener(this);

        preference = findPreference(getString(R.string.pref_key_themes_bg_custom_imagepicker));
        preference.setOnPreferenceClickListener(this);

        preference = findPreference(getString(R.string.pref_key_themes_bg_custom_iab));
        preference.setOnPreferenceClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host activity to be KoiPond_Settings. Title and icon are set again
        // on every resume because the same activity also shows the background and catalog
        // fragments through showFragments.
        KoiPond_Settings myContext = (KoiPond_Settings) getActivity();
        myContext.setTitleAndIcon(R.string.action_settings,
                R.mipmap.logo_koifreelivewallpaper);

        // This runs on each resume, not only in onCreate, so purchases completed elsewhere are
        // picked up.
        syncIabPreferences();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        if (preference.getKey().equals(getString(R.string.pref_key_device_power))) {
            PrefsStore.getInstance().putString(AppSettings.SettingKey.POWERSAVER.toString(), (String) o);
            ((ListPreference) preference).setValue((String) o);
            AppSettings.getInstance().refresh(AppSettings.SettingKey.POWERSAVER);
        }
        return false;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The checks below are separate ifs rather than else-ifs; each compares the key with a
        // different key resource.
        String currentPrefKey = preference.getKey();
        // As in onResume, the host is assumed to be KoiPond_Settings.
        KoiPond_Settings myActivity = (KoiPond_Settings) getActivity();
        final AppSettings _settings = AppSettings.getInstance();
        final PrefsStore prefsStore = PrefsStore.getInstance();

        if (currentPrefKey.equals(getString(R.string.pref_key_themes_bg_custom_imagepicker))) {
            // Its result comes back through handleActivityResult() with Crop.REQUEST_PICK.
            Crop.pickImage(myActivity);
        }
        // Navigation is handed to the activity, with its preferences fragment and the background
        // fragment as arguments.
        if (currentPrefKey.equals(getString(R.string.pref_key_themes_bg))) {
            myActivity.showFragments(myActivity.preferences, myActivity.background);
        }
        if (currentPrefKey.equals(getString(R.string.pref_key_koi_custom))) {
            // Same hand-off, this time to the koi catalog fragment.
            myActivity.showFragments(myActivity.preferences, myActivity.catalog);
        }
        if (currentPrefKey.equals(getString(R.string.pref_key_environment_floatage))) {
            // A floatage click also requests an interstitial, then stores and refreshes the new
            // state like the other toggles.
            prepareInterstitialAd();
            prefsStore.putBoolean(AppSettings.SettingKey.SHOWFLOATAGE.toString(), ((CheckBoxPreference) preference).isChecked());
            _settings.refresh(AppSettings.SettingKey.SHOWFLOATAGE);
        }
        if (currentPrefKey.equals(getString(R.string.pref_key_environment_reflection))) {
            prefsStore.putBoolean(AppSettings.SettingKey.SHOWREFLECTION.toString(), ((CheckBoxPreference) preference).isChecked());
            _settings.refresh(AppSettings.SettingKey.SHOWREFLECTION);
        }
        if (currentPrefKey.equals(getString(R.string.pref_key_environment_rain))) {
            prefsStore.putBoolean(AppSettings.SettingKey.RAINYMODE.toString(), ((CheckBoxPreference) preference).isChecked());
            _settings.refresh(AppSettings.SettingKey.RAINYMODE);
        }
        if (currentPrefKey.equals(getString(R.string.pref_key_koi_feeds))) {
            // The feed toggle is the second place that triggers an interstitial.
            prepareInterstitialAd();
            prefsStore.putBoolean(AppSettings.SettingKey.FEEDKOI.toString(), ((CheckBoxPreference) preference).isChecked());
            _settings.refresh(AppSettings.SettingKey.FEEDKOI);
        }
        if (currentPrefKey.equals(getString(R.string.pref_key_themes_bg_custom_iab))) {
            // The enable flag is stored only after the purchase check passes. Without a purchase
            // the checkbox still toggles on screen, but nothing is written to PrefsStore.
            if (PurchaseManager.getInstance().isCustomBgPurchased()) {
                prefsStore.putBoolean(AppSettings.SettingKey.CUSTOMBGENABLE.toString(), ((CheckBoxPreference) preference).isChecked());
                _settings.refresh(AppSettings.SettingKey.CUSTOMBGENABLE);
            }
        }
        // The confirmation dialog only builds the reset; nothing is changed until its confirm
        // button is pressed.
        if (currentPrefKey.equals(getString(R.string.pref_key_system_reset))) {
            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
            alert.setTitle(getString(R.string.pref_system_reset));
            alert.setIcon(R.mipmap.logo_koifreelivewallpaper);
            alert.setMessage(R.string.reset_dialog_message);
            // R.string.confirm is placed on the negative button, and that button's listener
            // performs the whole reset.
            alert.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    // The theme goes back to "Forest" and both custom-background flags go to
                    // false. The stored image file is deleted, and the pond that PondManager
                    // reports as current is disposed.
                    prefsStore.putString(AppSettings.SettingKey.CURRENTTHEME.toString(), "Forest");
                    _settings.refresh(AppSettings.SettingKey.CURRENTTHEME);
                    prefsStore.putBoolean(AppSettings.SettingKey.CUSTOMBGENABLE.toString(), false);
                    _settings.refresh(AppSettings.SettingKey.CUSTOMBGENABLE);
                    prefsStore.putBoolean(AppSettings.SettingKey.CUSTOMBGLOADED.toString(), false);
                    _settings.refresh(AppSettings.SettingKey.CUSTOMBGLOADED);
                    getActivity().deleteFile("koipond_custom_bg.png");
                    PondManager.getInstance()
                            .getCurrent()
                            .dispose();
                    // Each remaining setting follows three steps: store the default, refresh its
                    // key, and set the visible preference so the open screen matches right away.
                    // The defaults are feed on, reflection off, floatage on, rain on, school off,
                    // gyro off and power saver "1".
                    prefsStore.putBoolean(AppSettings.SettingKey.FEEDKOI.toString(), true);
                    _settings.refresh(AppSettings.SettingKey.FEEDKOI);
                    ((CheckBoxPreference) findPreference(getString(R.string.pref_key_koi_feeds))).setChecked(true);
                    prefsStore.putBoolean(AppSettings.SettingKey.SHOWREFLECTION.toString(), false);
                    _settings.refresh(AppSettings.SettingKey.SHOWREFLECTION);
                    ((CheckBoxPreference) findPreference(getString(R.string.pref_key_environment_reflection))).setChecked(false);
                    prefsStore.putBoolean(AppSettings.SettingKey.SHOWFLOATAGE.toString(), true);
                    _settings.refresh(AppSettings.SettingKey.SHOWFLOATAGE);
                    ((CheckBoxPreference) findPreference(getString(R.string.pref_key_environment_floatage))).setChecked(true);
                    prefsStore.putBoolean(AppSettings.SettingKey.RAINYMODE.toString(), true);
                    _settings.refresh(AppSettings.SettingKey.RAINYMODE);
                    ((CheckBoxPreference) findPreference(getString(R.string.pref_key_environment_rain))).setChecked(true);
                    prefsStore.putBoolean(AppSettings.SettingKey.SHOWSCHOOL.toString(), false);
                    _settings.refresh(AppSettings.SettingKey.SHOWSCHOOL);
                    ((CheckBoxPreference) findPreference(getString(R.string.pref_key_environment_fish_school_iab))).setChecked(false);
                    prefsStore.putBoolean(AppSettings.SettingKey.GYROENABLE.toString(), false);
                    _settings.refresh(AppSettings.SettingKey.GYROENABLE);
                    ((CheckBoxPreference) findPreference(getString(R.string.pref_key_device_gsensor_iab))).setChecked(false);
                    prefsStore.putString(AppSettings.SettingKey.POWERSAVER.toString(), "1");
                    _settings.refresh(AppSettings.SettingKey.POWERSAVER);
                    ((ListPreference) findPreference(getString(R.string.pref_key_device_power))).setValue("1");
                    // The short toast confirms the reset once every value has been written.
                    Toast toast = Toast.makeText(getActivity(),
                            getResources().getString(R.string.reset_success_hint),
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    toast.show();
                }
            });
            // A null listener means cancel only dismisses the dialog.
            alert.setPositiveButton(R.string.cancel, null);
            alert.create().show();
        }
        // Returning false means the click is not consumed, so the framework's own handling still
        // runs, such as launching an intent set on the preference.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addListener in onCreate(), so the manager stops calling this fragment once it
        // is destroyed.
        PurchaseManager.getInstance().removeListener(this);
    }
}
