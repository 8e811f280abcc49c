/*
 * Shows the second level of the phrasebook menu for the category number passed in the launching
 * intent's "cat" extra. onCreate picks that category's list rows, title, optional background image
 * and analytics screen view. onListItemClick turns a tapped row into an intent for SubCategoryList
 * or Translation. One category builds its list from a bundled XML asset and uses its first row to
 * open a video. The flags videoRunning and accessedUpdates are set just before another activity
 * starts and are read in onResume, so that returning to this screen sends a closing analytics
 * event.
 */
package com.examples.pbitalian;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.examples.xmlhandler.LazyAdapter;
import com.examples.xmlhandler.ListViewFormatter;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.io.IOException;

public class CategoryList extends ListActivity implements CategoryListTypes {
	/**
	 * Category number from the "cat" extra; it is compared against the CategoryListTypes constants
	 * and passed on unchanged as "cat" to the next activity.
	 */
	private int mCategory;
	/**
	 * Chooses where a row tap goes: true sends it to SubCategoryList, false to Translation. It is
	 * static, so every instance of this activity shares it. onCreate resets it to false and then
	 * sets it per category, which leaves it false for Essentials, Emergencies and unknown numbers.
	 */
	private static boolean subCategory = false;
	/**
	 * Menu rows from a string-array resource. The XML-driven category never assigns it, and an
	 * unknown number sets it to null, in which case no adapter is attached.
	 */
	private String[] optionList;
	private GoogleAnalytics analytics = null;
    private Tracker tracker = null; // Google Analytics
    private boolean videoRunning = false; // Ensures that event is triggered only when video has ended
    private boolean accessedUpdates = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		Bundle extras = getIntent().getExtras();
	    // A missing "cat" key reads as 0, the value of SEXY_CATEGORY, so such an intent takes that
	    // branch.
	    mCategory = extras.getInt("cat");
	    CharSequence localTitleText = null;
	    LazyAdapter adapter = null;
	    
	    // requestWindowFeature must run before setContentView, which is why the custom title
	    // layout is installed only afterwards with setFeatureInt.
	    requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	    subCategory = false;
	    videoRunning = false;
	    analytics = GoogleAnalytics.getInstance(this);
        tracker = analytics.getDefaultTracker();
        accessedUpdates = false;
	    
	    // Makes the hardware volume keys adjust the media stream while this screen is in front.
	    setVolumeControlStream(AudioManager.STREAM_MUSIC);
	    setContentView(R.layout.list_screen_layout);
	    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
	    
	    switch(mCategory) {
	    	case SEXY_CATEGORY: ImageView s_icon = (ImageView) findViewById(R.id.category_background);
								s_icon.setImageResource(R.drawable.fiat_main_background);
	    						
	    						ListViewFormatter lvf = new ListViewFormatter();
	    						
	    						try {
									// Parses the bundled XML list into a LazyAdapter. On an I/O
									// error the message is printed and adapter stays null, so the
									// list below is left without an adapter.
									adapter = lvf.processXmlListView(this, getBaseContext().getResources().getAssets().open("impressionsubcategorylist.xml"));
								} catch (IOException e) {
									System.out.println("I/O exeption: " + e.getMessage());
								}
								
	    						localTitleText = "Make a Big Impression";
	    						tracker.sendView("/MakeaBigImpression");
	    						subCategory = true;
	    						break;
	    	case ESS_CATEGORY: optionList = getResources().getStringArray(R.array.ess_menu_array);
	    						localTitleText = "Essentials";
	    						tracker.sendView("/Essentials");
	    						break;
	    	case ABARTH_CATEGORY: optionList = getResources().getStringArray(R.array.abarth_menu_array);
									ImageView a_icon = (ImageView) findViewById(R.id.category_background);
									a_icon.setImageResource(R.drawable.abarth_web_view_background);
	    							localTitleText = "FIAT 500 Abarth Phrases";
									tracker.sendView("/FIAT500AbarthPhrases");
	    							subCategory = true;
	    							break;
	    	case TRAV_CATEGORY: optionList = getResources().getStringArray(R.array.trav_menu_array);
	    						localTitleText = "Travel";
	    						tracker.sendView("/Travel");
	    						subCategory = true;
	    						break;
	    	case ACC_CATEGORY: optionList = getResources().getStringArray(R.array.acc_menu_array);
	    						localTitleText = "Accommodation";
	    						tracker.sendView("/Accommodation");
	    						subCategory = true;
	    						break;
	    	case FOOD_CATEGORY: optionList = getResources().getStringArray(R.array.food_menu_array);
	    						localTitleText = "Food and Drink";
	    						tracker.sendView("/FoodAndDrink");
	    						subCategory = true;
	    						break;
	    	case ACT_CATEGORY: optionList = getResources().getStringArray(R.array.act_menu_array);
	    						localTitleText = "Activities";
	    						tracker.sendView("/Activities");
	    						subCategory = true;
	    						break;
	    	case SOC_CATEGORY: optionList = getResources().getStringArray(R.array.soc_menu_array);
	    						localTitleText = "Socializing";
	    						tracker.sendView("/Socializing");
	    						subCategory = true;
	    						break;
	    	case SHOP_CATEGORY: optionList = getResources().getStringArray(R.array.shop_menu_array);
	    						localTitleText = "Shopping";
	    						tracker.sendView("/Shopping");
	    						subCategory = true;
	    						break;
	    	case MED_CATEGORY: optionList = getResources().getStringArray(R.array.med_menu_array);
	    						localTitleText = "Medical";
	    						tracker.sendView("/Medical");
	    						subCategory = true;
	    						break;
	    	case DATE_CATEGORY: optionList = getResources().getStringArray(R.array.date_menu_array);
	    						localTitleText = "Date and Time";
	    						tracker.sendView("/DateAndTime");
	    						subCategory = true;
	    						break;
	    	case NUM_CATEGORY: optionList = getResources().getStringArray(R.array.num_menu_array);
	    						localTitleText = "Numbers";
	    						tracker.sendView("/Numbers");
	    						subCategory = true;
	    						break;
	    	case EMER_CATEGORY: optionList = getResources().getStringArray(R.array.emer_menu_array);
	    						localTitleText = "Emergencies";
	    						tracker.sendView("/Emergencies");
	    						break;
	    	// An unrecognised number yields no rows and a null title.
	    	default: optionList = null;
	    			break;
	    }
	    
