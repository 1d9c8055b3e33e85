/*
 * Builds the theme picker list. It reads four parallel resource arrays into ThemeItem rows and
 * matching maps, which a SimpleAdapter subclass renders with a checkbox for owned themes. Each
 * row's state is UNPURCHASED, PURCHASED or SELECTED, derived from the resource status, the premium
 * unlock and the stored current theme. Clicking an owned row moves the selection to it, stores its
 * title as the current theme, switches off the custom background and finishes the activity. Every
 * click also loads an interstitial ad that shows itself once loaded.
 */
package com.velvebex.koifreelivewallpaper.settings;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.velvebex.koifreelivewallpaper.R;
import com.velvebex.koifreelivewallpaper.b.PrefsStore;
import com.velvebex.koifreelivewallpaper.i.AppSettings;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThemeListFragment extends PreferenceFragment {
	private static String sampleText = "EXAMPLE";
	/**
	 * Keys of each row map, paired by index with viewIds, so SimpleAdapter binds Preview to the
	 * preview image, Title to the title and SelectionImage to the selection image.
	 */
	private static String[] mapKeys = { "Preview", "Title", "SelectionImage" };
	private static int[] viewIds = { R.id.backgroundPreviewImage,
			R.id.backgroundTitle, R.id.backgroundSelectionImage };
	private InterstitialAd interstitialAd;

	/**
	 * Row data for the adapter; entry i always describes the same theme as entry i of themes,
	 * since loadThemes fills both in one loop.
	 */
	private List<Map<String, Object>> themeMaps = new ArrayList<Map<String, Object>>();
	/**
	 * Per-row state, indexed by list position, which the adapter reads and the click listener
	 * changes.
	 */
	private List<ThemeItem> themes = new ArrayList<ThemeItem>();

	/**
	 * Each call creates a fresh ad object that replaces the field, requests an ad and shows it
	 * from the listener as soon as it loads.
	 */
	private void setupInterstitialAd() {
		interstitialAd = new InterstitialAd(getContext());
		interstitialAd.setAdUnitId(getResources().getString(R.string.ad_id_interstitial));

		AdRequest adRequest = new AdRequest.Builder().build();

		interstitialAd.loadAd(adRequest);
		// Set an AdListener for the InterstitialAd. The InterstitialAd
		// will call back with
		// lifecycle events for the ad.

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				interstitialAd.show();
			}
		});
	}

	/**
	 * Rebuilds both row lists from resources. The thumbnail, entry and status arrays are read at
	 * each index of themesName, so they must be at least as long.
	 */
	private void loadThemes() {
		String[] themesName;
		String[] themesEntry;
		String[] themesThumbnail;
		String[] themesStatus;

		// Clearing first keeps a repeated onCreateView from appending duplicate rows.
		this.themes.clear();
		this.themeMaps.clear();

		themesName = getResources().getStringArray(R.array.themesName);
		themesEntry = getResources().getStringArray(R.array.themesEntry);
		themesThumbnail = getResources().getStringArray(R.array.themesThumbnail);
		themesStatus = getResources().getStringArray(R.array.themesStatus);

		String selectedTheme = AppSettings.getInstance().currentTheme;

		for (int i = 0; i < themesName.length; i++) {
			ThemeItem item = new ThemeItem();
			item.title = themesName[i];
			item.description = themesEntry[i];
			// The thumbnail's drawable resource id; 0 if the name has no drawable.
			item.thumbnailId = getResources().getIdentifier(themesThumbnail[i], "drawable",
					getActivity().getPackageName());
			// Themes default to owned; a row stays locked only when its status matches
			// UNPURCHASED, ignoring case, and the premium unlock is off.
			item.state = ItemState.PURCHASED;
			if (themesStatus[i]
					.equalsIgnoreCase(ItemState.UNPURCHASED.toString())) {
				if (!PurchaseManager.getInstance().isPremiumUnlocked()) {
					item.state = ItemState.UNPURCHASED;
				}
			}
			// The current theme wins over any lock: a locked theme whose title equals the stored
			// one, ignoring case, becomes SELECTED.
			if (item.title.equalsIgnoreCase(selectedTheme)) {
				item.state = ItemState.SELECTED;
			}
			themes.add(item);

			Map<String, Object> map = new HashMap<String, Object>();
			map.put(mapKeys[0], item.thumbnailId);
			map.put(mapKeys[1], item.description);
			// The selection image is bound to resource 0, so it shows no drawable; selection shows
			// through the checkbox set in getView.
			map.put(mapKeys[2], 0);
			themeMaps.add(map);
		}

	}

	/**
	 * The cast needs the host activity to be KoiPond_Settings. Themes are reloaded on each view
	 * creation, so row states follow the latest settings.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		((KoiPond_Settings) getActivity()).setTitleAndIcon(R.string.pref_themes_bg,
				R.drawable.themeicon);

		loadThemes();

		View view = inflater.inflate(R.layout.themes_listview, container,
				false);
		ListView listView = (ListView) view
				.findViewById(R.id.themes_listview);

		FrameLayout layout = (FrameLayout) view
				.findViewById(R.id.banner_container);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		ThemeAdapter simpleAdapter = new ThemeAdapter(getActivity(), themeMaps,
				R.layout.themes_item, mapKeys, viewIds);
		listView.setAdapter(simpleAdapter);

		ThemeClickListener listener = new ThemeClickListener(listView);
		listView.setOnItemClickListener(listener);

		return view;
	}

	class ThemeClickListener implements AdapterView.OnItemClickListener {
		private final ListView listView;

		ThemeClickListener(ListView listView) {
			this.listView = listView;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			setupInterstitialAd();
			ThemeItem item = themes.get(position);
			// A locked row gets nothing beyond the ad load above; the state loop and the settings
			// writes run only for owned rows.
			if (item.state.equals(ItemState.UNPURCHASED)) {
				KoiPond_Settings activity = (KoiPond_Settings) getActivity();
			} else {

				// Moves the selection. For rows SELECTED, PURCHASED, UNPURCHASED and a click on
				// row 1, the result is PURCHASED, SELECTED, UNPURCHASED; locked rows are never
				// changed.
				for (int i = 0; i < themes.size(); i++) {

					switch (themes.get(i).state) {
					case PURCHASED:
						if (i == position) {
							themes.get(i).state = ItemState.SELECTED;
						}
						break;
					case SELECTED:
						if (i == position) {
							// Already selected...
						} else {
							themes.get(i).state = ItemState.PURCHASED;
						}
						break;
					}

				}
				// Redraws the visible rows so getView restyles the checkboxes from the new states.
				listView.invalidateViews();

				PrefsStore prefs = PrefsStore
						.getInstance();
				// Each write is followed by a refresh of that key so AppSettings picks up the
				// stored value.
				prefs.putString(
						AppSettings.SettingKey.CURRENTTHEME
								.toString(),
						item.title);
				AppSettings.getInstance()
						.refresh(AppSettings.SettingKey.CURRENTTHEME);

				prefs.putBoolean(
						AppSettings.SettingKey.CUSTOMBGENABLE
								.toString(),
						false); // Disable custom BG
				AppSettings.getInstance().refresh(
						AppSettings.SettingKey.CUSTOMBGENABLE);

				// Closing the activity ends the picker once the choice is stored.
				getActivity().finish();
			}
		}
	}

	/**
	 * SimpleAdapter does the map binding; the override then styles the title and checkbox from the
	 * row's state in themes.
	 */
	class ThemeAdapter extends SimpleAdapter {

		ThemeAdapter(Context context, List<? extends Map<String, ?>> data,
				int resource, String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = super.getView(position, convertView, parent);
			ImageView image = (ImageView) convertView
					.findViewById(R.id.backgroundSelectionImage);
			TextView title = (TextView) convertView
					.findViewById(R.id.backgroundTitle);
			CheckBox checkBox = (CheckBox) convertView
					.findViewById(R.id.checkbox);

			// Reads themes at the same position as the map row, relying on both lists sharing one
			// order.
			switch (themes.get(position).state) {
			// Locked rows get the layout's default look back, as a recycled row may be owned.
			case UNPURCHASED:
				title.setTextColor(Color.rgb(158, 158, 158));
				title.setPadding(0, 0, 0, 0);
				checkBox.setVisibility(View.GONE);
				break;
			case PURCHASED:
				title.setTextColor(Color.rgb(255, 255, 255));
				title.setPadding(0, 10, 0, 0);
				checkBox.setVisibility(View.VISIBLE);
				checkBox.setChecked(false);
				break;
			// Differs from PURCHASED only in the checked box.
			case SELECTED:
				title.setTextColor(Color.rgb(255, 255, 255));
				title.setPadding(0, 10, 0, 0);
				checkBox.setVisibility(View.VISIBLE);
				checkBox.setChecked(true);
				break;
			}
			return convertView;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
