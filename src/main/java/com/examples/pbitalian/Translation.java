/*
 * Shows one phrase and its translation, chosen by the "cat", "subcat" and "trans" extras of the
 * starting intent, and plays the matching audio clip on request. onCreate maps the category and
 * subcategory to three base resource ids and adds the phrase index to each. If all three ids were
 * set, it fills the two text views, wires the speaker button to playTranslation and reports the
 * phrase to the analytics tracker. The one MediaPlayer field is shared by playTranslation, which
 * replaces it on every tap, and onDestroy, which releases it. The info button opens WebForm, and
 * onResume reports the matching close event when the user comes back.
 */
package com.examples.pbitalian;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

/**
 * Implements CategoryListTypes so its category and subcategory constants can be used unqualified
 * as switch labels below.
 */
public class Translation extends Activity implements CategoryListTypes {

    /**
     * Filled from the intent extras in onCreate. Bundle.getInt returns 0 for a missing key, so an
     * absent extra selects category, subcategory or phrase 0.
     */
    private int mCategory;
    private int mSubCategory;
    private int mTranslation;
    
    /**
     * Resolved resource ids, left at 0 when nothing matches. Android never assigns 0 as a resource
     * id, and the check before binding the views relies on that.
     */
    private int srcTxt = 0;
    private int tgtTxt = 0;
    private int outputFile = 0;

    private GoogleAnalytics analytics = null;
    private Tracker tracker = null;
    /**
     * Set just before WebForm is opened, so onResume can tell a return from that screen apart from
     * any other resume.
     */
    private boolean accessedUpdates = false;

    /**
     * Player for the most recent clip. It is null until the first tap and again after onDestroy.
     */
    private MediaPlayer mPlayer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title must be requested before setContentView adds content. Its layout is
        // applied right after, and the title view only exists once that is done.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.translation_screen_layout);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);        
        TextView myTitleText = (TextView) findViewById(R.id.myTitle);
        myTitleText.setText("Phrase");

        // Pull out the translation parameters.
        Bundle extras = getIntent().getExtras();
        mCategory = extras.getInt("cat");
        mSubCategory = extras.getInt("subcat");
        mTranslation = extras.getInt("trans");

        // Default tracker of the shared analytics instance, used for the phrase event below and
        // the close event in onResume.
        analytics = GoogleAnalytics.getInstance(this);
        tracker = analytics.getDefaultTracker();
        accessedUpdates = false;

        // Makes the hardware volume keys adjust the music stream while this screen is in front, so
        // they control the clip volume rather than the ringer.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        TextView sourceText = (TextView) findViewById(R.id.textView1);
        TextView targetText = (TextView) findViewById(R.id.textView2);
        Button audioButton = (Button) findViewById(R.id.speakerButton);
        
