/*
 * Shows the lines of one of two bundled texts and plays a matching audio asset in a bottom popup.
 * onCreate reads the "typeZiyarat" and "title" extras and calls readOfFile for the list. It then
 * builds the popup controls and calls initialize(0), which scans the asset root for a file named
 * "ZiyaratName" or "HadiseKesa" plus a known extension and wraps it in a Music object. Tapping any
 * row opens the popup, where the play button toggles isTuning and the shared track. A Handler loop
 * moves the seek bar once a second while playing. onPause pauses the track, and onDestroy cancels
 * the loop and disposes the track.
 */
package valvario.fadakiyeh;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import valvario.fadakiyeh.adapter.Music;
import valvario.fadakiyeh.adapter.ZiyaratNameAdapter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;
import java.util.Vector;

public class ZiyaratNameActivity extends Activity {

	/**
	 * Every extension here is four characters, the same count that addTracks and trackChecker
	 * strip to get the base name.
	 */
	private static final String[] EXTENSIONS = {".mp3", ".mid", ".wav", ".ogg", ".mp4", ".amr" };
	String[] mZiyaratName;
	String typeZiyarat, mTitle;

	private ImageButton btnPlay;
	private SeekBar songProgressBar;
	private final Handler handler = new Handler();
	LayoutInflater layoutInflater;
	View popupView;

