package com.cs.woodframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

/**
 * The photo of one collage frame. The bitmap is first scaled to cover the whole view and centred;
 * the frame around it shows only its own part. While the view is enabled, one finger moves the
 * photo and two fingers scale it; while disabled it ignores touches. A null bitmap draws nothing.
 */
public class SandboxView extends View {
	private final Bitmap bitmap;
	private final Matrix matrix = new Matrix();
	private float lastX, lastY, lastDistance;

	public SandboxView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (bitmap == null)
			return;
		// The larger ratio is used so the bitmap covers the view on both axes, and the overflow is
		// cut off evenly on each side. A 200x100 bitmap in a 100x100 view gets scale 1 and an x
		// shift of (100 - 200) / 2 = -50.
		float scale = Math.max((float) w / bitmap.getWidth(),
				(float) h / bitmap.getHeight());
		// setScale resets the matrix, so a size change drops any drag or pinch made before it.
		matrix.setScale(scale, scale);
		matrix.postTranslate((w - bitmap.getWidth() * scale) / 2,
				(h - bitmap.getHeight() * scale) / 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap != null)
			canvas.drawBitmap(bitmap, matrix, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled())
			return false;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// The spread at the second finger's touch is the baseline for the pinch.
			lastDistance = distance(event);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() == 1) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				lastX = event.getX();
				lastY = event.getY();
			} else {
				float distance = distance(event);
				// lastDistance is 0 right after a finger lifts. The first move after that only
				// records a new baseline instead of scaling from a stale one.
				if (lastDistance > 0) {
					// The ratio of spreads sets the scale. Fingers going from 200 apart to 100
					// apart halve the photo about their midpoint.
					float scale = distance / lastDistance;
					matrix.postScale(scale, scale,
							(event.getX(0) + event.getX(1)) / 2,
							(event.getY(0) + event.getY(1)) / 2);
				}
				lastDistance = distance;
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger that stays down goes on dragging from where it is.
			int stays = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(stays);
			lastY = event.getY(stays);
			lastDistance = 0;
			break;
		default:
			break;
		}
		// Returning true, including for ACTION_DOWN, keeps the rest of the gesture coming to this
		// view.
		invalidate();
		return true;
	}

	private static float distance(MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}
}
