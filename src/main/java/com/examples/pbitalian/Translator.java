package com.examples.pbitalian;

import android.app.ListActivity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.examples.xmlhandler.LazyAdapter;
import com.examples.xmlhandler.ListViewFormatter;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.io.IOException;

public class Translator extends ListActivity implements CategoryListTypes {
	ListView list;
    LazyAdapter adapter;
    
    private Tracker tracker;
    private GoogleAnalytics analytics = null;
    
    private boolean accessedUpdates = false;
    
    /**
     * Written on each onCreate from the default display. They are static so other classes can read
     * them without a Translator instance, and they stay 0 until this screen has been created once.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = GoogleAnalytics.getInstance(this);
        tracker = analytics.getDefaultTracker();
        accessedUpdates = false;
        
        // Retrieve screen dimensions.
	    Display d = getWindowManager().getDefaultDisplay();
	    screenWidth = d.getWidth();
	    screenHeight = d.getHeight();        
        
        // Still requested before setContentView, which the platform requires for window features.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.list_screen_layout);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);        
    	TextView myTitleText = (TextView) findViewById(R.id.myTitle);
    	
    	// Initialize the adapter
    	// Create data from xml file
        ListViewFormatter lvf = new ListViewFormatter();
        try {
        	// If the asset cannot be opened, the exception is only printed, no adapter is bound
        	// and the screen continues with an empty list.
        	adapter = lvf.processXmlListView(this, getBaseContext().getResources().getAssets().open("categorylist.xml"));
            // Bind to our new adapter.
            list = (ListView)findViewById(android.R.id.list);
            list.setAdapter(adapter);
        } catch (IOException e) {
            System.out.println("I/O exeption: " + e.getMessage());
        }
    	myTitleText.setText("Italian");        

        registerForContextMenu(getListView());
    	setVolumeControlStream(AudioManager.STREAM_MUSIC);
       
        Button searchButton = (Button) findViewById(R.id.searchButton);
        Button infoButton = (Button) findViewById(R.id.infoButton);

        searchButton.setOnClickListener(new View.OnClickListener() {
            
            public void onClick(View v) {
                onSearchRequested();
            }
        });
        
        infoButton.setOnClickListener(new View.OnClickListener() {
            
            public void onClick(View v) {
                runInfo();
            }
        });

        // Sent on every onCreate, so an activity recreated by the system, for example after
        // rotation, reports another launch.
        tracker.sendView("/HomeScreen");
        tracker.sendEvent("launchEvent", "appLaunch", "App Launch", null);

        GAServiceManager.getInstance().dispatch();        
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // Set only by runInfo, so the close event is sent once per trip to WebForm and not on
        // other resumes.
        if(accessedUpdates == true) {
	        tracker.sendEvent("sponsorEvent", "sponsorView", "close", null);
	        accessedUpdates = false;
        }
    }
    
    private void runInfo() {
        Intent i = new Intent(this, WebForm.class);
        accessedUpdates = true;
        startActivity(i);
    }
    
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        
        Intent i;
        
        // Positions 13 and 14 are the privacy policy and copyright screens.
        if((position == PRIVACY_POLICY_CATEGORY) || 
           (position == COPYRIGHT_CATEGORY)) {
        	i = new Intent(this, TranslatorAdmin.class);
        } else {
        	i = new Intent(this, CategoryList.class);
        }
        // The row position itself is passed as the category number. TranslatorAdmin switches on
        // it, so the list order in the asset must match the category constants.
        i.putExtra("cat", position);
        startActivity(i);        
    }
}
