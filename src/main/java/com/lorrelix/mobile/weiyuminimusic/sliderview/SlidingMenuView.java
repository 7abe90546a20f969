/*
 * Lays its children out in a row, each measured to exactly this view's own size. It picks which
 * child is visible by scrolling the whole row, never by moving a child. currentScreen is kept so
 * that every layout pass scrolls back to the chosen child.
 */
package com.lorrelix.mobile.weiyuminimusic.sliderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Holds the side menu and the body side by side, each as wide as this view, and shows one of
 * them: screen 0 is the menu, screen 1 the body. It opens on the body.
 */
public class SlidingMenuView extends ViewGroup {
	/**
	 * With a width of 720, the first layout scrolls to x = 720; SideMenuTest expects scrollX equal
	 * to the width.
	 */
	private int currentScreen = 1;

	public SlidingMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			// Child i spans i*w to (i+1)*w; with w = 720, child 1 sits at 720..1440 until the view
			// is scrolled there.
			getChildAt(i).layout(i * (r - l), 0, (i + 1) * (r - l), b - t);
		}
		// Runs on every layout, so after a resize the same child stays in view at the new width.
		scrollTo(currentScreen * (r - l), 0);
	}

	/** Scrolls so that the left edge of child whichScreen is at this view's left edge. */
	public void snapToScreen(int whichScreen) {
		currentScreen = whichScreen;
		// Uses getWidth, which is 0 before the first layout, so an early call scrolls to 0 and the
		// next onLayout corrects it from currentScreen.
		scrollTo(whichScreen * getWidth(), 0);
	}
}
