/*
 * Splash screen that shows its layout full screen, then after 2000 ms opens ValvarioActivity and
 * finishes itself. The delayed task is posted on a Handler, so it runs on the main thread.
 */
package valvario.fadakiyeh;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

public class SplashScreenActivity extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		this.setContentView(R.layout.splash);
		
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
								  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		Handler _handler = new Handler();
		// The Thread object is used only as a Runnable; the Handler calls its run method and never
		// starts a separate thread.
		_handler.postDelayed(new Thread() { 
			public void run() {
				// After Back the splash is finishing, so the main screen does not open.
				if (SplashScreenActivity.this.isFinishing())
					return;
				Intent mainMenu = new Intent(SplashScreenActivity.this, ValvarioActivity.class); 
				
				SplashScreenActivity.this.startActivity(mainMenu);
				// Finishing the splash removes it from the back stack, so Back from the main menu
				// does not return here.
				SplashScreenActivity.this.finish(); 
			}
		}, _splashTime);
	}
	
	/**
	 * Delay in milliseconds before the main menu opens.
	 */
	private int _splashTime = 2000; 
}
