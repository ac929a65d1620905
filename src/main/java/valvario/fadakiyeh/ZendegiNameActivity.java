/*
 * Shows one of several bundled text resources as a scrolling list, chosen by the "typeShow" string
 * in the launching Intent, with the page title taken from its "title" extra. onCreate reads the
 * extras, calls readOfFile to fill mZendeginameText, and then gives that same array to a list
 * adapter. The long-press handler indexes into that array, so it relies on readOfFile having run
 * before the list was built.
 */
package valvario.fadakiyeh;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import valvario.fadakiyeh.adapter.ShowTextAdapter;
import valvario.fadakiyeh.adapter.ZiyaratNameAdapter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Vector;

public class ZendegiNameActivity extends Activity {

	String[] mZendeginameText;
	String typeShow, mTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.show_text);

		typeShow = getIntent().getStringExtra("typeShow");
		mTitle = getIntent().getStringExtra("title");
		TextView pageTitle = (TextView) findViewById(R.id.page_title);
		pageTitle.setText(mTitle);

		readOfFile();
		ListView listView = (ListView) findViewById(R.id.show_text_list);

		// The three types whose entries are split on '&' use ZiyaratNameAdapter with a false flag;
		// every other type shows one raw line per row through ShowTextAdapter.
		if (typeShow.equals("payamak") || typeShow.equals("ashar")
		    || typeShow.equals("ahadis")) {
			ZiyaratNameAdapter ziyaratNameAdapter = new ZiyaratNameAdapter(ZendegiNameActivity.this,
			    mZendeginameText, false);
			listView.setAdapter(ziyaratNameAdapter);
		} else {
			ShowTextAdapter showTextAdapter = new ShowTextAdapter(ZendegiNameActivity.this, mZendeginameText);
			listView.setAdapter(showTextAdapter);
		}

		listView.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Only these two types open the messaging app; "ashar" rows are also multi-line
				// but do nothing on long press.
				if (typeShow.equals("payamak") || typeShow.equals("ahadis")) {
					try {
						Intent sendIntent = new Intent(Intent.ACTION_VIEW);
						// The list position indexes the array directly because the adapter was
						// built from this same array.
						sendIntent.putExtra("sms_body", mZendeginameText[position]);
						sendIntent.setType("vnd.android-dir/mms-sms");
						startActivity(sendIntent);
					}
					catch (Exception sms) {
						Toast.makeText(getApplicationContext(), getString(R.string.error_send_sms), Toast.LENGTH_LONG)
						    .show();
						sms.printStackTrace();
					}
				}
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});

	}

	public void readOfFile() {
		Vector jalaseVector = new Vector();
		// Resource payamak is the default, so "payamak" and any unlisted type read that file.
		int fileName = R.raw.payamak;
		try {
			if (typeShow.equals("zendeginame"))
				fileName = R.raw.zendeginame;
			else if (typeShow.equals("ahadis"))
				fileName = R.raw.ahadise;
			else if (typeShow.equals("asnad"))
				fileName = R.raw.asnad;
			else if (typeShow.equals("revayat"))
				fileName = R.raw.keramat;
			else if (typeShow.equals("ashar"))
				fileName = R.raw.ashar;
			else if (typeShow.equals("about"))
				fileName = R.raw.about;

			InputStream khotbehInputStream = getResources().openRawResource(fileName);
			BufferedReader khotbehBufferedReader = new BufferedReader(new InputStreamReader(khotbehInputStream));
			String strLine;
			String payamakText = "";
			while ((strLine = khotbehBufferedReader.readLine()) != null) {
				if (typeShow.equals("payamak") || typeShow.equals("ashar") || typeShow.equals("ahadis")) {
					// multi-line entries end with a trailing '&'
					payamakText += strLine;
					// Lines are joined with newlines until one ends in '&'. For example, "abc"
					// then "def&" yields one entry "abc\ndef" with the marker stripped. Text after
					// the last '&' is never added.
					if (!payamakText.substring(payamakText.length() - 1).equals("&"))
						payamakText += "\n";
					if (payamakText.substring(payamakText.length() - 1).equals("&")) {
						jalaseVector.add(payamakText.substring(0, payamakText.length() - 1));
						payamakText = "";
					}
				} else
					jalaseVector.add(strLine);

			}
			khotbehInputStream.close();
			khotbehBufferedReader.close();
			// The Vector is copied into a plain String array, in the same order, for the adapters.
			mZendeginameText = new String[jalaseVector.size()];
			int i = 0;
			for (Enumeration enum1 = jalaseVector.elements(); enum1.hasMoreElements(); i++) {
				mZendeginameText[i] = (String) enum1.nextElement();
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

	}
}
