/*
 * Main menu that lists nine image buttons and sends each tap to a content screen, plus an options
 * menu with contact and about entries. The row position picks the target and its extras: rows 1
 * and 2 open ZiyaratNameActivity with "typeZiyarat", row 3 opens GalleryActivity, and the other
 * rows and the about entry open ZendegiNameActivity with "typeShow" and "title". zendeginameIntent
 * is created once in onCreate and reused by the list listener and onOptionsItemSelected.
 */
package valvario.fadakiyeh;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import valvario.fadakiyeh.adapter.DashboardAdapter;

public class ValvarioActivity extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		this.setContentView(R.layout.dashboard);
		
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		
		ListView listView = (ListView)this.findViewById(R.id.list_dashboard);
		// The order of these drawables defines the positions handled by the switch below;
		// reordering them requires changing the cases to match.
		DashboardAdapter listAdapter = new DashboardAdapter(this, 
				new int[]{R.drawable.btn_zendeginame, R.drawable.btn_ziyaratname, R.drawable.btn_kesa,
				R.drawable.btn_image, R.drawable.btn_ahadith, R.drawable.btn_revayat, 
				R.drawable.btn_asnad, R.drawable.btn_ashar, R.drawable.btn_sms});
		listView.setAdapter(listAdapter);
		
		// Extras put on this shared Intent stay on it between launches; "typeShow" and "title" are
		// overwritten each time, but "imageTitle" set by row 8 remains, e.g. tapping row 8 and
		// then row 0 sends "zendeginame" together with imageTitle.
		zendeginameIntent = new Intent(this, ZendegiNameActivity.class);
		
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent ziyaratnameIntent;
				// A new Intent is built on every tap, so its "typeZiyarat" and "title" never carry
				// over from an earlier tap.
				ziyaratnameIntent = new Intent(ValvarioActivity.this, ZiyaratNameActivity.class);
				// A position beyond 8 matches no case, and the tap is ignored.
				switch(position) {
				case 0: zendeginameIntent.putExtra("typeShow", "zendeginame");
						zendeginameIntent.putExtra("title", "زندگی نامه");
						startActivity(zendeginameIntent);
						break;
				case 1: ziyaratnameIntent.putExtra("typeZiyarat", "ziyaratname");
						ziyaratnameIntent.putExtra("title", "زیارت نامه");
						startActivity(ziyaratnameIntent);
						break;
				case 2: ziyaratnameIntent.putExtra("typeZiyarat", "hadisekesa");
						ziyaratnameIntent.putExtra("title", "حدیث شریف کساء");
						startActivity(ziyaratnameIntent);
						break;
				case 3: startActivity(new Intent(ValvarioActivity.this, GalleryActivity.class)
										.putExtra("title", "تصاویر"));
						break;
				case 4: zendeginameIntent.putExtra("typeShow", "ahadis");
						zendeginameIntent.putExtra("title", "احادیث");
						startActivity(zendeginameIntent);
						break;
				case 5: zendeginameIntent.putExtra("typeShow", "revayat");
						zendeginameIntent.putExtra("title", "کرامات");
						startActivity(zendeginameIntent);
						break;
				case 6: zendeginameIntent.putExtra("typeShow", "asnad");
						zendeginameIntent.putExtra("title", "ره یافتگان");
						startActivity(zendeginameIntent);
						break;
				case 7: zendeginameIntent.putExtra("typeShow", "ashar");
						zendeginameIntent.putExtra("title", "دل نوشته ها و اشعار");
						startActivity(zendeginameIntent);
						break;
				case 8: zendeginameIntent.putExtra("typeShow", "payamak");
						zendeginameIntent.putExtra("imageTitle", R.drawable.title);
						zendeginameIntent.putExtra("title", "پیامک ها");
						startActivity(zendeginameIntent);
						break;
				
				}
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInf = this.getMenuInflater();
		menuInf.inflate(R.menu.menu, menu);
		// Returning true makes the inflated menu display.
		return true;
	}
	
	@Override  
	public boolean onOptionsItemSelected(MenuItem item) {
		// Set to true for the two handled items; any other id is passed to the superclass, which
		// decides the result.
		boolean actionStatus = false;
		
		switch (item.getItemId()) {
		case R.id.menu_ertebat:
			actionStatus = true;
			this.startActivity(new Intent(this, ErtebatActivity.class)
								.putExtra("title", "ارتباط با ما"));
		break;
		case R.id.menu_about:
			actionStatus = true;
			// The about entry reuses the shared Intent, so it also carries any "imageTitle" left
			// from an earlier row 8 tap.
			zendeginameIntent.putExtra("typeShow", "about");
			zendeginameIntent.putExtra("title", "درباره");
			startActivity(zendeginameIntent);
		break;
		default:
			actionStatus = super.onOptionsItemSelected(item);
		}
		return actionStatus;
	}
	
	Intent zendeginameIntent;
}
