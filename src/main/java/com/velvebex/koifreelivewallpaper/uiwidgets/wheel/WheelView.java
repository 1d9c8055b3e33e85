package com.velvebex.koifreelivewallpaper.uiwidgets.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical wheel showing visibleItems of its adapter's item views, the current one in the middle.
 * A vertical drag moves the current item by one for each item height dragged (up = next item).
 */
public class WheelView extends LinearLayout {

	private WheelAdapter viewAdapter;
	private int visibleItems = 5;
	private int currentItem;
	private final List<OnValueChangedListener> changingListeners = new LinkedList<OnValueChangedListener>();
	private final int touchSlop;
	private float lastTouchY;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setViewAdapter(WheelAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		rebuildItems();
	}

	/**
	 * Even counts show one more item above the middle than below: with 4, the items run from
	 * current - 2 to current + 1.
	 */
	public void setVisibleItems(int count) {
		visibleItems = count;
		rebuildItems();
	}

	public void addChangingListener(OnValueChangedListener listener) {
		changingListeners.add(listener);
	}

	/**
	 * Rebuilds the shown items; the wheel keeps no caches, so clearCaches changes nothing.
	 */
	public void invalidateWheel(boolean clearCaches) {
		rebuildItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Clamps index to 0..count-1; a change rebuilds the items and tells the changing listeners.
	 */
	public void setCurrentItem(int index) {
		// The adapter must be set before this. An empty adapter gives a count of 0, so the upper
		// bound is -1 and the clamp yields 0.
		int newItem = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
		// No change means no rebuild and no listener call.
		if (newItem == currentItem) {
			return;
		}
		int oldItem = currentItem;
		currentItem = newItem;
		rebuildItems();
		// Listeners are told after the rebuild, with the old and the new index.
		for (OnValueChangedListener listener : changingListeners) {
			listener.onChanged(this, oldItem, newItem);
		}
	}

	/**
	 * Adds the item views around the current one; positions outside the adapter get blank spacers
	 * the size of the current item. removeAllViews detaches the views the adapter hands out again.
	 */
	private void rebuildItems() {
		removeAllViews();
		int count = viewAdapter.getItemsCount();
		// The spacers take the current item's layout size.
		ViewGroup.LayoutParams itemParams = viewAdapter.getItem(currentItem, null, this).getLayoutParams();
		// With 5 visible and current 0, i runs from -2 to 2; -2 and -1 become spacers, which keeps
		// item 0 in the middle.
		int first = currentItem - visibleItems / 2;
		for (int i = first; i < first + visibleItems; i++) {
			if (i >= 0 && i < count) {
				addView(viewAdapter.getItem(i, null, this));
			} else {
				addView(new View(getContext()), new LayoutParams(itemParams.width, itemParams.height));
			}
		}
	}

	private float getItemHeight() {
		// A fresh view has a measured height of 0, so the wheel's height is split instead: 500 px
		// over 5 items gives 100.
		int height = viewAdapter.getItem(currentItem, null, this).getMeasuredHeight();
		return height > 0 ? height : (float) getHeight() / visibleItems;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			lastTouchY = event.getY();
		}
		// Takes over only once a move passes the touch slop, so taps still reach the item views.
		return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - lastTouchY) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		// Sets the start point when a down reaches the wheel directly.
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float itemHeight = getItemHeight();
			// An unmeasured wheel has no item height to count a drag in.
			if (itemHeight <= 0) {
				break;
			}
			// Truncates toward zero: a 250 px drag up with 100 px items gives 2 steps, and the 50
			// px rest is kept in lastTouchY.
			int steps = (int) ((lastTouchY - event.getY()) / itemHeight);
			if (steps != 0) {
				lastTouchY -= steps * itemHeight;
				setCurrentItem(currentItem + steps);
			}
			break;
		}
		// Always consumes the event, so the wheel keeps getting the rest of the gesture.
		return true;
	}
}
