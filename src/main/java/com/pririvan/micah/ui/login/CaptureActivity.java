/*
 * Runs a camera QR scanner that accepts only codes starting with "micah_" and passes each match to
 * the login flow. The camera opens in initCamera once the preview surface exists, either straight
 * from onResume or later from surfaceCreated, tracked by hasSurface. initCamera also builds the
 * CaptureActivityHandler, which drives decoding and reports each decoded code through
 * handleDecode. handleDecode resets the inactivity timer, beeps and vibrates, and passes the text
 * to handleResult, which checks it, hands it on and finishes the activity. onPause stops the
 * handler and closes the camera, and the next onResume opens both again.
 */
package com.pririvan.micah.ui.login;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.pririvan.micah.App;
import com.pririvan.micah.R;
import com.pririvan.micah.utils.ToastUtil;
import com.pririvan.micah.vm.LoginVm;
import com.pririvan.micah.zxing.camera.CameraManager;
import com.pririvan.micah.zxing.decoding.CaptureActivityHandler;
import com.pririvan.micah.zxing.decoding.InactivityTimer;
import com.pririvan.micah.zxing.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.Vector;

public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback {

	
	/**
	 * Created only when null in initCamera and nulled in onPause, so each resume gets a fresh
	 * handler bound to the newly opened camera.
	 */
	private CaptureActivityHandler mCaptureActivityHandler;
	private ViewfinderView mViewfinderView;
	/**
	 * True from surfaceCreated until surfaceDestroyed; onResume reads it to decide between opening
	 * the camera now and waiting for the surface callback.
	 */
	private boolean hasSurface;
	/**
	 * Reset to null on every resume; along with characterSet it is passed to the handler
	 * constructor when initCamera runs.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer mInactivityTimer;
	private MediaPlayer mEdiaPlayer;
	/**
	 * Recomputed on every resume from the ringer mode, so switching to silent takes effect the
	 * next time the screen returns.
	 */
	private boolean playBeep;
	private boolean vibrate;

	/**
	 * Builds the player only once, because of the null check; if loading fails it is released and
	 * nulled, and playBeepSoundAndVibrate then skips the sound but still vibrates.
	 */
	private void initBeepSound() {
		if (playBeep && mEdiaPlayer == null) {
			// Play the beep on the music stream.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mEdiaPlayer = new MediaPlayer();
			mEdiaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mEdiaPlayer.setOnCompletionListener(beepListener);


			// A raw resource is read through its descriptor plus start offset and length, because
			// the asset lies inside the package file rather than in a file of its own.
			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mEdiaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mEdiaPlayer.setVolume(0.1f, 0.1f);
				mEdiaPlayer.prepare();
			} catch (IOException e) {
				mEdiaPlayer.release();
				mEdiaPlayer = null;
			}
		}
	}

	/**
	 * If openDriver throws, the method returns before creating the handler, so no decoding starts
	 * and the screen stays on an inactive preview.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		if (mCaptureActivityHandler == null) {
			mCaptureActivityHandler = new CaptureActivityHandler(this,
					decodeFormats, characterSet);
		}
	}

	private void playBeepSoundAndVibrate() {
		if (playBeep && mEdiaPlayer != null) {
			mEdiaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			if (null != vibrator) {
				vibrator.vibrate(200);
			}
		}
	}

	/**
	 * Rewinds the beep after it ends, so the next start in playBeepSoundAndVibrate plays it again
	 * from the beginning.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};

	public void drawViewfinder() {
		mViewfinderView.drawViewfinder();

	}

	/**
	 * Exposes the decoding handler to code outside this class; it is null while paused or when the
	 * camera failed to open.
	 */
	public Handler getmCaptureActivityHandler() {
		return mCaptureActivityHandler;
	}

	public ViewfinderView getmViewfinderView() {
		return mViewfinderView;
	}

	// handleDecode内部处理跳转逻辑
	public void handleDecode(Result result) {
		// Tells the inactivity timer that a scan has just happened.
		mInactivityTimer.onActivity();
		playBeepSoundAndVibrate();
		String resultString = result.getText();
		handleResult(resultString);
	}

	/**
	 * Accepts only non-empty text with the "micah_" prefix: "micah_42" is stored as the "result"
	 * extra with RESULT_OK and posted to the LoginVm, while "abc" or "" only shows a failure
	 * toast. Both paths end by finishing the activity, so a rejected scan is not retried here.
	 */
	protected void handleResult(String resultString) {
		if (TextUtils.isEmpty(resultString) || !resultString.startsWith("micah_")) {
			ToastUtil.showShortToast(R.string.scan_qr_code_fail);
		} else {
			Intent resultIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("result", resultString);
			resultIntent.putExtras(bundle);
			this.setResult(RESULT_OK, resultIntent);

			LoginVm vm = App.instance.getVm(LoginVm.class);
			if (vm != null) {
				vm.getLogInScanString().postValue(resultString);
			}
		}
		CaptureActivity.this.finish();
	}

	protected void initView(){
		setContentView(R.layout.qr_camera);
		mViewfinderView = this.findViewById(R.id.viewfinder_view);
		ImageButton back = this.findViewById(R.id.back_btn);
		back.setOnClickListener(v -> CaptureActivity.this.finish());
		TextView gallery = this.findViewById(R.id.gallery_tv);
		// The gallery entry is hidden, but its click listener is still attached, so making it
		// visible is enough to enable picking from the gallery.
		gallery.setVisibility(View.GONE);
		gallery.setOnClickListener(v -> openGallery());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Sets full-screen immersive flags on the decor view before super.onCreate, so the preview
		// is laid out under the hidden system bars.
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

		super.onCreate(savedInstanceState);


		hasSurface = false;
		mInactivityTimer = new InactivityTimer(this);

		// Must run before onResume and onPause call CameraManager.get().
		CameraManager.init(getApplication());
		// Request code 1000 links this request to the camera branch of onRequestPermissionsResult.
		if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(Manifest.permission.CAMERA)) {
			requestPermissions(new String[]{Manifest.permission.CAMERA}, 1000);
		}
		initView();
	}

	@Override
	protected void onDestroy() {
		mInactivityTimer.shutdown();
		if (mEdiaPlayer != null) {
			mEdiaPlayer.release();
			mEdiaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops decoding synchronously before closeDriver, so the handler no longer works with the
		// camera once it is released.
		if (mCaptureActivityHandler != null) {
			mCaptureActivityHandler.quitSynchronously();
			mCaptureActivityHandler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Code 1000 is the camera request: a denial shows a dialog whose OK finishes the activity.
		// Code 1001 is storage: a denial only informs, and a grant opens the picker. An empty
		// grantResults, as when the request is interrupted, matches neither branch and is ignored.
		if (grantResults.length > 0 && requestCode == 1000) {
			if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				new AlertDialog.Builder(this)
						.setTitle(R.string.tip)
						.setMessage(R.string.permission_setting_camera)
						.setPositiveButton(R.string.ok, (dialog, which) -> CaptureActivity.this.finish()).show();
			}
		} else if (grantResults.length > 0 && requestCode == 1001) {
			if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				new AlertDialog.Builder(this)
						.setTitle(R.string.tip)
						.setMessage(R.string.permission_setting_photo)
						.setPositiveButton("确定", null).show();
			} else {
				CaptureActivity.this.startActivityForGallery(CaptureActivity.this, 1000);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = this.findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// A surface that survived the pause lets the camera open at once. Otherwise this activity
		// registers as callback, and surfaceCreated opens the camera once the surface exists.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Any ringer mode other than normal, such as silent or vibrate, turns off the beep;
		// vibration stays on either way.
		if (audioService != null && audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
	}

	/**
	 * Without read permission, the picker opens later from onRequestPermissionsResult after a
	 * grant for code 1001.
	 */
	public void openGallery() {
		if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
			requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1001);
			return;
		}
		CaptureActivity.this.startActivityForGallery(CaptureActivity.this, 1000);
	}

	/**
	 * 打开相册
	 */
	public void startActivityForGallery(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
							   int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Guards against opening the camera twice if the surface is reported as created again
		// while hasSurface is still true.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the flag makes the next onResume wait for a new surface instead of opening the
		// camera at once.
		hasSurface = false;

	}

}