        // Source text, target text and audio are resource ids offset by the translation index.
        switch(mCategory) {
            // Both the category and the subcategory must match a case. Any unmatched value falls
            // to a default that leaves the three ids at 0.
            case SEXY_CATEGORY: {
                switch(mSubCategory) {
                    case SEXYA_SUBCATEGORY: {
                        // Only this subcategory and the two ABARTH subcategories replace the
                        // background image. Every other phrase keeps the layout's own background.
                        ImageView bkgrnd = (ImageView) findViewById(R.id.translation_background);
                        bkgrnd.setImageResource(R.drawable.fiat_main_background);
                        // The same offset is added to all three bases, so the text, translation
                        // and clip of one phrase stay in step. Example: with trans 2, srcTxt is
                        // 2131362338 + 2 = 2131362340, tgtTxt is 2131362349 and outputFile is
                        // 2131099921.
                        srcTxt = 2131362338 + mTranslation;
                        tgtTxt = 2131362347 + mTranslation;
                        outputFile = 2131099919 + mTranslation;                        
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case ABARTH_CATEGORY: {
                // Looked up before the inner switch, so the view is fetched even when the
                // subcategory matches neither case and the image is left unchanged.
                ImageView bkgrnd = (ImageView) findViewById(R.id.translation_background);
                switch(mSubCategory) {
                    case ABARTHA_SUBCATEGORY: {
                        bkgrnd.setImageResource(R.drawable.abartha_web_view_background);
                        // With trans 0 the three base ids are used unchanged: 2131361792,
                        // 2131361802 and 2131099648.
                        srcTxt = 2131361792 + mTranslation;
                        tgtTxt = 2131361802 + mTranslation;
                        outputFile = 2131099648 + mTranslation;
                        break;
                    }
                    case ABARTHB_SUBCATEGORY: {
                        bkgrnd.setImageResource(R.drawable.abarth_web_view_background);
                        srcTxt = 2131361812 + mTranslation;
                        tgtTxt = 2131361822 + mTranslation;
                        outputFile = 2131099658 + mTranslation;
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            // Phrases in this category have no subcategories, so mSubCategory is not consulted and
            // any value of it gives the same ids.
            case ESS_CATEGORY:
                srcTxt = 2131362139 + mTranslation;
                tgtTxt = 2131362164 + mTranslation;
                outputFile = 2131099820 + mTranslation;
                break;
            // From here on, the subcategory cases only set the three ids and leave the background
            // as the layout defines it.
            case TRAV_CATEGORY: {
                switch(mSubCategory) {
                    case TRAVA_SUBCATEGORY: {
                        srcTxt = 2131362951 + mTranslation;
                        tgtTxt = 2131362979 + mTranslation;
                        outputFile = 2131100219 + mTranslation;
                        break;
                    }
                    case TRAVB_SUBCATEGORY: {
                        // Example: with trans 4, srcTxt is 2131363011, tgtTxt is 2131363020 and
                        // outputFile is 2131100251.
                        srcTxt = 2131363007 + mTranslation;
                        tgtTxt = 2131363016 + mTranslation;
                        outputFile = 2131100247 + mTranslation;
                        break;
                    }
                    case TRAVC_SUBCATEGORY: {
                        srcTxt = 2131363025 + mTranslation;
                        tgtTxt = 2131363031 + mTranslation;
                        outputFile = 2131100256 + mTranslation;
                        break;
                    }
                    case TRAVD_SUBCATEGORY: {
                        srcTxt = 2131363037 + mTranslation;
                        tgtTxt = 2131363043 + mTranslation;
                        outputFile = 2131100262 + mTranslation;
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case ACC_CATEGORY: {
                switch(mSubCategory) {
                    case ACCA_SUBCATEGORY: {
                        srcTxt = 2131361833 + mTranslation;
                        tgtTxt = 2131361837 + mTranslation;
                        outputFile = 2131099668 + mTranslation;
                        break;
                    }
                    case ACCB_SUBCATEGORY: {
                        srcTxt = 2131361841 + mTranslation;
                        tgtTxt = 2131361853 + mTranslation;
                        outputFile = 2131099672 + mTranslation;
                        break;
                    }
                    case ACCC_SUBCATEGORY: {
                        srcTxt = 2131361865 + mTranslation;
                        tgtTxt = 2131361878 + mTranslation;
                        outputFile = 2131099684 + mTranslation;
                        break;
                    }
                    case ACCD_SUBCATEGORY: {
                        // Example: with trans 1, the ids become 2131361892, 2131361898 and
                        // 2131099699.
                        srcTxt = 2131361891 + mTranslation;
                        tgtTxt = 2131361897 + mTranslation;
                        outputFile = 2131099698 + mTranslation;
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case FOOD_CATEGORY: {
                switch(mSubCategory) {
                    case FOODA_SUBCATEGORY: {
                        // Example: with trans 5, srcTxt is 2131362195, tgtTxt is 2131362208 and
                        // outputFile is 2131099850.
                        srcTxt = 2131362190 + mTranslation;
                        tgtTxt = 2131362203 + mTranslation;
                        outputFile = 2131099845 + mTranslation;
                        break;
                    }
                    case FOODB_SUBCATEGORY: {
                        srcTxt = 2131362216 + mTranslation;
                        tgtTxt = 2131362220 + mTranslation;
                        outputFile = 2131099858 + mTranslation;
                        break;
                    }
                    case FOODC_SUBCATEGORY: {
                        srcTxt = 2131362224 + mTranslation;
                        tgtTxt = 2131362230 + mTranslation;
                        outputFile = 2131099863 + mTranslation;
                        break;
                    }
                    case FOODD_SUBCATEGORY: {
                        srcTxt = 2131362236 + mTranslation;
                        tgtTxt = 2131362262 + mTranslation;
                        outputFile = 2131099869 + mTranslation;
                        break;
                    }
                    case FOODE_SUBCATEGORY: {
                        srcTxt = 2131362288 + mTranslation;
                        tgtTxt = 2131362312 + mTranslation;
                        outputFile = 2131099895 + mTranslation;
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case ACT_CATEGORY: {
                switch(mSubCategory) {
                    case ACTA_SUBCATEGORY: {
                        // Example: with trans 3, the ids become 2131361906, 2131361914 and
                        // 2131099707.
                        srcTxt = 2131361903 + mTranslation;
                        tgtTxt = 2131361911 + mTranslation;
                        outputFile = 2131099704 + mTranslation;
                        break;
                    }
                    case ACTB_SUBCATEGORY: {
                        srcTxt = 2131361919 + mTranslation;
                        tgtTxt = 2131361923 + mTranslation;
                        outputFile = 2131099712 + mTranslation;
                        break;
                    }
                    case ACTC_SUBCATEGORY: {
                        srcTxt = 2131361927 + mTranslation;
                        tgtTxt = 2131361939 + mTranslation;
                        outputFile = 2131099716 + mTranslation;
                        break;
                    }
                    case ACTD_SUBCATEGORY: {
                        srcTxt = 2131361951 + mTranslation;
                        tgtTxt = 2131361957 + mTranslation;
                        outputFile = 2131099728 + mTranslation;
                        break;
                    }
                    case ACTE_SUBCATEGORY: {
                        srcTxt = 2131361963 + mTranslation;
                        tgtTxt = 2131361968 + mTranslation;
                        outputFile = 2131099734 + mTranslation;
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case SOC_CATEGORY: {
                switch(mSubCategory) {
                    case SOCA_SUBCATEGORY: {
                        // Example: with trans 10, srcTxt is 2131362849, tgtTxt is 2131362861 and
                        // outputFile is 2131100173.
                        srcTxt = 2131362839 + mTranslation;
                        tgtTxt = 2131362851 + mTranslation;
                        outputFile = 2131100163 + mTranslation;
                        break;
                    }
                    case SOCB_SUBCATEGORY: {
                        srcTxt = 2131362863 + mTranslation;
                        tgtTxt = 2131362871 + mTranslation;
                        outputFile = 2131100175 + mTranslation;
                        break;
                    }
                    case SOCC_SUBCATEGORY: {
                        srcTxt = 2131362879 + mTranslation;
                        tgtTxt = 2131362907 + mTranslation;
                        outputFile = 2131100183 + mTranslation;
                        break;
                    }
                    case SOCD_SUBCATEGORY: {
                        srcTxt = 2131362935 + mTranslation;
                        tgtTxt = 2131362943 + mTranslation;
                        outputFile = 2131100211 + mTranslation;
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case SHOP_CATEGORY: {
                switch(mSubCategory) {
                    case SHOPA_SUBCATEGORY: {
                        // Example: with trans 7, the ids become 2131362688, 2131362696 and
                        // 2131100091.
                        srcTxt = 2131362681 + mTranslation;
                        tgtTxt = 2131362689 + mTranslation;
                        outputFile = 2131100084 + mTranslation;
                        break;
                    }
                    case SHOPB_SUBCATEGORY: {
                        srcTxt = 2131362697 + mTranslation;
                        tgtTxt = 2131362702 + mTranslation;
                        outputFile = 2131100092 + mTranslation;
                        break;
                    }
                    case SHOPC_SUBCATEGORY: {
                        srcTxt = 2131362707 + mTranslation;
                        tgtTxt = 2131362715 + mTranslation;
                        outputFile = 2131100097 + mTranslation;
                        break;
                    }
                    case SHOPD_SUBCATEGORY: {
                        srcTxt = 2131362723 + mTranslation;
                        tgtTxt = 2131362734 + mTranslation;
                        outputFile = 2131100105 + mTranslation;
                        break;
                    }
                    case SHOPE_SUBCATEGORY: {
                        srcTxt = 2131362745 + mTranslation;
                        tgtTxt = 2131362751 + mTranslation;
                        outputFile = 2131100116 + mTranslation;
                        break;
                    }
                    case SHOPF_SUBCATEGORY: {
                        srcTxt = 2131362757 + mTranslation;
                        tgtTxt = 2131362798 + mTranslation;
                        outputFile = 2131100122 + mTranslation;
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case MED_CATEGORY: {
                switch(mSubCategory) {
                    case MEDA_SUBCATEGORY: {
                        // Example: with trans 9, srcTxt is 2131362378, tgtTxt is 2131362388 and
                        // outputFile is 2131099937.
                        srcTxt = 2131362369 + mTranslation;
                        tgtTxt = 2131362379 + mTranslation;
                        outputFile = 2131099928 + mTranslation;
                        break;
                    }
                    case MEDB_SUBCATEGORY: {
                        srcTxt = 2131362389 + mTranslation;
                        tgtTxt = 2131362392 + mTranslation;
                        outputFile = 2131099938 + mTranslation;
                        break;
                    }
                    case MEDC_SUBCATEGORY: {
                        srcTxt = 2131362395 + mTranslation;
                        tgtTxt = 2131362407 + mTranslation;
                        outputFile = 2131099941 + mTranslation;
                        break;
                    }
                    case MEDD_SUBCATEGORY: {
                        srcTxt = 2131362419 + mTranslation;
                        tgtTxt = 2131362425 + mTranslation;
                        outputFile = 2131099953 + mTranslation;
                        break;
                    }
                    case MEDE_SUBCATEGORY: {
                        srcTxt = 2131362431 + mTranslation;
                        tgtTxt = 2131362465 + mTranslation;
                        outputFile = 2131099959 + mTranslation;
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case DATE_CATEGORY: {
                switch(mSubCategory) {
                    case DATEA_SUBCATEGORY: {
                        // Example: with trans 15, the ids become 2131361992, 2131362008 and
                        // 2131099754.
                        srcTxt = 2131361977 + mTranslation;
                        tgtTxt = 2131361993 + mTranslation;
                        outputFile = 2131099739 + mTranslation;
                        break;
                    }
                    case DATEB_SUBCATEGORY: {
                        srcTxt = 2131362009 + mTranslation;
                        tgtTxt = 2131362016 + mTranslation;
                        outputFile = 2131099755 + mTranslation;
                        break;
                    }
                    case DATEC_SUBCATEGORY: {
                        srcTxt = 2131362023 + mTranslation;
                        tgtTxt = 2131362035 + mTranslation;
                        outputFile = 2131099762 + mTranslation;
                        break;
                    }
                    case DATED_SUBCATEGORY: {
                        srcTxt = 2131362047 + mTranslation;
                        tgtTxt = 2131362051 + mTranslation;
                        outputFile = 2131099774 + mTranslation;
                        break;
                    }
                    case DATEE_SUBCATEGORY: {
                        srcTxt = 2131362055 + mTranslation;
                        tgtTxt = 2131362079 + mTranslation;
                        outputFile = 2131099778 + mTranslation;
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case NUM_CATEGORY: {
                switch(mSubCategory) {
                    case NUMA_SUBCATEGORY: {
                        // Example: with trans 35, srcTxt is 2131362534, tgtTxt is 2131362570 and
                        // outputFile is 2131100028.
                        srcTxt = 2131362499 + mTranslation;
                        tgtTxt = 2131362535 + mTranslation;
                        outputFile = 2131099993 + mTranslation;
                        break;
                    }
                    case NUMB_SUBCATEGORY: {
                        srcTxt = 2131362571 + mTranslation;
                        tgtTxt = 2131362591 + mTranslation;
                        outputFile = 2131100029 + mTranslation;
                        break;
                    }
                    case NUMC_SUBCATEGORY: {
                        srcTxt = 2131362611 + mTranslation;
                        tgtTxt = 2131362615 + mTranslation;
                        outputFile = 2131100049 + mTranslation;
                        break;
                    }
                    case NUMD_SUBCATEGORY: {
                        srcTxt = 2131362619 + mTranslation;
                        tgtTxt = 2131362625 + mTranslation;
                        outputFile = 2131100053 + mTranslation;
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case EMER_CATEGORY:
                // Like ESS_CATEGORY, this category has no inner switch, so the subcategory extra
                // is ignored.
                srcTxt = 2131362103 + mTranslation;
                tgtTxt = 2131362121 + mTranslation;
                outputFile = 2131099802 + mTranslation;
                break;
            // An unknown category leaves all three ids at 0. The block below is then skipped: the
            // text views keep their layout text, the speaker button gets no listener and no phrase
            // event is sent.
            default:
                break;
        }

        // Check if we do have a translation
        if ((srcTxt != 0) && (tgtTxt != 0) && (outputFile != 0)) {
	        // The int overload of setText loads the string resource with that id, so srcTxt and
	        // tgtTxt must name string resources.
	        sourceText.setText(srcTxt);
	        targetText.setText(tgtTxt);
	
	        // Each tap calls playTranslation with the audio id resolved above. A repeated tap
	        // therefore restarts the clip from a fresh player instead of resuming the old one.
	        audioButton.setOnClickListener(new View.OnClickListener() {
	        	
	            public void onClick(View v) {
	            	playTranslation(outputFile);
	            }
	        });
	        
	        // Now send the event with the selected phrase.
	        tracker.sendEvent("phraseEvent", "phraseSelected", getResources().getString(srcTxt), null);
	        
	        // Dispatching now sends the queued phrase event at once instead of waiting for the
	        // tracker's periodic dispatch.
	        GAServiceManager.getInstance().dispatch();
        }

        // The search and info buttons are wired whether or not a phrase was resolved above.
        Button searchButton = (Button) findViewById(R.id.searchButton);
        Button infoButton = (Button) findViewById(R.id.infoButton);

        searchButton.setOnClickListener(new View.OnClickListener() {
            
            public void onClick(View v) {
                // Opens the platform search UI from this screen.
                onSearchRequested();
            }
        });
        
        infoButton.setOnClickListener(new View.OnClickListener() {
            
            public void onClick(View v) {
                runInfo();
            }
        });
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // True only when the user left through the info button. The close event pairs with the
        // open event that WebForm sends, and clearing the flag keeps later resumes from sending it
        // again.
        if(accessedUpdates == true) {
	        tracker.sendEvent("sponsorEvent", "sponsorView", "close", null);
	        accessedUpdates = false;
        }
    }

    private void runInfo() {
        Intent i = new Intent(this, WebForm.class);
        // Set before startActivity, so the flag is already true when this screen resumes on
        // return.
        accessedUpdates = true;
        startActivity(i);
    }

    /**
     * The last clip's player is released here, not at pause, so a clip still plays to its end.
     */
    @Override
    protected void onDestroy() {
        if (mPlayer != null) {
        	mPlayer.release();
        	// Clearing the field lets playTranslation's null check skip a second release of the
        	// same player.
        	mPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Releases the previous clip's player so two do not overlap. Each tap then creates a new
     * player for the given resource id and replaces the field.
     */
    private void playTranslation(int file) {
        if (mPlayer != null) {
        	mPlayer.release();
        }
    	// MediaPlayer.create returns a player that is already prepared, so start can follow at
    	// once. The player is stored before starting so the next tap or onDestroy can release it.
    	mPlayer = MediaPlayer.create(getBaseContext(), file);
    	mPlayer.start();
    }
}