	List<String> trackNames;
	List<String> trackArtworks;
	AssetManager assets;
	Random random;
	Music track;
	/**
	 * type 0 loads from the APK assets and type 1 from the directory in path; currentTrack indexes
	 * trackNames.
	 */
	int currentTrack, type;
	File path, path2;
	/**
	 * isTuning records whether the user last chose play, and the play button reads it to decide
	 * between play and pause.
	 */
	boolean isTuning, shuffle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.show_text);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		typeZiyarat = getIntent().getStringExtra("typeZiyarat");
		mTitle = getIntent().getStringExtra("title");
		TextView pageTitle = (TextView) findViewById(R.id.page_title);
		pageTitle.setText(mTitle);

		readOfFile();
		ListView listView = (ListView) findViewById(R.id.show_text_list);
		ZiyaratNameAdapter ziyaratNameAdapter = new ZiyaratNameAdapter(ZiyaratNameActivity.this, mZiyaratName, true);
		listView.setAdapter(ziyaratNameAdapter);

		layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		popupView = layoutInflater.inflate(R.layout.play_jameeye_kabireh, null, false);
		btnPlay = (ImageButton) popupView.findViewById(R.id.btnPlay_jameeye_kabireh);
		songProgressBar = (SeekBar) popupView.findViewById(R.id.songProgressBar_jameeye_kabireh);

		// The popup views must already be inflated here, because the seek bar's maximum is set
		// from the loaded track right after.
		initialize(0);

		songProgressBar.setMax(track.getDuration());

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Every row opens the same popup and audio, whatever its position.
				playJameeyeKabireh();
			}
		});

	}

	public void playJameeyeKabireh() {
		PopupWindow mPopupWindow = new PopupWindow( this);
		mPopupWindow.setContentView( popupView);
		mPopupWindow.setHeight( ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setWidth( ViewGroup.LayoutParams.MATCH_PARENT);
		mPopupWindow.setFocusable( true);
		mPopupWindow.setOutsideTouchable( true);
		View mLayout = layoutInflater.inflate(R.layout.show_text, null, false);
		// The popup is anchored to the bottom, centred and stretched to full width.
		mPopupWindow.showAtLocation( mLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0 , mPopupWindow.getHeight());


		// seekChange runs on each touch event, and returning false lets the SeekBar still handle
		// the drag itself.
		songProgressBar.setOnTouchListener( new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				seekChange(v);
				return false;
			}
		});
		btnPlay.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The lock is the anonymous listener instance, so it only serializes this
				// listener's own calls.
				synchronized (this) {
					if (isTuning) {
						isTuning = false;
						btnPlay.setImageResource(R.drawable.btn_play);
						track.pause();
					} else {
						isTuning = true;
						btnPlay.setImageResource(R.drawable.btn_pause);
						playTrack();
					}
				}
			}
		});
	}

	private void playTrack() {
		if (isTuning && track != null) {
			try {
				track.play();
				startPlayProgressUpdater();
			}
			catch (IllegalStateException e) {
				track.pause();
			}
			// The toast is shown even when play threw and the track was paused.
			Toast.makeText(getBaseContext(), getString(R.string.start), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * While the track plays, this reposts itself every 1000 ms to move the progress bar. Once
	 * playback stops, the button goes back to the play icon and the next tap plays again.
	 */
	public void startPlayProgressUpdater() {
		songProgressBar.setProgress(track.getCurrentPosition());

		if (track.isPlaying()) {
			Runnable notification = new Runnable() {
				public void run() {
					startPlayProgressUpdater();
				}
			};
			// Each pending Runnable is held by the shared handler, which onDestroy clears.
			handler.postDelayed(notification, 1000);
		} else {
			track.pause();
			isTuning = false;
			btnPlay.setImageResource(R.drawable.btn_play);
			songProgressBar.setProgress(track.getCurrentPosition());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The next play tap resumes because isTuning is reset to match.
		track.pause();
		isTuning = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending updater callbacks are removed before dispose so none reads the released track.
		handler.removeCallbacksAndMessages(null);
		track.dispose();
	}

	private void seekChange(View v) {
		if (track.isPlaying()) {
			SeekBar sb = (SeekBar) v;
			// Seeking only applies while audio plays; touches on a paused track are ignored.
			track.seekTo(sb.getProgress());
		}
	}


	private void initialize(int _type) {
		trackNames = new ArrayList<String>();
		trackArtworks = new ArrayList<String>();
		assets = getAssets();
		currentTrack = 0;
		shuffle = false;
		isTuning = false;
		random = new Random();
		type = _type;
		addTracks(getTracks());
		loadTrack();
	}

	private void addTracks(String[] temp) {
		if (temp != null) {
			for (int i = 0; i < temp.length; i++) {
				if (trackChecker(temp[i])) {
					trackNames.add(temp[i]);
					// For example, "HadiseKesa.mp3" is stored with artwork name "HadiseKesa".
					trackArtworks.add(temp[i].substring(0, temp[i].length() - 4));
				}
			}
		}
	}

	private boolean trackChecker(String trackToTest) {
		for (int j = 0; j < EXTENSIONS.length; j++) {
			// A name matches only if its last four characters are dropped to leave exactly
			// "ZiyaratName" or "HadiseKesa" and it contains one of the extensions. Because neither
			// base name has a dot, that extension must be the suffix, as in "ZiyaratName.ogg".
			if ((typeZiyarat.equals("ziyaratname") && trackToTest.contains(EXTENSIONS[j]) && trackToTest.substring(0,
			    trackToTest.length() - 4).equals("ZiyaratName")) || (typeZiyarat.equals("hadisekesa")
			    && trackToTest.contains(EXTENSIONS[j]) && trackToTest.substring(0, trackToTest.length() - 4).equals(
			    "HadiseKesa")))
				return true;
		}
		return false;
	}

	private void loadTrack() {
		// Any earlier Music is disposed before it is replaced.
		if (track != null)
			track.dispose();
		// With no matching file, no new Music is loaded.
		if (trackNames.size() > 0)
			track = loadMusic(type);
	}

	private Music loadMusic(int _type) {
		Music track = null;

		switch (_type) {
			case 0:
				try {
					// currentTrack is set to 0 in initialize, so the first matching asset is
					// opened.
					AssetFileDescriptor assetDescriptor = assets.openFd(trackNames.get(currentTrack));
					track = new Music(assetDescriptor);
				}
				catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case 1:
				try {
					// This branch resolves the file name against path, the directory that
					// getTracks lists when type is 1.
					FileInputStream fis = new FileInputStream(new File(path, trackNames.get(currentTrack)));
					FileDescriptor fileDescriptor = fis.getFD();
					track = new Music(fileDescriptor);
				}
				catch (IOException e) {
					e.printStackTrace();
				}
				break;
		}
		return track;
	}

	private String[] getTracks() {
		String[] temp = null;
		if (type == 0) {
			try {
				// An empty path lists the top level of the assets folder.
				temp = getAssets().list("");
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
		else if (type == 1
		    && (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || Environment
		        .getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY)))
			temp = path.list();
		return temp;
	}


	public void readOfFile() {
		Vector ziyaratNameVector = new Vector();
		try {
			// Any type other than "ziyaratname" falls back to the hadisekesa resource.
			int fileName = R.raw.hadisekesa;

			if (typeZiyarat.equals("ziyaratname"))
				fileName = R.raw.ziyaratname;

			InputStream khotbehInputStream = getResources().openRawResource(fileName);
			BufferedReader khotbehBufferedReader = new BufferedReader(new InputStreamReader(khotbehInputStream));
			String strLine;
			while ((strLine = khotbehBufferedReader.readLine()) != null) {
				// Each raw line becomes one list row, unlike the '&'-joined entries elsewhere.
				ziyaratNameVector.add(strLine);
			}
			khotbehInputStream.close();
			khotbehBufferedReader.close();
			// The Vector's contents are copied in order into the array handed to the adapter.
			mZiyaratName = new String[ziyaratNameVector.size()];
			int i = 0;
			for (Enumeration enum1 = ziyaratNameVector.elements(); enum1.hasMoreElements(); i++) {
				mZiyaratName[i] = (String) enum1.nextElement();
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

	}
}
