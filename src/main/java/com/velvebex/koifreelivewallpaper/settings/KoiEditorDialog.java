/*
 * Shows a dialog where the user picks a koi species and size on two scrolling wheels, then
 * confirms or cancels. The constructor inflates the layout, fills both wheels from the settings
 * fragment's drawable and size-label maps, wires the buttons and starts loading an interstitial
 * ad. The wheel adapters build every item view up front and hand back the same view for an index
 * each time. Callers place the wheels with setSelection, read the result through
 * getSelectedSpecies and getSelectedSize, and can replace the confirm action through
 * setConfirmListener.
 */
package com.velvebex.koifreelivewallpaper.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvebex.koifreelivewallpaper.R;
import com.velvebex.koifreelivewallpaper.d.Koi.Size;
import com.velvebex.koifreelivewallpaper.uiwidgets.wheel.AbstractWheelAdapter;
import com.velvebex.koifreelivewallpaper.uiwidgets.wheel.OnValueChangedListener;
import com.velvebex.koifreelivewallpaper.uiwidgets.wheel.WheelView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KoiEditorDialog extends Dialog{

  /**
   * Its index runs in step with sizeItems, so the current item maps straight to a Size.
   */
  private WheelView sizeWheel;
  /**
   * Its index runs in step with speciesNames, which getSelectedSpecies uses to turn the position
   * back into a name.
   */
  private WheelView speciesWheel;
  private View dialogView;
  private InterstitialAd interstitialAd;
  private List<String> speciesNames = new ArrayList<String>();
  /**
   * Never read or written after it is created.
   */
  private List<Object> pendingItems = new ArrayList<Object>();
  private List<Size> sizeItems;
  private Typeface typeface;

  public KoiEditorDialog(Context context) {
    super(context);

    // Android requires window features to be requested before setContentView, or it throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE); //must be here
    LayoutInflater inflater = LayoutInflater.from(context);

    // Passing a throwaway FrameLayout as the parent, without attaching to it, lets the root's
    // layout attributes be turned into layout params.
    dialogView = inflater.inflate(R.layout.koi_editor_dialog, new FrameLayout(context), false);
    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/century-gothic.ttf");
    setContentView(dialogView);
    final TextView editorTitle = ((TextView)dialogView.findViewById(R.id.koiEditorTitle));
    final TextView editorSpecies = ((TextView)dialogView.findViewById(R.id.koiEditorSpecies));
    final TextView editorSize = ((TextView)dialogView.findViewById(R.id.koiEditorSize));


    // Wheel positions follow the map's key iteration order, so callers of setSelection must use
    // that same order.
    for(String key: KoiCustomSettingsFragment.KOI_DRAWABLES.keySet()){
      speciesNames.add(key);
    }

    // The dialog's findViewById only works here because setContentView has already run.
    speciesWheel = (WheelView) findViewById(R.id.speciesWheel);
    speciesWheel.setViewAdapter(new SpeciesWheelAdapter(context));
    speciesWheel.setVisibleItems(3);

    sizeItems = new ArrayList<Size>();
    List<Integer> labels = new ArrayList<Integer>();
    // Keys and labels are collected in one pass, so sizeItems.get(i) and labels.get(i) always
    // describe the same size.
    for(Map.Entry<Size, Integer> entry : KoiCustomSettingsFragment.SIZE_LABELS.entrySet()){
      sizeItems.add(entry.getKey());
      labels.add(entry.getValue());
    }

    sizeWheel = (WheelView) findViewById(R.id.sizeWheel);
    sizeWheel.setViewAdapter(new SizeWheelAdapter(context, labels));
    sizeWheel.setVisibleItems(3);

    sizeWheel.addChangingListener(new OnValueChangedListener() {

      @Override
      public void onChanged(WheelView wheel2, int oldValue, int newValue) {
        // Redraws the size wheel each time its value changes.
        sizeWheel.invalidateWheel(false);
      }
    });

    final Button confirmButton = (Button)dialogView.findViewById(R.id.confirmButton);
    final Button cancelButton = (Button)dialogView.findViewById(R.id.cancelButton);

    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        KoiEditorDialog.this.dismiss();
      }
    });

    // Shows the ad only if one has finished loading, and closes the dialog either way.
    // setConfirmListener replaces this listener.
    confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        showAd();
        KoiEditorDialog.this.dismiss();
      }
    });

    if(KoiPond_Settings.FONTS_ENABLED){
      editorTitle.setTypeface(typeface, Typeface.NORMAL);
      editorSpecies.setTypeface(typeface, Typeface.NORMAL);
      editorSize.setTypeface(typeface, Typeface.NORMAL);
      confirmButton.setTypeface(typeface, Typeface.NORMAL);
      cancelButton.setTypeface(typeface, Typeface.NORMAL);
    }

    interstitialAd = new InterstitialAd(context);
    interstitialAd.setAdUnitId(context.getString(R.string.ad_id_interstitial));

    // Closing an ad starts loading the next one, so a later confirm has an ad ready.
    interstitialAd.setAdListener(new AdListener(){
      @Override
      public void onAdClosed() {
        loadAd();
      }
    });

    loadAd();
  }

  private void loadAd(){
    // Skips the request while one is loading or already waiting to be shown, so only one load runs
    // at a time.
    if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
      AdRequest adRequest = new AdRequest.Builder()
          .build();
      interstitialAd.loadAd(adRequest);
    }

  }

  private void showAd(){
    if(interstitialAd!=null && interstitialAd.isLoaded()){
      interstitialAd.show();
    }
  }

  /**
   * Builds one species image view per name at construction, so getItem never inflates or reuses
   * cachedView.
   */
  private class SpeciesWheelAdapter extends AbstractWheelAdapter
  {
    private List<View> itemViews = new ArrayList<View>();
    private final int loopCount = 10000;

    public SpeciesWheelAdapter(Context context){
      float density = context.getResources().getDisplayMetrics().density;
      float baseSize = 80f;
      float multiplier = density * baseSize;
      float aspectRatio = getAspectRatio(context);
      // Each item box is 80 dp high and as wide as the species image's aspect ratio allows. For
      // example, density 2 and ratio 1.5 give 240×160 px.
      LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams((int) (multiplier * aspectRatio), (int) multiplier);
      FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
      int selectionSize = (int) (40 * density);
      FrameLayout.LayoutParams selectionParams = new FrameLayout.LayoutParams(selectionSize, selectionSize);
      selectionParams.gravity = Gravity.CENTER;
      int padding = (int) (20 * density);
      // 20 dp of padding on top and bottom, with the horizontal side scaled by the aspect ratio.
      // At density 2 and ratio 1.5 that is 40 px vertically and 60 px horizontally.
      bgParams.setMargins((int) (padding * aspectRatio), padding, (int) (padding * aspectRatio), padding);

      for(int i = 0; i < speciesNames.size(); i++){
        FrameLayout frame = new FrameLayout(context);
        ImageView bg = new ImageView(context);
        ImageView selectedKoi = new ImageView(context);
        frame.addView(bg);
        frame.addView(selectedKoi);

        // The species drawable is set as the background of the full-size image. The second
        // ImageView stays empty, centred at 40 dp square.
        bg.setBackgroundResource(KoiCustomSettingsFragment.KOI_DRAWABLES.get(speciesNames.get(i)));
        bg.setLayoutParams(bgParams);
        selectedKoi.setLayoutParams(selectionParams);
        frame.setLayoutParams(frameParams);

        itemViews.add(frame);
      }

    }

    /**
     * Reads only the image bounds of the second species' drawable, without decoding pixels. It
     * needs at least two species, and all items are sized from this one image.
     */
    private float getAspectRatio(Context context) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeResource(
          context.getResources(),
          KoiCustomSettingsFragment.KOI_DRAWABLES.get(speciesNames.get(1)), options);
      return (float) options.outWidth / options.outHeight;
    }

    @Override
    public int getItemsCount() {
      return speciesNames.size();
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
      return itemViews.get(index);
    }
  }

  /**
   * Builds one centred text item per label resource ID, sized from the species image ratio so both
   * wheels line up.
   */
  private class SizeWheelAdapter extends AbstractWheelAdapter
  {
    private final int textColor = 0xFFFFFFFF;
    private final int loopCount = 10000;
    private List<View> itemViews = new ArrayList<View>();
    private final int highlightColor = 0xFF2DCEFB;

    public SizeWheelAdapter(Context context, List<Integer> items){
      Resources res = context.getResources();
      float density = res.getDisplayMetrics().density;
      float baseSize = 80f;
      float multiplier = density * baseSize;
      float aspectRatio = getAspectRatio(context);
      LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams((int) (multiplier * aspectRatio), (int) multiplier);
      FrameLayout.LayoutParams tvParams = new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
      // Unlike the species wheel, these margins are raw pixels, not scaled by density.
      int padding = (int) (aspectRatio * 15);
      tvParams.setMargins(padding, 15, padding, 15);

      for(int i = 0; i < items.size(); i++){
        FrameLayout frame = new FrameLayout(context);
        TextView sizeName = new TextView(context);
        sizeName.setTextSize(18);
        sizeName.setGravity(Gravity.CENTER);
        if(KoiPond_Settings.FONTS_ENABLED){
          sizeName.setTypeface(typeface, Typeface.NORMAL);
        }
        frame.addView(sizeName);

        // The list holds string resource IDs, which are resolved to text here.
        sizeName.setText(res.getString(items.get(i)));
        sizeName.setLayoutParams(tvParams);
        frame.setLayoutParams(frameParams);

        itemViews.add(frame);
      }

    }

    private float getAspectRatio(Context context) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeResource(
          context.getResources(),
          KoiCustomSettingsFragment.KOI_DRAWABLES.get(speciesNames.get(1)), options);
      return (float) options.outWidth / options.outHeight;
    }

    @Override
    public int getItemsCount() {
      return itemViews.size();
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
      sizeWheel.getCurrentItem();
      return itemViews.get(index);
    }
  }

  /**
   * Converts the species wheel's current position back to the name key from the drawable map.
   */
  public String getSelectedSpecies(){
    return speciesNames.get(speciesWheel.getCurrentItem());
  }

  /**
   * Both positions are indices in the maps' iteration order, as built in the constructor.
   */
  public void setSelection(int speciesPosition, int sizePosition){
    speciesWheel.setCurrentItem(speciesPosition);
    sizeWheel.setCurrentItem(sizePosition);
  }

  /**
   * Replaces the constructor's confirm handler, so confirming only reports BUTTON_POSITIVE to the
   * listener. It no longer shows an ad or dismisses the dialog, and the caller must do that
   * itself.
   */
  public void setConfirmListener (final DialogInterface.OnClickListener listener){
    Button confirmButton = (Button) dialogView.findViewById(R.id.confirmButton);
    confirmButton.setOnClickListener(new View.OnClickListener(){
      @Override public void onClick(View v) {

        listener.onClick(KoiEditorDialog.this, DialogInterface.BUTTON_POSITIVE);
      }
    });

  }

  public Size getSelectedSize(){
    return sizeItems.get(sizeWheel.getCurrentItem());
  }

}
