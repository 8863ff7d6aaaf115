package com.ls.map4apps;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.ls.maps.model.ResourcesProxy;
import com.ls.maps.model.vo.About;
import com.ls.model.Model;

/**
 * The about screen: the about content that the application loaded.
 */
public class AboutActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_about);

		ResourcesProxy proxy = (ResourcesProxy)Model.instance().getProxy("proxy.resources");
		About about = proxy.getAbout();
		((TextView)findViewById(R.id.textProductDescription)).setText(about.getInfo());
		((TextView)findViewById(R.id.textServiceDescription)).setText(about.getIslapps());
	}
}
