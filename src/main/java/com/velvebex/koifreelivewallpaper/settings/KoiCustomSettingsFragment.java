/*
 * Shows the current pond's koi as a list and lets the user add, edit and delete them through one
 * shared editor dialog and a delete confirmation alert. onCreate builds index lists of species ids
 * and sizes from the static maps, and onCreateView fills itemData with one row per koi from
 * PondManager's current pond. Each row holds a preview drawable, a size label, a delete icon and
 * the Koi model itself. Every listener changes both the pond and itemData, then calls
 * invalidateViews to rebind the rows. The edit toggle flips the shared editMode flag, which the
 * adapter reads each time it binds a row.
 */
package com.velvebex.koifreelivewallpaper.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.velvebex.koifreelivewallpaper.R;
import com.velvebex.koifreelivewallpaper.d.Koi;
import com.velvebex.koifreelivewallpaper.d.Koi.Size;
import com.velvebex.koifreelivewallpaper.d.PondArea;
import com.velvebex.koifreelivewallpaper.d.PondManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class KoiCustomSettingsFragment extends PreferenceFragment {

	/**
	 * Keys for the values in each row map; SimpleAdapter pairs them by position with
	 * COLUMN_VIEW_IDS, so the two arrays must stay the same length and order.
	 */
	private static final String[] COLUMN_KEYS = new String[] { "Preview", "Size", "Delete" };

	/**
	 * Holds the same fifteen species ids as the keys of KOI_DRAWABLES, in the same insertion
	 * order.
	 */
	public static final Set<String> KOI_IDS = new KoiIdSet();

	/**
	 * Insertion order SMALL, MEDIUM, BIG sets the indices in sizeKeys, so MEDIUM is index 1.
	 */
	public static final Map<Size, Integer> SIZE_LABELS = new SizeLabelMap();

	/**
	 * Preview goes to koiPreviewImage, Size to koiSize and Delete to koiDeletion, matching
	 * COLUMN_KEYS position by position.
	 */
	private static final int[] COLUMN_VIEW_IDS = new int[] { R.id.koiPreviewImage, R.id.koiSize, R.id.koiDeletion };

	/**
	 * Insertion order sets each species' index in koiIds, which is the index the editor dialog
	 * uses; for example "KOIA3" is index 2 and "KOIB1" is index 7.
	 */
	public static final Map<String, Integer> KOI_DRAWABLES = new KoiDrawableMap();

	/**
	 * Same order as SIZE_LABELS keys; indexOf on it turns a Size into the dialog's size selection
	 * index.
	 */
	private List<Size> sizeKeys;

	private ArrayList<String> koiIds;

	/**
	 * Written by EditToggleClickListener and read by KoiListAdapter.getView, so rows bound later,
	 * such as rows scrolled into view, also follow the current mode.
	 */
	private boolean editMode;

	private KoiPond_Settings settingsActivity;

	private KoiEditorDialog koiEditorDialog;

	/**
	 * Backs the adapter: position i here is row i of the list, so every add, edit and delete must
	 * change this list together with the pond.
	 */
	List<Map<String, Object>> itemData = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The font is loaded again each time the view is created, before any FONTS_ENABLED check.
		final Typeface fontFace = Typeface.createFromAsset(settingsActivity.getAssets(), "fonts/century-gothic.ttf");

		settingsActivity.setTitleAndIcon(R.string.pref_koi_custom, R.drawable.custumkoi);

		final Resources resources = settingsActivity.getResources();

		View rootView = inflater.inflate(R.layout.koi_listview, container, false);
		final ListView listView = rootView.findViewById(R.id.koi_listview);

		// The fragment instance can outlive its view, so rows from an earlier onCreateView are
		// cleared before the pond is read again.
		itemData.clear();
		final List<Koi> koiModels = PondManager.getInstance().getCurrent().getKois();
		for (final Koi koiModel : koiModels) {
			Map<String, Object> item = new HashMap<>();
			// If a koi's variant is not a key in KOI_DRAWABLES, get returns null and the row has
			// no preview value.
			item.put(COLUMN_KEYS[0], KOI_DRAWABLES.get(koiModel.variant));
			item.put(COLUMN_KEYS[1], resources.getString(SIZE_LABELS.get(koiModel.size)));
			item.put(COLUMN_KEYS[2], R.drawable.remove_icon);
			// Each row also carries its koi model so click handlers can find it
			item.put("KOIMODEL", koiModel);
			itemData.add(item);
		}

		// This button toggles edit mode, not deletion itself; deletion happens through each row's
		// delete area.
		Button init = rootView.findViewById(R.id.deleteButton);
		init.setOnClickListener(new EditToggleClickListener(init, listView));

		final Button button = rootView.findViewById(R.id.addButton);
		button.setOnClickListener(new AddButtonClickListener(resources, listView, button));

		// A red add button signals that the koi limit is reached
		if (koiModels.size() >= 15)
			button.setTextColor(Color.RED);

		if (KoiPond_Settings.FONTS_ENABLED) {
			init.setTypeface(fontFace);
			button.setTypeface(fontFace);
		}

		// The adapter gets the list view and the add button so its delete handlers can refresh the
		// list and reset the button color.
		final KoiListAdapter adapter = new KoiListAdapter(getActivity(), itemData, R.layout.koi_item, COLUMN_KEYS,
				COLUMN_VIEW_IDS,

				fontFace, listView, button);

		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new KoiItemClickListener(resources, listView));

		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// onCreate runs before onCreateView, so settingsActivity and koiEditorDialog are set
		// before the view code uses them.
		settingsActivity = (KoiPond_Settings) getActivity();
		koiEditorDialog = new KoiEditorDialog(settingsActivity);

		editMode = false;

		koiIds = new ArrayList<>();
		// Copies the keys in insertion order so indexOf gives the same index as the species'
		// position in KOI_DRAWABLES.
		for (final String key : KOI_DRAWABLES.keySet())
			koiIds.add(key);

		sizeKeys = new ArrayList<>();
		for (final Size key : SIZE_LABELS.keySet())
			sizeKeys.add(key);

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Opens the shared editor for a new koi, unless the pond already holds 15.
	 */
	class AddButtonClickListener implements View.OnClickListener {

		class AddKoiDialogListener implements DialogInterface.OnClickListener {

			private final ListView listView;

			private final Resources resources;

			private final Button button;

			AddKoiDialogListener(final Resources resources, final ListView listView, final Button button) {
				this.listView = listView;
				this.resources = resources;
				this.button = button;
			}

			@Override
			public void onClick(final DialogInterface dialog, int which) {
				// Builds the koi from the dialog's current selection, adds it to the pond first,
				// and only then appends its row to itemData.
				final Koi koi = new Koi();
				koi.size = koiEditorDialog.getSelectedSize();
				koi.variant = koiEditorDialog.getSelectedSpecies();
				koi.hidden = false;
				koi.score = 0;

				PondManager.getInstance().getCurrent().addKoi(koi);

				final Map<String, Object> item = new HashMap<>();
				item.put(COLUMN_KEYS[0], KOI_DRAWABLES.get(koi.variant));
				item.put(COLUMN_KEYS[1], resources.getString(SIZE_LABELS.get(koi.size)));
				item.put(COLUMN_KEYS[2], R.drawable.remove_icon);
				item.put("KOIMODEL", koi);
				itemData.add(item);

				listView.invalidateViews();
				koiEditorDialog.dismiss();
				// Detaches this listener; the next add or edit installs its own before the dialog
				// is confirmed.
				koiEditorDialog.setConfirmListener(null);

				// Checks the count again after adding, so going from 14 to 15 koi turns the add
				// button red.
				if (PondManager.getInstance().getCurrent().getKois().size() >= 15)
					button.setTextColor(Color.RED);
			}

		}

		private final ListView listView;

		private final Resources resources;

		private final Button button;

		AddButtonClickListener(Resources resources, ListView listView, Button button) {
			this.listView = listView;
			this.resources = resources;
			this.button = button;
		}

		@Override
		public void onClick(View view) {
			// At 15 or more koi a toast is shown and the dialog is never opened.
			if (PondManager.getInstance().getCurrent().getKois().size() >= 15) {
				Toast.makeText(getActivity(), getResources().getString(R.string.koi_count_limit_hint),
						Toast.LENGTH_SHORT).show();
				return;
			}

			koiEditorDialog.setConfirmListener(new AddKoiDialogListener(resources, listView, button));
			// Per the argument order used in onItemClick, (1, 1) preselects the second species,
			// "KOIA2", and the second size, MEDIUM.
			koiEditorDialog.setSelection(1, 1);
			koiEditorDialog.show();
		}

	}

	class EditToggleClickListener implements View.OnClickListener {

		private final Button init;

		private final ListView listView;

		EditToggleClickListener(Button init, ListView listView) {
			this.init = init;
			this.listView = listView;
		}

		@Override
		public void onClick(View view) {
			editMode = !editMode;

			init.setText(editMode ? R.string.koi_done : R.string.koi_edit);

			init.setTextColor(Color.BLUE);

			// getChildAt counts only rows now on screen, not data positions, so indices past the
			// visible children return null and are skipped.
			for (int i = 0; i < itemData.size(); i++) {
				View itemView = listView.getChildAt(i);
				if (itemView == null)
					continue;

				final View deleteArea = itemView.findViewById(R.id.deleteArea);
				deleteArea.setVisibility(editMode ? View.VISIBLE : View.GONE);

				// Fades from 0 to 1 when entering edit mode and from 1 to 0 when leaving it, over
				// 300 ms.
				AlphaAnimation alphaAnimation = new AlphaAnimation(editMode ? 0.0f : 1.0f, editMode ? 1.0f : 0.0f);
				alphaAnimation.setDuration(300);
				deleteArea.startAnimation(alphaAnimation);
			}
		}

	}

	class KoiItemClickListener implements AdapterView.OnItemClickListener {

		class KoiEditDialogListener implements DialogInterface.OnClickListener {

			private final int position;

			private final Koi koiModel;

			private final Resources resources;

			private final ListView listView;

			KoiEditDialogListener(final int position, final Koi koiModel, final Resources resources,
					final ListView listView) {
				this.position = position;
				this.koiModel = koiModel;
				this.resources = resources;
				this.listView = listView;
			}

			/**
			 * Updates only the fields that changed. The row values are read back from koiModel
			 * after the pond update, so the row shows whatever the pond stored.
			 */
			@Override
			public void onClick(DialogInterface dialog, int which) {
				final PondArea pond = PondManager.getInstance().getCurrent();

				// Uses the position captured at click time; the row lookup relies on itemData
				// keeping the same order until confirm.
				final Map<String, Object> item = itemData.get(position);

				final String variant = koiEditorDialog.getSelectedSpecies();
				if (!variant.equals(koiModel.variant)) {
					pond.updateVariant(koiModel, variant);
					item.put(COLUMN_KEYS[0], KOI_DRAWABLES.get(koiModel.variant));
				}

				final Size size = koiEditorDialog.getSelectedSize();
				if (!size.equals(koiModel.size)) {
					pond.updateSize(koiModel, size);
					item.put(COLUMN_KEYS[1], resources.getString(SIZE_LABELS.get(koiModel.size)));
				}

				listView.invalidateViews();
				koiEditorDialog.dismiss();
				koiEditorDialog.setConfirmListener(null);

			}
		}

		private final Resources resources;

		private final ListView listView;

		KoiItemClickListener(final Resources resources, final ListView listView) {
			this.resources = resources;
			this.listView = listView;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The Koi model stored under "KOIMODEL" when the row was built gives the dialog its
			// starting values.
			final Koi koiModel = (Koi) itemData.get(position).get("KOIMODEL");

			// Maps the variant and size to dialog indices; indexOf returns -1 for a value not in
			// the list.
			koiEditorDialog.setSelection(koiIds.indexOf(koiModel.variant), sizeKeys.indexOf(koiModel.size));
			koiEditorDialog.show();

			// The listener is set after show but before the user can confirm, replacing any
			// listener left from an earlier dialog.
			koiEditorDialog.setConfirmListener(new KoiEditDialogListener(position, koiModel, resources, listView));
		}

	}

	/**
	 * SimpleAdapter binds the three columns; getView adds the font, the delete area's visibility
	 * and a delete listener for that row.
	 */
	class KoiListAdapter extends SimpleAdapter {

		class DeleteAreaClickListener implements View.OnClickListener {

			class ConfirmDeleteListener implements DialogInterface.OnClickListener {

				private final int position;

				private final ListView listView;

				private final Button button;

				ConfirmDeleteListener(int position, ListView listView, Button button) {
					this.position = position;
					this.listView = listView;
					this.button = button;
				}

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The model is read before the row is removed, because the position refers to
					// the list as it was when the alert was built.
					final Koi koiModel = (Koi) itemData.get(position).get("KOIMODEL");

					// Removing the row shifts later rows down by one; invalidateViews makes
					// getView rebind them with listeners for their new positions.
					itemData.remove(position);

					PondManager.getInstance().getCurrent().removeKoi(koiModel);

					listView.invalidateViews();
					// Going from 15 to 14 koi turns the add button white again.
					if (PondManager.getInstance().getCurrent().getKois().size() < 15)
						button.setTextColor(Color.WHITE);
				}

			}

			private final int position;

			private final ListView listView;

			private final Button button;

			DeleteAreaClickListener(int position, ListView listView, Button button) {
				this.position = position;
				this.listView = listView;
				this.button = button;
			}

			@Override
			public void onClick(View view) {
				final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
				alert.setTitle(getString(R.string.koi_editor_dialog_title));
				alert.setIcon(R.mipmap.logo_koifreelivewallpaper);
				alert.setMessage(R.string.koi_remove_dialog_message);
				// Deletion is tied to the negative button, which shows the confirm label; the
				// positive button shows cancel and only closes the alert.
				alert.setNegativeButton(R.string.confirm, new ConfirmDeleteListener(position, listView, button));
				alert.setPositiveButton(R.string.cancel, null);
				alert.create().show();
			}

		}

		private final Typeface fontFace;

		private final ListView listView;

		private final Button button;

		KoiListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to,
				Typeface fontFace, ListView listView, Button button) {
			super(context, data, resource, from, to);
			this.fontFace = fontFace;
			this.listView = listView;
			this.button = button;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// SimpleAdapter has already filled the preview, size and delete views from the row map
			// before the extra setup below.
			View v = super.getView(position, convertView, parent);

			final TextView koiSize = (TextView) v.findViewById(R.id.koiSize);
			if (KoiPond_Settings.FONTS_ENABLED)
				koiSize.setTypeface(fontFace, Typeface.NORMAL);

			final View deleteArea = v.findViewById(R.id.deleteArea);
			// Rebinding can reuse a view from either mode, so visibility is set from editMode each
			// time.
			deleteArea.setVisibility(editMode ? View.VISIBLE : View.GONE);
			// A new listener is made on each bind because it holds the row's position, and that
			// position changes as rows are deleted.
			deleteArea.setOnClickListener(new DeleteAreaClickListener(position, listView, button));

			return v;
		}

	}

	/**
	 * Fifteen species ids, each mapped to its preview drawable.
	 */
	static class KoiDrawableMap extends LinkedHashMap<String, Integer> {
		KoiDrawableMap() {
			super();
			put("KOIA1", R.drawable.koi1);
			put("KOIA2", R.drawable.koi2);
			put("KOIA3", R.drawable.koi3);
			put("KOIA4", R.drawable.koi4);
			put("KOIA5", R.drawable.koi5);
			put("KOIA6", R.drawable.koi6);
			put("KOIA7", R.drawable.koi7);
			put("KOIB1", R.drawable.koi8);
			put("KOIB2", R.drawable.koi9);
			put("KOIB3", R.drawable.koi10);
			put("KOIB4", R.drawable.koi11);
			put("KOIB5", R.drawable.koi12);
			put("KOIB6", R.drawable.koi13);
			put("KOIB7", R.drawable.koi14);
			put("KOIB8", R.drawable.koi15);
		}

	}

	static class KoiIdSet extends LinkedHashSet<String> {
		KoiIdSet() {
			super();
			add("KOIA1");
			add("KOIA2");
			add("KOIA3");
			add("KOIA4");
			add("KOIA5");
			add("KOIA6");
			add("KOIA7");
			add("KOIB1");
			add("KOIB2");
			add("KOIB3");
			add("KOIB4");
			add("KOIB5");
			add("KOIB6");
			add("KOIB7");
			add("KOIB8");
		}

	}

	/**
	 * Each size mapped to the string resource shown in the size column.
	 */
	static class SizeLabelMap extends LinkedHashMap<Size, Integer> {
		SizeLabelMap() {
			super();
			put(Size.SMALL, R.string.koi_size_small);
			put(Size.MEDIUM, R.string.koi_size_medium);
			put(Size.BIG, R.string.koi_size_big);
		}
	}

}
