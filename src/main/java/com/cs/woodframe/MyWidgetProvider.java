/*
 * Home-screen widget provider that, for each updated widget, sets its button to open
 * ChoiceFrameActivityStyle and shows a short toast.
 */
package com.cs.woodframe;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.Toast;

public class MyWidgetProvider extends AppWidgetProvider {
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		for (int i = 0; i < appWidgetIds.length; i++) {
			int appWidgetId = appWidgetIds[i];
			// Tapping the widget button opens the frame style chooser.
			Intent widgetIntent = new Intent(context,
					ChoiceFrameActivityStyle.class);
			// Request code 0 and the same explicit intent are used for every widget, so all
			// widgets share one PendingIntent.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
					widgetIntent, 0);
			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.widget_demo);
			views.setOnClickPendingIntent(R.id.widget_button, pendingIntent);
			appWidgetManager.updateAppWidget(appWidgetId, views);

			// The toast fires once per widget id on every update, not only when a widget is first
			// added.
			Toast.makeText(context, "widget added", Toast.LENGTH_SHORT).show();
		}
	}

}
