/*
 * Handles taps on chat image and voice rows using the state of the MessageViewHolder it belongs
 * to. An image tap opens ShowBigImage with a file URI when the picture exists on disk, and
 * otherwise with the remote path. A voice tap marks a received message as listened, then toggles
 * playback on the adapter's shared VoicePlayer.
 */
package com.valtatia.customer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valtatia.customer.activity.ShowBigImage;
import com.valtatia.customer.hx.util.ImagePathUtil;

import java.io.File;

/**
 * 消息图片点击事件
 * 
 * 
 */
class MessageClickListener implements View.OnClickListener {
	final MessageViewHolder holder;

	public MessageClickListener(MessageViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// Reads holder.message at tap time, so it follows the message the recycled row last bound.
		if (holder.message.getMessageType() == 2) {
			// 点击查看大图
			Intent intent = new Intent((Activity) holder.chatAdapter.context, ShowBigImage.class);
			File file;
			// A received image is looked for at the local path derived from its remote path; a
			// sent image at its own local path.
			if (holder.message.getDirection() == 1) {
				file = new File(ImagePathUtil.getImageFilePath(holder.message.getPicRemotePath()));
			} else {
				file = new File(holder.message.getPicLocalPath());
			}

			if (file.exists()) {
				intent.putExtra("uri", Uri.fromFile(file));
			} else {
				intent.putExtra("secret", "");
				intent.putExtra("remotepath", holder.message.getPicRemotePath());
			}

			((Activity) holder.chatAdapter.context).startActivity(intent);
		} else if (holder.message.getMessageType() == 5) {
			// The first tap on an unheard received voice message clears the dot and writes the
			// listened flag back through the session.
			if (holder.message.getDirection() == 1 && !holder.message.isListened()) {
				holder.unreadDot.setVisibility(View.INVISIBLE);
				holder.message.setIsListened(true);
				holder.chatAdapter.messageList.updateMessage(holder.message);
			}
			// Tapping the message now playing stops it; tapping any other starts it from its local
			// path and passes the row's image view to the player.
			if (holder.chatAdapter.voicePlayer.isPlayingPath(holder.message.getMessageId())) {
				holder.chatAdapter.voicePlayer.stop();
			} else {
				holder.chatAdapter.voicePlayer.play(holder.message.getVoiceLocalPath(), holder.message.getDirection(),
						holder.message.getMessageId(), holder.image);
			}
		}
	}
}
