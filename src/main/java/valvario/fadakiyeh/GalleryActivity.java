/*
 * Picture browser with a horizontal Gallery of sixteen fixed drawables and a large preview above
 * it. Selecting a gallery item stores its position, marks only that thumbnail with a highlighted
 * border and shows the same drawable stretched in the preview. A long press on the preview sets
 * the drawable at the stored position as the system wallpaper. selectedImagePosition is the state
 * shared between the selection listener and the long-press listener.
 */
package valvario.fadakiyeh;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;
import android.widget.Toast;

import valvario.fadakiyeh.adapter.GalleryAdapter;

import java.io.IOException;

public class GalleryActivity extends Activity {
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		this.setContentView(R.layout.gallery);
		
		this.mTitle = this.getIntent().getStringExtra("title");
		TextView pageTitle = (TextView)this.findViewById(R.id.page_title_gallery);
		pageTitle.setText(this.mTitle);
		
		 // setupUI must run after setContentView, because its findViewById calls need the inflated
		 // gallery layout.
		 setupUI();
	}

	private void setupUI() {
		selectedImageView = (ImageView) findViewById(R.id.selected_imageview);
		gallery = (Gallery) findViewById(R.id.gallery);

		// Long press sets the selected image as wallpaper
		selectedImageView.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				WallpaperManager myWallpaperManager 
								= WallpaperManager.getInstance(getApplicationContext());
				// An IOException is only logged, and then no toast appears.
				try {
					// Reads the position stored by the selection listener; it starts at 0, so a
					// press before any selection uses the first picture.
					myWallpaperManager.setResource(images[selectedImagePosition]);
				} catch (IOException e) {
					e.printStackTrace();
					// Both paths return false, so the long press is reported as not consumed.
					return false;
				}
				Toast.makeText(GalleryActivity.this, 
							   getString(R.string.change_background),
							   Toast.LENGTH_LONG).show();
				return false;
			}
		});

		gallery.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				// The position is stored before the border and preview updates so that a later
				// long press sets the same picture that is on screen.
				selectedImagePosition = pos;
				changeBorderForSelectedImage(selectedImagePosition);
				setSelectedImage(selectedImagePosition);
			}
			public void onNothingSelected(AdapterView<?> arg0) {}
		});

		galleryAdapter = new GalleryAdapter(this,images);
		gallery.setAdapter(galleryAdapter);
	}

	private void changeBorderForSelectedImage(int selectedItemPos) {
		// getChildCount counts only the thumbnails currently laid out, not all sixteen, so only
		// those are reset to the plain border.
		int count = gallery.getChildCount();
		for (int i = 0; i < count; i++) {
			ImageView imageView = (ImageView) gallery.getChildAt(i);
			
			imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_border));
			// Padding of 3 px on every side leaves the border drawable visible around the image.
			imageView.setPadding(3, 3, 3, 3);
		}
		
		// The highlight is applied after the loop; done earlier, the loop would overwrite it with
		// the plain border.
		ImageView imageView = (ImageView) gallery.getSelectedView();
		imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_image_border));
		imageView.setPadding(3, 3, 3, 3);
	}

	private void setSelectedImage(int selectedImagePosition) {
		selectedImageView.setImageResource(images[selectedImagePosition]);
		// FIT_XY stretches the picture to fill the preview on both axes, ignoring its aspect
		// ratio.
		selectedImageView.setScaleType(ScaleType.FIT_XY);
	}
	
	private Gallery gallery;
	private GalleryAdapter galleryAdapter;
	private ImageView selectedImageView;
	private int selectedImagePosition=0;
	/**
	 * The adapter receives this same array, so a gallery position is also the index used for the
	 * preview and the wallpaper, e.g. position 2 maps to the third drawable.
	 */
	private int images[] = {
			R.drawable.hazrate_fatemeye_zahra_s_1,
			R.drawable.hazrate_fatemeye_zahra_s_2,
			R.drawable.hazrate_fatemeye_zahra_s_3,
			R.drawable.hazrate_fatemeye_zahra_s_4,
			R.drawable.hazrate_fatemeye_zahra_s_5,
			R.drawable.hazrate_fatemeye_zahra_s_6,
			R.drawable.hazrate_fatemeye_zahra_s_7,
			R.drawable.hazrate_fatemeye_zahra_s_8,
			R.drawable.hazrate_fatemeye_zahra_s_9,
			R.drawable.hazrate_fatemeye_zahra_s_10,
			R.drawable.hazrate_fatemeye_zahra_s_11,
			R.drawable.hazrate_fatemeye_zahra_s_12,
			R.drawable.hazrate_fatemeye_zahra_s_13,
			R.drawable.hazrate_fatemeye_zahra_s_14,
			R.drawable.hazrate_fatemeye_zahra_s_15,
			R.drawable.hazrate_fatemeye_zahra_s_16
	};
	
	String mTitle;
}
