/*
 * Transparent FrameLayout that strokes an open polyline through a list of points, with a given
 * color and stroke width. The constructor builds the Path once, and onDraw only paints it.
 */
package com.cs.woodframe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Region;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class CustomLayout extends FrameLayout {
	Paint paint;
	Path path;
	Region region;
	int colorFile;
	List<Point> listPoint;

	public CustomLayout(Context context, List<Point> listPoint, int colorFile,
			int width) {
		super(context);
		setBackgroundColor(Color.TRANSPARENT);
		this.listPoint = listPoint;
		this.colorFile = colorFile;

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();
		// Software rendering is forced because path clipping, used in onDraw, is not supported by
		// hardware acceleration on older Android versions.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		paint.setStrokeWidth(width);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(this.colorFile);
		paint.setAntiAlias(true); // set anti alias so it smooths
		// The list must hold at least one point, since an empty list makes get(0) throw. A single
		// point gives a path with no segments.
		path.moveTo(listPoint.get(0).x, listPoint.get(0).y);
		for (int i = 1; i < listPoint.size(); i++) {
			path.lineTo(listPoint.get(i).x, listPoint.get(i).y);
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (paint == null)
			return;

		canvas.save(Canvas.MATRIX_SAVE_FLAG);
		canvas.drawPath(path, paint); // draw the paint path

		canvas.clipPath(path);

		canvas.restore();
	}
}
