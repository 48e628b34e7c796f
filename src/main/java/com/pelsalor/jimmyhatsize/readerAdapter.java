/*
 * Renders one row per blog post: the array passed to the superclass only fixes the row count,
 * while getView reads the post at the same position from blog and renders its HTML title and
 * excerpt with Html.fromHtml.
 */
package com.pelsalor.jimmyhatsize;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class readerAdapter extends ArrayAdapter<String> {

		private final Context context;
		private String[] num;
		private Blog blog;
	
	
		
		public readerAdapter(Context context, Blog blog, String[] titles){
			super(context, R.layout.row, titles);
			this.context = context;
			this.blog = blog;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			LayoutInflater in = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			// A new row view is inflated on every call; convertView is not reused.
			View v = in.inflate(R.layout.row, parent, false);
			TextView title = (TextView) v.findViewById(R.id.textView1);
			TextView desc = (TextView) v.findViewById(R.id.textView2);
		
			title.setText(Html.fromHtml(blog.getPosts().get(position).getTitle()));
			
			desc.setText(Html.fromHtml(blog.getPosts().get(position).getExcerpt()));
			
			
			return v;
		}
		
		
		
	}
