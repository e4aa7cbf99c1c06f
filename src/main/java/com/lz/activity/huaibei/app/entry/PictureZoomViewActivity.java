/*
 * Builds a matrix-scaled ImageView as the whole content and sends its touches to both a scale
 * detector and its own one-finger drag logic. It decodes the bitmap in an AsyncTask and shows it
 * on the main thread once decoding finishes.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;

import java.io.InputStream;

/**
 * Shows one picture full screen, from the "url" extra (a web address or a local file path); two
 * fingers zoom it and one finger moves it.
 */
public class PictureZoomViewActivity extends Activity {

	ImageView imageView;
	/**
	 * Holds every pinch and drag applied so far; after each change the whole matrix is set on the
	 * view again.
	 */
	private Matrix matrix = new Matrix();
	/**
	 * Position of the previous touch event, so that each move shifts the image only by the
	 * distance since that event.
	 */
	private float lastX, lastY;
	private ScaleGestureDetector scaleDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageView = new ImageView(this);
		imageView.setBackgroundColor(Color.BLACK);
		// With the MATRIX scale type the view draws through its image matrix, which the gestures
		// below change; other scale types would ignore that matrix.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		setContentView(imageView);
		scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Scaling around the gesture focus keeps the point between the fingers fixed; for
				// example, a factor of 1.1 at focus (200, 300) enlarges the image by 10% around
				// that spot.
				matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				imageView.setImageMatrix(matrix);
				return true;
			}
		});
		imageView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Every event reaches the scale detector first and then the drag logic below;
				// returning true keeps the rest of the gesture coming to this listener.
				scaleDetector.onTouchEvent(event);
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					lastX = event.getX();
					lastY = event.getY();
				} else if (event.getAction() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
					matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
					imageView.setImageMatrix(matrix);
					lastX = event.getX();
					lastY = event.getY();
				}
				return true;
			}
		});
		new AsyncTask<String, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(String... urls) {
				try {
					// Anything that does not start with "http" is decoded as a local file path,
					// without any network access.
					if (!urls[0].startsWith("http")) {
						return BitmapFactory.decodeFile(urls[0]);
					}
					// The resource client is taken from the service locator, or created and
					// registered there on first use, so later pictures reuse it.
					ResourceClient client = (ResourceClient) ServiceLocator.getInstance().get(ResourceClientFactory.class);
					if (client == null) {
						client = ResourceClientFactory.create();
						ServiceLocator.getInstance().register(client);
					}
					InputStream is = client.getReader().openStream(urls[0]);
					Bitmap bitmap = BitmapFactory.decodeStream(is);
					is.close();
					return bitmap;
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				}
			}
		}.execute(getIntent().getStringExtra("url"));
	}
}
