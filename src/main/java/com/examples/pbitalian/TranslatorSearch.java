/*
 * Runs a case-insensitive substring search over every phrase string array listed in the phrases
 * table and shows the distinct matching phrases. displaySearchResults fills three parallel arrays
 * with the category, subcategory and index of each match. It then drops repeated texts while
 * compacting those arrays, so their positions line up with the displayed list. onListItemClick
 * uses the clicked position to pass that category, subcategory and index to Translation. Open and
 * close search events are sent from onCreate and onDestroy.
 */
package com.examples.pbitalian;

import android.app.ListActivity;
import android.app.SearchManager;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

/*
 * This class handles performing the search.
 */

public class TranslatorSearch extends ListActivity implements CategoryListTypes {

    private GoogleAnalytics analytics = null;
    private Tracker tracker;

    /**
     * Parallel arrays of 1000 slots each, rewritten by displaySearchResults. After it runs, entry
     * k in each array describes row k of the displayed list.
     */
    private int assocCategory[] = new int[1000];
    private int assocSubCategory[] = new int[1000];
    private int assocTranslation[] = new int[1000];
   
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        analytics = GoogleAnalytics.getInstance(this);
        tracker = analytics.getDefaultTracker();
        
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.list_screen_layout);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);     
        TextView myTitleText = (TextView) findViewById(R.id.myTitle);
        myTitleText.setText("Search");
        
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Get the intent, verify the action and get the query
        Intent intent = getIntent();
        
        if(intent != null) {
            // Only a search intent carries a query; any other launch shows the screen with no
            // list.
            if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
                String query = intent.getStringExtra(SearchManager.QUERY);
                displaySearchResults(query);
            }
        } else {
        	Log.v("hello", "NULL Intent");
        }
        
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
        tracker.sendEvent("searchEvent", "searchView", "open", null);
        
        GAServiceManager.getInstance().dispatch();        
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the open event sent from onCreate, and is dispatched at once because the
        // screen is going away.
        tracker.sendEvent("searchEvent", "searchView", "close", null);
        
        GAServiceManager.getInstance().dispatch();
    }
    
    private void runInfo() {
        Intent i = new Intent(this, WebForm.class);
        startActivity(i);
    }

    private void displaySearchResults(String searchString) {
        int shortListCount = 0;
        // Holds each raw match, duplicates included, in table order, matching the order of the
        // assoc arrays.
        String shortList[] = new String[1000];

        if(searchString != null) {
            // Go thru all the sections - finding those that match the search string
            for(int i = 0; i < phrases.length; i++) {
                // Fetch the source text elements for the section
                String[] phrase = this.getResources().getStringArray(phrases[i][PHRASE_STRING_INDEX]);
                
                // Check to see if there is a match
                for(int j = 0; j < phrase.length; j++) {
                    // Both sides are lowercased, so a query such as "TR" matches a phrase
                    // containing "tram".
                    if(phrase[j].toLowerCase().contains(searchString.toLowerCase())) {
                        assocCategory[shortListCount] = phrases[i][CATEGORY_INDEX];
                        assocSubCategory[shortListCount] = phrases[i][SUBCATEGORY_INDEX];
                        // j is the phrase's index within its array, the same offset that
                        // Translation adds to its base ids.
                        assocTranslation[shortListCount] = j;
                        shortList[shortListCount++] = phrase[j];
                    }
                }
            }
        } else {
        	Log.v("hello", "NULL Search String");
        }
        
        // With no matches, no adapter is set and the list stays empty.
        if(shortListCount > 0) {
            // Create a new array which removes the duplicate list entries.
	        String search_results_list[] = new String[shortListCount];
	        int finalSize = 0;
	        
	        // Add the non-duplicate entries
	        for(int i = 0; i < shortListCount; i++) {
	        	boolean insertEntry = true;
	        	// Check to see if this shortList entry is already in the search_results_list.
	        	for(int j = 0; j < finalSize; j++) {
	        		// Duplicates are compared by text only. The first match in table order wins,
	        		// so the categories of later copies are dropped.
	        		if(shortList[i].contentEquals(search_results_list[j]) == true) {
	        			insertEntry = false;
	        			break;
	        		}
	        	}
	        	if(insertEntry == true) {
	        		// Keep the lookup arrays aligned with the displayed positions.
	        		assocCategory[finalSize] = assocCategory[i];
	        		assocSubCategory[finalSize] = assocSubCategory[i];
	        		assocTranslation[finalSize] = assocTranslation[i];
	        		System.arraycopy(shortList, i, search_results_list, finalSize++, 1);
	        	}
	        }
	
	        // Now we can allocate the display list
	        String display_results_list[] = new String[finalSize];
	        // Trims the list to finalSize, because search_results_list was sized for every match
	        // and has empty slots past the distinct entries.
	        System.arraycopy(search_results_list, 0, display_results_list, 0, finalSize);
	    
	        // Lastly, we pass it off to our ListView...
	        setListAdapter(new ArrayAdapter<String>(this, R.layout.main_list, display_results_list));
        }
    }

    /*
     * Opens the translation for the clicked list item.
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        
        // position indexes the compacted arrays, since the displayed list and those arrays were
        // built in the same order.
        Intent i = new Intent(this, Translation.class);
        i.putExtra("cat", assocCategory[position]);
        i.putExtra("subcat", assocSubCategory[position]);
        i.putExtra("trans", assocTranslation[position]);
        startActivity(i);
    }
}
