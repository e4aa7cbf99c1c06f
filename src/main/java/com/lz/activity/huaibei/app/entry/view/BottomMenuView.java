/*
 * Draws a channel icon that can be shown in an active, tinted state. setFilePath gets the bitmap
 * from BitmapUtils, then swaps in DiskImageLoader's drawable when one is returned right away.
 * onDraw renders again only when the bitmap, the active flag or the paint color differs from the
 * last render, and passes the result to setImageBitmap. setActivite picks one of four colors by
 * position.
 */
package com.lz.activity.huaibei.app.entry.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.BitmapUtils;
import com.lz.activity.huaibei.core.image.DiskImageLoader;

public class BottomMenuView extends ImageView {
	private Paint paint = new Paint();
	Bitmap bitmap;
	/**
	 * Color resource ids indexed by the position given to setActivite; a position above 3 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	int[] activeColors = { R.color.color_one, R.color.color_two, R.color.color_three, R.color.color_four };
	private boolean activated = false;
	private String filePath;
	/**
	 * Inputs of the last render; setImageBitmap triggers another draw, and these let that pass
	 * skip rendering the same image again.
	 */
	private Bitmap renderedSource;
	private boolean renderedActivated;
	private int renderedColor;

	public BottomMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initPaint();
	}

	public BottomMenuView(Context context) {
		super(context);
		initPaint();
	}

	public BottomMenuView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initPaint();
	}

	private void initPaint() {
		paint.setColor(getContext().getResources().getColor(R.color.color_one));

	}

	private Bitmap renderBitmap() {
		// A new ARGB_4444 bitmap of the source's size receives the drawing, leaving the source
		// bitmap untouched.
		Bitmap alphaBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
		Canvas c = new Canvas(alphaBitmap);

		Matrix m = new Matrix();

		if (activated) {
			// extractAlpha keeps only the alpha channel, and drawing such a bitmap fills its shape
			// with the paint color, so an active icon becomes a solid silhouette in that color.
			Bitmap newbitmap = bitmap.extractAlpha();
			c.drawBitmap(newbitmap, m, paint);
		} else {
			c.drawBitmap(bitmap, m, paint);
		}
		return alphaBitmap;
	}

	private void setActivie(boolean activated) {
		this.activated = activated;
	}

	public void deactivate() {
		setActivie(false);
		postInvalidate();
	}

	/**
	 * color_one until setActivite changes it; the pager adapter uses it to color the cell's label.
	 */
	public int getSelectedColor() {
		return paint.getColor();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap != null && (bitmap != renderedSource || activated != renderedActivated
				|| paint.getColor() != renderedColor)) {
			// Re-renders from the stored bitmap when it or the active state changed; no bitmap
			// means the plain ImageView content is kept.
			renderedSource = bitmap;
			renderedActivated = activated;
			renderedColor = paint.getColor();
			setImageBitmap(renderBitmap());
		}
	}

	public void setActivite(int position) {
		this.setActivie(true);
		paint.setColor(this.getContext().getResources().getColor(activeColors[position]));
		postInvalidate();
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
		bitmap = BitmapUtils.loadBitmap(filePath);
		DiskImageLoader imageloader = DiskImageLoader.getInstance();
		// A non-null result is used at once; otherwise ImageLoadCallback receives the image later.
		// The cast assumes a BitmapDrawable.
		Drawable drawable = imageloader.loadAsync(filePath, new ImageLoadCallback(this));
		if (drawable != null) {
			bitmap = ((BitmapDrawable) drawable).getBitmap();
			postInvalidate();
		}
	}

}
