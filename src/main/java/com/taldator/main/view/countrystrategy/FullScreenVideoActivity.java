/*
 * Plays a video full screen, starting at a millisecond position passed in the intent, and returns
 * the playback position when it closes. onCreate reads the extras. onResume sets up listeners
 * through videoControl, seeks to mProgress, shows a dialog and hides the control area until the
 * first frame renders. A Handler drives the UI: message 1 refreshes the time and seek bar and
 * reschedules itself every second, 2 shows the controls and schedules a hide, and 3 hides them.
 * Every exit path goes through onBackPressed, which returns result code 103 with the position and
 * a completion flag.
 */
package com.taldator.main.view.countrystrategy;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;

import java.text.SimpleDateFormat;

public class FullScreenVideoActivity extends BaseActivity {

    private VideoView videoView = null;

	private ImageView iv_play, iv_banner,iv_full;
	private RelativeLayout videolinearlayout = null;
	private SeekBar sk_progress;
	private TextView current_time, total_time;
	private LinearLayout ll_control;
	private String video;
	/**
	 * Set only by the completion listener and returned as "isFinish", so the caller can tell the
	 * end of playback from a manual close.
	 */
	private boolean iscomplete = false;
	/**
	 * Holds a millisecond position, read from the intent and then kept in step with the seek bar.
	 */
	int mProgress;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_screen_layout);
		// A missing extra gives 0, which starts playback from the beginning.
		mProgress = getIntent().getIntExtra("progress", 0);
		video = getIntent().getStringExtra("video");
		initView();
	}

	/**
	 * The progress argument is a millisecond start position, and video is parsed as a URI in
	 * videoControl.
	 */
	public static Intent createIntent(Context mContent, int progress, String image, String video) {
		Intent intent = new Intent(mContent, FullScreenVideoActivity.class);
		intent.putExtra("progress", progress);
		intent.putExtra("video", video);
		intent.putExtra("image", image);
		return intent;
	}

	private void initView() {
		videoView = (VideoView) findViewById(R.id.embassvideoview);
		sk_progress = (SeekBar) findViewById(R.id.sk_progress);
		current_time = (TextView) findViewById(R.id.current_time);
		total_time = (TextView) findViewById(R.id.total_time);
		iv_play = (ImageView) findViewById(R.id.videoviewplayimg);
		iv_banner = (ImageView) findViewById(R.id.iv_banner);
		videolinearlayout = (RelativeLayout) findViewById(R.id.videolinearlayout);
		ll_control = (LinearLayout) findViewById(R.id.ll_control);
		iv_full = (ImageView) findViewById(R.id.iv_full_screen );
	}

	private void videoControl() {
		if (videoView != null) {
			videoView.setVisibility(View.VISIBLE);
			videolinearlayout.setVisibility(View.VISIBLE);

			videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					videoView.setVisibility(View.VISIBLE);
					// Duration is only known once prepared, so the total time is filled in here.
					total_time.setText(millsToSeconds(videoView.getDuration()));

					mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {

						/**
						 * what == 3: MEDIA_INFO_VIDEO_RENDERING_START
						 */
						@Override
						@RequiresApi(api = 16)
						public boolean onInfo(MediaPlayer mp, int what, int extra) {
							// On first render the loading dialog is dismissed, the banner is
							// hidden, the icon switches to pause, and both the one-second tick (1)
							// and the control hide (3) are scheduled.
							if (what == 3) {
								dismissDialog();
								videolinearlayout.setVisibility(View.VISIBLE);
								iv_banner.setVisibility(View.GONE);
								iv_play.setImageResource(R.drawable.btn_content_video_pause);
								Message m = new Message();
								m.what = 1;
								handler.sendMessageDelayed(m, 1000);

								Message msg = new Message();
								msg.what = 3;
								handler.sendMessageDelayed(msg, 1000);
							}
							return true;
						}

					});

					// Every completed seek restarts playback, so the seekTo in onResume and the
					// pause-then-seek from the seek bar both resume playing.
					mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {

						@Override
						public void onSeekComplete(MediaPlayer mp) {
							videoView.start();
						}
					});
					mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

						@Override
						public void onBufferingUpdate(MediaPlayer mp, int percent) {
							// The buffered percentage goes on the seek bar's secondary track, on
							// the same 0–100 scale used for progress.
							sk_progress.setSecondaryProgress(percent);
						}
					});
				}
			});

			videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					// Flag is set before closing so onBackPressed sends isFinish = true.
					iscomplete = true;
					FullScreenVideoActivity.this.onBackPressed();

				}
			});

			Uri uri = Uri.parse(video);
			videoView.setVideoURI(uri);
			videolinearlayout.requestFocus();
			dealListner();
		}
	}

	/**
	 * Formats milliseconds as minutes and seconds with SimpleDateFormat: 65,000 ms becomes
	 * "01:05".
	 */
	private String millsToSeconds(int mills) {
		SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
		String time = sdf.format(mills);
		return time;
	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case 1:
				int currentposi = videoView.getCurrentPosition();
				int duration = videoView.getDuration();
				// Integer percent of playback: position 30,000 of 120,000 gives 25.
				int progress = currentposi * 100 / duration;

				current_time.setText(millsToSeconds(videoView.getCurrentPosition()));
				sk_progress.setProgress(progress);

				Message m = new Message();
				m.what = 1;
				// Reschedules itself, so the time and seek bar update every second until the queue
				// is cleared.
				handler.sendMessageDelayed(m, 1000);

				break;
			case 2:
				currentposi = videoView.getCurrentPosition();
				duration = videoView.getDuration();
				progress = currentposi * 100 / duration;
				ll_control.setVisibility(View.VISIBLE);
				iv_play.setVisibility(View.VISIBLE);
				current_time.setText(millsToSeconds(videoView.getCurrentPosition()));
				sk_progress.setProgress(progress);

				// Clears every pending message, including the tick loop, so after a 2 only the
				// hide stays queued.
				handler.removeCallbacksAndMessages(null);
				Message hideMsg = new Message();
				hideMsg.what = 3;
				handler.sendMessageDelayed(hideMsg, 1000);
				break;

			case 3:
				ll_control.setVisibility(View.INVISIBLE);
				iv_play.setVisibility(View.INVISIBLE);

				break;
			default:
				break;
			}
		};
	};

	private void dealListner() {
		videolinearlayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				// A tap shows the controls, then after one second starts a tick and hides them
				// again.
				case MotionEvent.ACTION_UP:
					iv_play.setVisibility(View.VISIBLE);
					ll_control.setVisibility(View.VISIBLE);
					Message m = new Message();
					m.what = 1;
					handler.sendMessageDelayed(m, 1000);
					Message msg = new Message();
					msg.what = 3;
					handler.sendMessageDelayed(msg, 1000);

					break;

				}
				// Returning false leaves the touch unconsumed for other handlers.
				return false;
			}

		});

		iv_play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles playback and swaps the icon to match the new state.
				if (videoView.isPlaying()) {
					iv_play.setImageResource(R.drawable.btn_content_video_play);
					videoView.pause();
				} else {
					iv_play.setImageResource(R.drawable.btn_content_video_pause);
					videoView.setVisibility(View.VISIBLE);
					videoView.start();
				}
			}
		});

		iv_full.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FullScreenVideoActivity.this.onBackPressed();

			}
		});

		sk_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Converts the percent back to milliseconds: 50 on a 120,000 ms video seeks to
				// 60,000. The pause here is undone by the seek-complete listener.
				float pro = seekBar.getProgress();

				videoView.pause();
				videoView.seekTo((int) (pro / 100 * videoView.getDuration()));

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Runs on user drags and on setProgress calls from the tick, so mProgress follows
				// playback to within one percent. The long cast keeps progress × duration from
				// overflowing int; 25 on 120,000 ms gives 30,000.
				mProgress = (int) ((long) progress * videoView.getDuration() / 100);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, setting the listeners and URI again. The seek then uses the intent
		// position the first time and the last seek bar position after that.
		videoControl();
		videoView.seekTo(mProgress);
		showDialog();
		// Controls stay hidden until the render-start info event makes them visible.
		videolinearlayout.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		Intent it = new Intent();
		it.putExtra("progress", videoView.getCurrentPosition());
		it.putExtra("isFinish", iscomplete);
		// Result code 103 carries the current position in milliseconds and the completion flag for
		// the calling screen.
		setResult(103, it);
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Drops pending ticks and hides so they don't touch views after the activity is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
