/*
 * Page fragment that only inflates the size layout; attachToRoot is false because the fragment
 * manager adds the returned view to the container itself.
 */
package com.pelsalor.jimmyhatsize;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the "Why Size Matters" text.
 */
public class SizeFragment extends Fragment{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.size, container, false);
		return v;
	}

}
