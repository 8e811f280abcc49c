package com.examples.pbitalian;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

/**
 * Splash shown for SPLASH_DISPLAY_TIME before opening Translator, unless a button is pressed
 * first.
 */
public class OptionsSplashscreen extends Activity {

    /**
     * Milliseconds: 3000 is 3 seconds.
     */
    private static final int SPLASH_DISPLAY_TIME = 3000;
	/**
	 * Static flag read by the delayed runnable. Either button sets it so the timer does not open
	 * Translator a second time.
	 */
	private static boolean booleanCancelMember = false;
	private GoogleAnalytics analytics = null;
    private Tracker tracker = null; // Google Analytics
    private boolean accessedUpdates = false;
    /** Holds the pending timer, so that onDestroy can remove it. */
    private final Handler splashHandler = new Handler();
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        analytics = GoogleAnalytics.getInstance(this);
        // This becomes the default tracker that CategoryList reads with getDefaultTracker().
        tracker = analytics.getTracker("UA-XXXXXXXX-X");
        analytics.setDefaultTracker(tracker);
        
        accessedUpdates = false;
        
        setContentView(R.layout.options_splash);
        //Initialize the boolean which is used for cancelation.
        OptionsSplashscreen.booleanCancelMember = false;
        
        //Start the next activity after a pause which is SPLASH_DISPLAY_TIME mili seconds.
        splashHandler.postDelayed(new Runnable() {
            @Override
			public void run() {
                /* Create an intent that will start the main activity. Checks if the
                cancellation boolean is set.*/
                if (!OptionsSplashscreen.booleanCancelMember){
                	Intent mainIntent = new Intent(OptionsSplashscreen.this, Translator.class);
                	OptionsSplashscreen.this.startActivity(mainIntent);
                	OptionsSplashscreen.this.finish();
                	// After finish(), (0,0) removes the transition animation.
                	overridePendingTransition(0,0);
                }
            }
        }, SPLASH_DISPLAY_TIME);
        
// Buttons for managing on click events when user selects one (FIAT Updates and Skip to Translator) //
        
        Button updatesButton	= (Button)findViewById(R.id.fiatUpdates);
        Button skipButton		= (Button)findViewById(R.id.skipToTranslator);
        
        updatesButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Set before navigating. The splash is not finished here, so Back returns to it
				// with the timer already disabled.
				booleanCancelMember = true;
				runUpdates();
			}
		});
        
        skipButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				booleanCancelMember = true;
				runMain();
			}
		});
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if(accessedUpdates)
        {
        	tracker.sendEvent("sponsorEvent", "sponsorView", "close", null);
        	accessedUpdates = false;
        }
    }
    
    /**
     * Back or a rotation destroys this splash: its timer must not open Translator afterwards.
     */
    @Override
    protected void onDestroy() {
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    
    private void runUpdates()
	{
		Intent i = new Intent(this, WebForm.class);
		accessedUpdates = true;
		startActivity(i);
	}
    
    /**
     * Does not finish the splash; Back returns here.
     */
    private void runMain()
	{
		Intent i = new Intent(this, Translator.class);
		startActivity(i);
	}

}
