package com.examples.pbitalian;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

public class TranslatorAdmin extends Activity implements CategoryListTypes {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested first, before either case calls setContentView, as the platform requires for
        // window features.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        
        // Pull out the category.
        Bundle extras = getIntent().getExtras();
        final int cat = extras.getInt("cat");
        
        CharSequence localTitleText;
        
        switch(cat) {
	        case PRIVACY_POLICY_CATEGORY: {
	            setContentView(R.layout.fca_privacy_policy_layout);
	            localTitleText = "Carmaker Privacy Policy";
	            WebView mWebView = (WebView) findViewById(R.id.fca_privacy_policy_webview);
	            // The android_asset path makes the WebView read the page from the app's bundled
	            // assets rather than from the network.
	            mWebView.loadUrl("file:///android_asset/privacy.html");
	            break;
	        }
	        case COPYRIGHT_CATEGORY: {
	            setContentView(R.layout.copyright_screen_layout);
	            localTitleText = "Copyright";
	            break;
	        }
	        // Any other value only sets a title text and inflates no layout.
	        default: {
	        	localTitleText = "Language";
	        	break;
	        }
        }
        
        // Applied after the switch, so the title layout follows whichever content view was chosen
        // above.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
        TextView myTitleText = (TextView) findViewById(R.id.myTitle);
        myTitleText.setText(localTitleText);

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
    }
    
    private void runInfo() {
        Intent i = new Intent(this, WebForm.class);
        startActivity(i);
    }
}
