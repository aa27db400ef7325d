/*
 * Loads the Activity class named by the program property, FeeActivity by default, builds it and
 * runs the main looper. It then prints its view texts and the latest toast, and draws the decor
 * view into a PNG before pausing, stopping and destroying it. print walks the view tree depth
 * first: text views print their class, text and hint, other leaves print only their class name,
 * and groups print nothing themselves but recurse into each child.
 */
package com.billing.sdkplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part of a start (README): runs the activity named by -Dprogram through create, resume,
 * pause and destroy, prints the texts on its screen and writes target/<Activity>.png.
 * Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramLauncher {

	@Test
	public void run() throws Exception {
		// forName throws for an unknown name, and asSubclass throws ClassCastException for a class
		// that isn't an Activity.
		Class<? extends Activity> program = Class.forName(System.getProperty("program", FeeActivity.class.getName()))
				.asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(program).setup();
		// Idling lets posted work, such as toasts and launch tasks, finish before the screen is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		View screen = controller.get().getWindow().getDecorView();
		System.out.println("== " + program.getSimpleName() + " on screen:");
		print(screen);
		System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
		// createBitmap needs a width and height above zero, so a view that was never laid out
		// still gets a 1x1 bitmap.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target directory must already exist for the stream to open; each run overwrites the
		// same file.
		File png = new File("target", program.getSimpleName() + ".png");
		FileOutputStream out = new FileOutputStream(png);
		// PNG is lossless, so the quality argument has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screenshot: " + png.getAbsolutePath());
		controller.pause().stop().destroy();
		System.out.println("== " + program.getSimpleName() + " destroyed; last toast: " + ShadowToast.getTextOfLatestToast());
	}

	private static void print(View view) {
		// Button and EditText are TextViews, so they print their own text and hint here.
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			System.out.println(view.getClass().getSimpleName() + ": " + text.getText() + " [" + text.getHint() + "]");
		} else if (!(view instanceof ViewGroup)) {
			System.out.println(view.getClass().getSimpleName());
		} else {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
