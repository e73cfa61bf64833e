/*
 * An ImageView that shrinks to 95% of its size while pressed and returns to full size on release.
 * A tap runs the OnViewClick given to setOnClickIntent through an ordinary click listener. The
 * scaling is hooked on setPressed, which the view's own touch handling calls on down and up.
 */
package com.my.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * A Windows 8 style tile: shrinks a little while pressed, and a tap calls the OnViewClick that was
 * set with setOnClickIntent.
 */
public class Win8ImageView extends ImageView {
	/** Size of the tile while the finger is down, as a share of its full size. */
	private static final float PRESSED_SCALE = 0.95f;

	public interface OnViewClick {
		void onClick();
	}

	public Win8ImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnClickIntent(final OnViewClick onViewClick) {
		setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onViewClick.onClick();
			}
		});
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		// Both axes get the same factor so the tile keeps its shape; scaling is about the view's
		// pivot, which by default is its centre.
		float scale = pressed ? PRESSED_SCALE : 1f;
		setScaleX(scale);
		setScaleY(scale);
	}
}
