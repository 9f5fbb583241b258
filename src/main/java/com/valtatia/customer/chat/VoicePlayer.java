/*
 * Plays one voice clip at a time with MediaPlayer and animates the ImageView of the message being
 * played. play stops any clip in progress, sends audio to loudspeaker or earpiece following the
 * SDK's speaker option, then starts playback and animation. stop or PlaybackCompletionListener
 * ends it, and isPlayingPath lets a caller check whether a given voice id is the one playing.
 */
package com.valtatia.customer.chat;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.easemob.chat.EMChatManager;
import com.valtatia.customer.R;

import java.io.File;

public class VoicePlayer {

	private Context context;
	/**
	 * 0 picks the send-side images; any other value picks the receive-side ones.
	 */
	private int side;
	ImageView imageView;
	private String currentPath;
	boolean playing;

	public VoicePlayer(Context context) {
		this.context = context;
	}

	MediaPlayer player;

	/**
	 * Needs imageView set and showing an AnimationDrawable; the image is reset to the first frame
	 * for its side.
	 */
	public void stop() {
		// 停止语音播放动画
		((AnimationDrawable) imageView.getDrawable()).stop();
		if (side != 0) {
			imageView.setImageResource(R.drawable.audio_playing_recv_1);
		} else {
			imageView.setImageResource(R.drawable.audio_playing_send_1);
		}
		if (player != null) {
			player.stop();
			player.release();
		}
		playing = false;
		currentPath = null;
	}

	public void play(String source, int side, String voiceId, ImageView v) {

		// A clip already playing is stopped first, so a new clip ends the old one and its
		// animation.
		if (imageView != null && playing) {
			stop();
			imageView = null;
		}
		// A missing file plays nothing.
		if (new File(source).exists()) {
			// The voice id is stored, not the file path, so isPlayingPath must be given the voice
			// id.
			this.currentPath = voiceId;
			AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			player = new MediaPlayer();
			// Speaker option on: normal mode, loudspeaker, music stream. Off: in-call mode and the
			// voice-call stream send sound to the earpiece.
			if (EMChatManager.getInstance().getChatOptions().getUseSpeaker()) {
				am.setMode(AudioManager.MODE_NORMAL);
				am.setSpeakerphoneOn(true);
				player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			} else {
				am.setSpeakerphoneOn(false);// 关闭扬声器
				// 把声音设定成Earpiece（听筒）出来，设定为正在通话中
				am.setMode(AudioManager.MODE_IN_CALL);
				player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
			}

			// prepare runs synchronously before start. Any exception in this block releases the
			// player, clears the playing state and ends the call.
			try {
				player.setDataSource(source);
				player.prepare();
				player.setOnCompletionListener(new PlaybackCompletionListener(this));
				playing = true;
				this.side = side;
				imageView = v;
				player.start();
				if (side != 0) {
					v.setImageResource(R.drawable.voice_from_icon);
				} else {
					v.setImageResource(R.drawable.voice_to_icon);
				}
				// 开始播放录音的动画
				((AnimationDrawable) v.getDrawable()).start();

			} catch (Exception e) {
				player.release();
				player = null;
				playing = false;
				currentPath = null;
			}
		}


	}

	public boolean isPlayingPath(String filePath) {
		return currentPath != null && currentPath.equals(filePath) && playing;
	}

	public boolean isPlaying() {
		return playing;
	}
}