     // Dispatch pending GA hits
	    // Sends the screen view recorded above now rather than waiting for the next batch.
	    GAServiceManager.getInstance().dispatch();
    
	    TextView titleText = (TextView) findViewById(R.id.myTitle);
	    // The XML-driven category attaches its adapter directly to the ListView. Every other
	    // category with rows wraps optionList in an ArrayAdapter using the main_list row layout.
	    if(mCategory == SEXY_CATEGORY)
	    {
	    	ListView list = (ListView) findViewById(android.R.id.list);
	    	if(adapter != null)
	    		list.setAdapter(adapter);
	    }
	    else if(optionList != null)
	    	setListAdapter(new ArrayAdapter<String>(this, R.layout.main_list, optionList));
	   
	    titleText.setText(localTitleText);
	    	    
	    registerForContextMenu(getListView());
	    
	 // Send buttons
	    Button searchButton = (Button) findViewById(R.id.searchButton);
	    Button infoButton = (Button) findViewById(R.id.infoButton);
	    
	    searchButton.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v)
	        {
	            onSearchRequested();
	        }
	    });
	    
	    infoButton.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v)
	        {
	            runInfo();
	        }
	    });

	}
	
	@Override
    protected void onResume() {
        super.onResume();
        // Only one closing event is sent per resume. If both flags were set, the sponsor event is
        // sent and videoRunning stays true until a later resume sends the video event.
        if(accessedUpdates)
        {
        	tracker.sendEvent("sponsorEvent", "sponsorView", "close", null);
        	accessedUpdates = false;
        }
        else if(videoRunning)
        {
        	tracker.sendEvent("videoEvent", "fiatSexyPeople", "Video Playback Stopped", null);
        	videoRunning = false;
        }
    }
	
	private void runInfo()
	{
		Intent i = new Intent(this, WebForm.class);
		// Set before startActivity so that onResume, which runs when the user comes back from
		// WebForm, sends the sponsor close event.
		accessedUpdates = true;
		startActivity(i);
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
	 super.onListItemClick(l, v, position, id);
	 
	 if(mCategory == SEXY_CATEGORY && position == 0) // First item plays the video and sends a video event
	 {
		 // getActiveNetworkInfo returns null when there is no default network, which counts as
		 // offline. In that case only the toast is shown; nothing is launched or tracked.
		 ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		    boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
		    if(!isConnected)
		    {
		    	Toast toast = Toast.makeText(CategoryList.this, "No internet connection detected", Toast.LENGTH_SHORT);				
				toast.show();
		    }
		    else
		    {
		    	String videoId = "YAcLViTHDOo"; // YouTube video ID
			    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
			    i.putExtra("VIDEO_ID", videoId);
			    tracker.sendEvent("videoEvent", "fiatSexyPeople", "Video Playback Started", null);
				videoRunning = true;
			    // Sends the start event at once instead of waiting for the next batch, before the
			    // video app takes the foreground.
			    GAServiceManager.getInstance().dispatch();
			    startActivity(i);
		    }
	 }
	 else
	 {
		 // In the XML-driven list, row 0 is the video, so row 1 maps to subcategory 0
		 // (SEXYA_SUBCATEGORY), row 2 to 1, and so on.
		 if(mCategory == SEXY_CATEGORY)
			 position--;
		 if (subCategory)
		 {
			 // The adjusted row index becomes the "subcat" extra; for Travel, tapping row 2 opens
			 // SubCategoryList with cat 3 and subcat 2.
			 Intent i = new Intent(this, SubCategoryList.class);
			 i.putExtra("cat", mCategory);
			 i.putExtra("subcat", position);
			 startActivity(i);
		 }
		 else
		 {
			 // Categories without a subcategory level fix subcat at 0 and pass the row index as
			 // "trans". For Emergencies, tapping row 4 gives cat 12, subcat 0, trans 4.
			 Intent i = new Intent(this, Translation.class);
			 i.putExtra("cat", mCategory);
			 i.putExtra("subcat", 0);
			 i.putExtra("trans", position);
			 startActivity(i);
		 }
	 }
	}
}
