/*
 * Supplies the pager's three pages: getItem builds a new fragment for a position and getPageTitle
 * returns the title at the same index, so the constructor's order must follow the switch.
 */
package com.pelsalor.jimmyhatsize;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class SAdapter extends FragmentPagerAdapter {

	ArrayList<String> titles = new ArrayList<String>();
	
	public SAdapter(FragmentManager fm) {
		super(fm);
		titles.add("Find Your Size");
		titles.add("Why Size Matters");
		titles.add("Blog");
		
	}

	@Override
	public Fragment getItem(int position) {
		
		switch(position){
			case 0: 
				return new YouFragment();
			case 1:
				return new SizeFragment();
			case 2:
				return new BlogFragment();
				
		}
		return null;
	}
	
@Override
	public String getPageTitle(int position){
	
		return titles.get(position);
	}


@Override
	public int getCount(){
		// Kept equal to the title count and the switch cases, so no position falls through to the
		// null return.
		return 3;
	}

}
