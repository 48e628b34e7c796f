/*
 * Downloads a JSON post list from a fixed URL, shows the posts in a list, and opens a tapped
 * post's link with an ACTION_VIEW intent. onViewCreated wires the retry button and starts
 * GetBlogTask. In the task, onPreExecute shows only the progress bar, doInBackground downloads,
 * cleans and parses the text into the blog field, and onPostExecute reads that field to fill the
 * list or show the retry button and a toast. The field, not the task's String result, carries the
 * outcome from the background thread.
 */
package com.pelsalor.jimmyhatsize;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.github.kevinsawicki.http.HttpRequest;
import com.google.gson.Gson;

public class BlogFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Set by GetBlogTask on a background thread. It is only reassigned when a download returns a
	 * body that parses, and onPostExecute treats null as a failed load.
	 */
	Blog blog;
	ProgressDialog progressDialog;
	
	@Override
		public void onCreate(Bundle savedInstanceState){
			super.onCreate(savedInstanceState);
			
		}
	
@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View v = inflater.inflate(R.layout.reader, container, false);
		return v;
	}
@Override
	public void onViewCreated(View v, Bundle s){
		super.onViewCreated(v, s);
		
		// button1 is the retry button: it starts a fresh task on the same URL, and onPostExecute
		// only makes it visible after a failed load.
		Button retryButton = (Button) getView().findViewById(R.id.button1);
		
		retryButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				new GetBlogTask().execute("https://www.fitguide.example/reports/json.txt");
				
			}
			
		});
		
		ListView list = (ListView) getView().findViewById(R.id.listView1);
		new GetBlogTask().execute("https://www.fitguide.example/reports/json.txt");
		
			list.setOnItemClickListener(this);
		
	
	}
@Override
public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// Row position indexes blog's posts directly; this lines up because the adapter gets one
		// array slot per post.
		Uri uri = Uri.parse(blog.getPosts().get(position).getUrl());
		
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
		
	}

private class GetBlogTask extends AsyncTask<String, Void, String>{
	
	@Override
	protected void onPreExecute(){
		ProgressBar pb = (ProgressBar) getView().findViewById(R.id.progressBar1);
		ListView list = (ListView) getView().findViewById(R.id.listView1);
		Button b = (Button) getView().findViewById(R.id.button1);
		list.setVisibility(View.GONE);
		b.setVisibility(View.GONE);
		pb.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
	
	@Override
	protected void onPostExecute(String s){
		super.onPostExecute(s);
		// The pager destroys the view when the user swipes two pages away; onViewCreated loads again.
		if(getView() == null) return;
		ProgressBar pb = (ProgressBar) getView().findViewById(R.id.progressBar1);
		ListView list = (ListView) getView().findViewById(R.id.listView1);
		Button button = (Button) getView().findViewById(R.id.button1);
		list.setVisibility(View.VISIBLE);
		pb.setVisibility(View.GONE);
		if(blog != null){
			
			// The array's entries stay null; it only sets the row count, since readerAdapter reads
			// titles and excerpts from blog itself. For example, 12 posts give 12 rows.
			String[] titles = new String[blog.getPosts().size()];
			list.setAdapter(new readerAdapter(getActivity(), blog, titles));
			
		}else{
			
			list.setVisibility(View.GONE);
			button.setVisibility(View.VISIBLE);
			Toast.makeText(getActivity(), "An error has occurred\nPlease check your internet connection and try again.", Toast.LENGTH_LONG).show();
		}
		
		
		
	}

	@Override
	protected String doInBackground(String... urls) {
		
		String json = null;
		try{
			 // Any failure in the request is caught and leaves json null, so parsing is skipped.
			 json = HttpRequest.get(urls[0]).body();
			
		}catch(Exception e){e.printStackTrace();}
		
		if(json != null){
			// strip escaped slashes, paragraph tags and HTML entities before parsing
			json = json.replace("\\/", "/").replace("<p>", "").replace("[&hellip;]", "").replace("&#8217;", "'").replace("&#8211;", "\u2013").replace("</p>", ".....");
			
			// Closing paragraph tags became five dots rather than vanishing, so excerpts keep a
			// visible break before Gson fills Blog from the JSON.
			Gson gson = new Gson();
		
			try{
				blog = gson.fromJson(json, Blog.class);
				Log.i("", "got it");
			}catch(Exception e){e.printStackTrace();}
		}
		
		
		// Always null; onPostExecute decides success by whether blog is non-null.
		return null;
	}
	
	
	
}

}
