/*
 * Contact screen that shows a title passed in the Intent and applies the BNazanin font from the
 * app assets to two text views and a button. Tapping the button opens the device's messaging app
 * with a fixed recipient and an empty body. If starting that app throws, a long Persian toast is
 * shown and the stack trace is printed.
 */
package valvario.fadakiyeh;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class ErtebatActivity extends Activity {
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setContentView(R.layout.ertebat);
		
		this.mTitle = this.getIntent().getStringExtra("title");
		
		TextView pageTitle = (TextView)this.findViewById(R.id.page_title_ertebat);
		pageTitle.setText(this.mTitle);
		
		TextView text1 = (TextView) this.findViewById(R.id.text_ertebat1);
		TextView text2 = (TextView) this.findViewById(R.id.text_ertebat2);
		btnSendSMS = (Button) this.findViewById(R.id.btn_send_sms);
		
		String BNazaninFont = "BNazanin.ttf";
		
		// The font is loaded from assets at "font/BNazanin.ttf"; if that file is absent, typeface
		// creation fails and onCreate does not complete.
		Typeface font = Typeface.createFromAsset(getAssets(), "font/" + BNazaninFont );
		text1.setTypeface(font);
		// Setting the view's own text back keeps the wording from the layout, so only the typeface
		// changes.
		text1.setText(text1.getText());
		
		text2.setTypeface(font);
		text2.setText(text2.getText());
		
		btnSendSMS.setTypeface(font);
		btnSendSMS.setText(btnSendSMS.getText().toString());
		
		btnSendSMS.setOnClickListener(new OnClickListener() {	
			public void onClick(View v) {
				String no = "30001234567890"; 
				String body = "";
				Intent sendIntent;
				
				try{
					// ACTION_VIEW with the "vnd.android-dir/mms-sms" type targets the messaging
					// app, and the "address" and "sms_body" extras prefill its recipient and body
					// fields.
					sendIntent = new Intent(Intent.ACTION_VIEW);
					sendIntent.putExtra("address", no);
					sendIntent.putExtra("sms_body", body); 
					sendIntent.setType("vnd.android-dir/mms-sms");
					startActivity(sendIntent);
					
				}
				catch(Exception e){
					Toast.makeText(getApplicationContext(), "پیامک ارسال نشد، لطفا دوباره سعی کنید", Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
		});
	}

	String mTitle;
	String sendError = "لطفا متن را وارد نمایید";
    EditText txtMessage;
    Button btnSendSMS;
}
