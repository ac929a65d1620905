/*
 * Shows a titled list whose labels, type strings, title and text resources all come from the
 * launching Intent, and opens a text screen when one of the first two rows is tapped. onCreate
 * reads the four extras into fields, builds an AhadisListAdapter over the labels and installs a
 * click listener. A tap at position 0 or 1 sends mTextFile[position] as "text" and the matching
 * mTypeShow entry as "typeShow" to ZendegiNameActivity.
 */
package valvario.fadakiyeh;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import valvario.fadakiyeh.adapter.AhadisListAdapter;

public class AhadisListActivity extends Activity{

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		this.setContentView(R.layout.show_text);
		
		// The caller must supply all four extras; mTypeShow and mTextFile are indexed by row
		// position, so each needs at least two entries for the taps handled below.
		this.mListItem = this.getIntent().getStringArrayExtra("listItem");
		this.mTypeShow = this.getIntent().getStringArrayExtra("typeShow");
		this.mTitle = this.getIntent().getStringExtra("title");
		this.mTextFile = this.getIntent().getIntArrayExtra("textFile");
		
		TextView pageTitle = (TextView)this.findViewById(R.id.page_title);
		pageTitle.setText(this.mTitle);
		
		ListView listView = (ListView)this.findViewById(R.id.show_text_list);
		AhadisListAdapter ahadisListAdapter = new AhadisListAdapter(this, this.mListItem);
		listView.setAdapter(ahadisListAdapter);
		
		// One Intent serves every tap; each branch overwrites "text" and "typeShow" before
		// starting, so values from an earlier tap are replaced.
		final Intent ahadisIntent = new Intent(this.getApplicationContext(), ZendegiNameActivity.class); 
		
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Only positions 0 and 1 start a screen; taps on any later row do nothing.
				if(position==0){
					ahadisIntent.putExtra("text", mTextFile[position]);
					ahadisIntent.putExtra("typeShow", mTypeShow[0]);
					startActivity(ahadisIntent);
				}
				else if(position==1){
					ahadisIntent.putExtra("text", mTextFile[position]);
					ahadisIntent.putExtra("typeShow", mTypeShow[1]);
					startActivity(ahadisIntent);
				}
			}
		});
	}
	
	String mListItem[];
	String mTypeShow[];
	String mTitle;
	int mTextFile[];
}
