/*
 * Starts the app: it inflates the main layout and fills its ViewPager with pages supplied by
 * SAdapter, which works through the support fragment manager.
 */
package com.pelsalor.jimmyhatsize;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

public class MainActivity extends FragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new SAdapter(getSupportFragmentManager()));
	}

}
