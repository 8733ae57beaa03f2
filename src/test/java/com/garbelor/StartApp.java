package com.garbelor;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its launcher does, against the stand-in back end answering from the folder
 * given as -Dreplies, saves the screen to target/screen.png and prints the texts it shows:
 * mvn -B test -Dtest=StartApp -Dreplies=replies
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends StandInTest {

	@Test
	public void start() throws Exception {
		answerFrom(new File(System.getProperty("replies", "replies")).getAbsoluteFile());
		Application app = RuntimeEnvironment.getApplication();
		Activity activity = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen saved to target/screen.png; it shows: " + texts(activity));
	}
}
