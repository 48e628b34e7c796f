/*
 * Turns a seekbar reading into a one-decimal size, picks a fit band and a suggested width from it,
 * and shows both; when the toggle is checked, the displayed length and width are converted to
 * centimetres. The reading is kept in the size field, which the chart link uses to choose an
 * anchored page. Tapping the image opens a dialog with measuring instructions.
 */
package com.pelsalor.jimmyhatsize;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

public class YouFragment extends Fragment{
	
	/**
	 * size holds the last reading as a one-decimal string in either toggle mode and is null until
	 * the bar first moves.
	 */
	String size, sizeCm;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.your, container, false);
		return v;
	}
	
	
	

	@Override
	public void onViewCreated(View v, final Bundle s) {
		super.onViewCreated(v, s);
		
		ImageView imageView = (ImageView) getActivity().findViewById(R.id.imageView1);
		final TextView sizeView = (TextView) getActivity().findViewById(R.id.textView3);
		final TextView ideal = (TextView) getActivity().findViewById(R.id.textView5);
		final TextView link = (TextView) getActivity().findViewById(R.id.textViewLink);
		SeekBar bar = (SeekBar) getActivity().findViewById(R.id.seekBar2);
		final ToggleButton toggle = (ToggleButton) getActivity().findViewById(R.id.toggleButton1);
		bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

			@Override
			public void onProgressChanged(SeekBar seekbar, int pos, boolean arg2) {
				
				String fit = null;
				// progress 0 maps to "400", which is turned into the length "4.0" below
				size = (pos + 40) * 10 + "";
				if(toggle.isChecked()){
					// The last digit is always 0 from the times-ten and is dropped: "520" becomes
					// "5" + "." + "2", i.e. "5.2". This assumes a three-digit string, which holds
					// for progress 0 to 59.
					size = size.substring(0, 1) + "." + size.substring(1, size.length() - 1);
				
				 // 2.54 converts the reading from inches to centimetres.
				 Double lengthCm = Double.valueOf(size) * 2.54;
				 
				 Double width = Double.valueOf(1);
				 // At one decimal the bands don't overlap: 4.6 is the last snugger value and 5.3
				 // the last middle-band value. Outside 4.0–6.5, fit stays null and the width
				 // stays 1.
				 if((Double.valueOf(size)) > 3.99 && (Double.valueOf(size)) < 4.7){
					 Double tWidth = Double.valueOf(size)/2;
					 width = tWidth * 0.87;
					 width = width * 2.54;
					 fit = "snugger";
				 }
				 if((Double.valueOf(size)) > 4.6 && (Double.valueOf(size)) < 5.4){
					 // Width is half the reading times the band factor, then converted: 5.0 gives
					 // 2.5 × 0.85 = 2.125, then 5.3975.
					 Double tWidth = Double.valueOf(size)/2;
					 width = tWidth * 0.85;
					 width = width * 2.54;
					 // In the middle band, 5.2 and 5.3 are labelled large and 4.7 to 5.1 standard.
					 if((Double.valueOf(size)) > 5.1){
						 fit = "large";
					 }else{
						 fit = "standard";
					 }
					
				 }
				 if((Double.valueOf(size)) > 5.3 && (Double.valueOf(size)) < 6.6){
					 Double tWidth = Double.valueOf(size)/2;
					 width = tWidth * 0.82;
					 width = width * 2.54;
					 fit = "large";
				 }
				// substring(0, 4) truncates rather than rounds: 12.7 stays "12.7" and a width of
				// 5.3975 shows as "5.39".
				sizeView.setText(lengthCm.toString().substring(0, 4));
				
				ideal.setText("Your ideal size is "+ fit +" fit.\nSuggested condom width is "+ width.toString().substring(0, 4));
				
				}else{
					// Same reformat and bands as above but without the 2.54 factor, so 5.0 shows
					// as "5.0" with width 2.125 shown as "2.12".
					size = size.substring(0, 1) + "." + size.substring(1, size.length() - 1);
					 
					 Double width = Double.valueOf(1);
					 if((Double.valueOf(size)) > 3.99 && (Double.valueOf(size)) < 4.7){
						 Double tWidth = Double.valueOf(size)/2;
						 width = tWidth * 0.87;
						
						 fit = "snugger";
					 }
					 if((Double.valueOf(size)) > 4.6 && (Double.valueOf(size)) < 5.4){
						 Double tWidth = Double.valueOf(size)/2;
						 width = tWidth * 0.85;
						
						 if((Double.valueOf(size)) > 5.1){
							 fit = "large";
						 }else{
							 fit = "standard";
						 }
						
					 }
					 if((Double.valueOf(size)) > 5.3 && (Double.valueOf(size)) < 6.6){
						 Double tWidth = Double.valueOf(size)/2;
						 width = tWidth * 0.82;
						 
						 fit = "large";
					 }
					ideal.setText("Your ideal size is "+ fit +" fit.\nSuggested condom width is "+ width.toString().substring(0, 4));
					sizeView.setText(size);
					
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
				
				
			}

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
				
				
			}
			
		});
		
		link.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				Intent intent; 
				// Before the bar has moved there is no reading, so the chart opens without an
				// anchor.
				if(size != null){
					
					// The three checks test the raw one-decimal reading, not centimetres, and at
					// one decimal exactly one of them matches: up to 4.6 small, 4.7 to 5.1
					// regular, 5.2 and up large.
					if(Double.valueOf(size) < 4.7){
						intent  = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.fitguide.example/chart/chart#small"));
						startActivity(intent);
					}if(Double.valueOf(size) > 4.6 && Double.valueOf(size) <= 5.1){
						intent  = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.fitguide.example/chart/chart#regular"));
						startActivity(intent);	
					}if(Double.valueOf(size) > 5.1){
						intent  = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.fitguide.example/chart/chart#large"));
						startActivity(intent);
					}
				}else{
					intent  = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.fitguide.example/chart/chart"));
					startActivity(intent);
				}
		}});
		
		imageView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage(R.string.howtomessure);
				builder.setTitle("How To Measure");
				builder.setPositiveButton("Close", new DialogInterface.OnClickListener(){

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						
					}
					
				});
				builder.show();
			}
			
		});
	}
	
	
}
