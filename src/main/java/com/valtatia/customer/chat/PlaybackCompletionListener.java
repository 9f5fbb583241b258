/*
 * Runs when a voice clip finishes: stops the VoicePlayer's animation and player, then clears its
 * player, image view and playing flag.
 */
package com.valtatia.customer.chat;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

	final VoicePlayer player;

	PlaybackCompletionListener(VoicePlayer player) {
		this.player=player;
	}

	@Override
	public void onCompletion(MediaPlayer mAudioPlayer) {
		player.stop();
		player.player = null;
		player.imageView = null;
		player.playing = false;
	}
}
