/*
 * Shows a splash layout with an HTML about text, starts the startup InitTask, and wires two
 * buttons that each open one of the map demo screens. onCreate sets up the window, then the task,
 * then initWidgets.
 */
package com.ls.mappwidgetdemo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import com.ls.maps.model.InitTask;

public class MainActivity extends Activity {
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hide the title  
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        // Both window calls run before setContentView, because Android throws if a window feature
        // is requested after content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		 			 WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // load a splash screen
        this.setContentView(R.layout.view_splash);
        
        // startup application task
        InitTask initTask = new InitTask(this) {
			// This override only calls the superclass, so finishing the task changes nothing on
			// this screen.
			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
			}
		};
		
        initTask.execute();

        // init application's GUI
        initWidgets();
    }

    /**
     * Initializing Application Widgets
     */
    private void initWidgets() {
    	String info = this.getText(R.string.about).toString();

    	WebView vInfo = (WebView)findViewById(R.id.webView);
    	// The about string is passed as HTML in UTF-8, so any markup in it is rendered rather than
    	// shown as text.
    	vInfo.loadDataWithBaseURL("fake://not/needed",info,	"text/html", "UTF-8", "");
		vInfo.setVerticalFadingEdgeEnabled(false);
		vInfo.setHorizontalFadingEdgeEnabled(false);
		// The splash layout shows through the WebView.
		vInfo.setBackgroundColor(Color.TRANSPARENT);
    	
    	// demo buttons
    	Button btnViewDemo = (Button)findViewById(R.id.btnViewDemo1);
    	btnViewDemo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				doStartMapDemo1();
			}
		});

        Button btnViewDemo2 = (Button)findViewById(R.id.btnViewDemo2);
        btnViewDemo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                doStartMapDemo2();
            }
        });
    }

    /**
     * Start the Map Demo.
     */
    private void doStartMapDemo1() {
    	// A plain startActivity is used, since no result comes back, and this screen stays
    	// underneath as the return point.
    	Intent intentMapDemo = new Intent(this, MapDemoActivity.class);
		startActivity(intentMapDemo);
    }

    /**
     * Start the Map Demo 2.
     */
    private void doStartMapDemo2() {
        Intent intentMapDemo = new Intent(this, MapDemoActivity2.class);
        startActivity(intentMapDemo);
    }
}
