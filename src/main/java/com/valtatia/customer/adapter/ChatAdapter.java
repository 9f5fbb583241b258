/*
 * Feeds a chat ListView from a QuestionChatSession, choosing one of six row layouts by message
 * type (1 text, 2 image, 5 voice) and direction (1 received, anything else sent). Each row gets a
 * MessageViewHolder stored as the view's tag. getView builds or reuses the row, sets the avatar,
 * bottom line and timestamp, then hands off to the bind method for the type. Sent rows read a
 * status code (1 pending, 2 sent, 3 failed): a pending message older than 62 seconds is switched
 * to failed on the entity, and any other code is passed to the BaseMessageAdapter to be sent
 * again. Voice playback state lives in one VoicePlayer that the click listeners share.
 */
package com.valtatia.customer.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.util.DateUtils;
import com.easemob.util.ImageUtils;
import com.valtatia.customer.R;
import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.entity.MessageCmdV3Entity;
import com.valtatia.customer.entity.MessageV3Entity;
import com.valtatia.customer.chat.BaseMessageAdapter;
import com.valtatia.customer.chat.QuestionChatSession;
import com.valtatia.customer.chat.VoicePlayer;
import com.valtatia.customer.hx.util.ImageCache;
import com.valtatia.customer.hx.util.ImagePathUtil;
import com.valtatia.customer.hx.util.SmileUtils;
import com.valtatia.customer.util.ImageLoaderManager;

import java.io.File;
import java.util.Date;

/**
 * 聊天消息适配器 负责绑定聊天消息
 */
public class ChatAdapter extends BaseAdapter {

	/**
	 * Backing store for the rows; it also supplies the question type, the hx id used by resend,
	 * and receives messages updated by MessageClickListener.
	 */
	final QuestionChatSession messageList;
	/**
	 * The click listeners cast this to Activity to start screens, so the adapter must be built
	 * with an Activity.
	 */
	Context context;
	/**
	 * Avatar shown on every received row; changed through setAvatarUrl.
	 */
	private String avatarUrl;
	private LayoutInflater inflater;

	/**
	 * Shared by all rows: bindVoiceMessage asks it which message id is playing, and
	 * MessageClickListener starts and stops it.
	 */
	VoicePlayer voicePlayer;

	/**
	 * Used by resend to send a message again to the session's hx id.
	 */
	private final BaseMessageAdapter<MessageV3Entity, MessageCmdV3Entity> sender;

	public ChatAdapter(Context context, QuestionChatSession messages, BaseMessageAdapter<MessageV3Entity, MessageCmdV3Entity> sender) {
		this.context = context;
		this.messageList = messages;
		inflater = LayoutInflater.from(context);
		voicePlayer = new VoicePlayer(context);
		this.sender = sender;
	}

	/**
	 * 显示文本消息
	 * 
	 * @param entity
	 * @param viewHolder
	 */
	private void bindTextMessage(MessageV3Entity entity, MessageViewHolder viewHolder) {
		// For a message flagged as a question, question types 1 and 7 get a fixed sentence asking
		// the counselor to interpret appended before emoji conversion; other types show the
		// content unchanged.
		String content = entity.getMessageContent();

		if (entity.isQuestion()) {
			int questionType = messageList.getQuestion().getQuestionType();
			if (questionType == 1 || questionType == 7) {
				content = content + "，请咨询师帮我解读。";
			}
		}

		// SmileUtils turns emoji markers into image spans, and BufferType.SPANNABLE keeps those
		// spans on the TextView.
		Spannable span = SmileUtils.getSmiledText(context, content);
		// 设置内容
		viewHolder.text.setText(span, TextView.BufferType.SPANNABLE);

		// 消息方向为出
		if (entity.getDirection() == 0) {

			// Status 1 is pending, 2 sent, 3 failed. Example: message time 10,000 ms and now
			// 75,000 ms gives 65,000 > 62,000, so the status is set to 3 on the entity itself and
			// the retry icon shows; later binds go straight to case 3.
			switch (entity.getMessageStatus()) {
			case 1:
				// 超过62秒未发送出去，更改为发送失败
				if (System.currentTimeMillis() - entity.getMessageTime() > 62 * 1000) {
					entity.setMessageStatus(3);
					viewHolder.progress.setVisibility(View.GONE);
					viewHolder.statusIcon.setVisibility(View.VISIBLE);
				} else {
					viewHolder.progress.setVisibility(View.VISIBLE);
					viewHolder.statusIcon.setVisibility(View.GONE);
				}
				break;
			case 2:
				viewHolder.progress.setVisibility(View.GONE);
				viewHolder.statusIcon.setVisibility(View.GONE);
				break;
			case 3:
				viewHolder.progress.setVisibility(View.GONE);
				viewHolder.statusIcon.setVisibility(View.VISIBLE);
				break;
			// Any other status shows the spinner and calls resend, and this happens again each
			// time the row is bound while the status stays unchanged.
			default:
				viewHolder.progress.setVisibility(View.VISIBLE);
				viewHolder.statusIcon.setVisibility(View.GONE);
				// 重发
				resend(entity);
				break;
			}
		}
	}

	/**
	 * 
	 * @param entity
	 * @return
	 */
	private View createItemView(MessageV3Entity entity) {
		// Inflates with a null parent, so the layout root's params are not resolved against the
		// ListView. Direction 1 picks the receive layout and anything else the send layout;
		// unknown types fall back to the text layouts.
		View itemView = null;

		// 根据消息类型和消息方向，选择不同的item布局
		switch (entity.getMessageType()) {
		case 1:
			itemView = (entity.getDirection() == 1) ? inflater
					.inflate(R.layout.em_chat_msg_text_receive, null) : inflater.inflate(R.layout.em_chat_msg_text_send,
					null);
			break;
		case 2:
			itemView = (entity.getDirection() == 1) ? inflater
					.inflate(R.layout.em_chat_msg_image_receive, null) : inflater.inflate(R.layout.em_chat_msg_image_send,
					null);
			break;
		case 5:
			itemView = (entity.getDirection() == 1) ? inflater
					.inflate(R.layout.em_chat_msg_voice_receive, null) : inflater.inflate(R.layout.em_chat_msg_voice_send,
					null);
			break;
		default:
			itemView = (entity.getDirection() == 1) ? inflater
					.inflate(R.layout.em_chat_msg_text_receive, null) : inflater.inflate(R.layout.em_chat_msg_text_send,
					null);
		}
		return itemView;
	}

	/**
	 * 显示语音消息
	 * 
	 * @param entity
	 * @param holder
	 */
	private void bindVoiceMessage(MessageV3Entity entity, MessageViewHolder holder) {
		// Shows the stored length with a trailing double quote, e.g. 12 becomes 12".
		holder.text.setText(entity.getVoiceLength() + "\"");
		// A recycled row may hold the message now playing, so the animated drawable is set and
		// restarted here. The cast to AnimationDrawable depends on the voice_ref drawables being
		// animations.
		if (voicePlayer.isPlayingPath(entity.getMessageId())) {
			// 判断是否播放中，如果播放，则设置播放中的图片
			if (entity.getDirection() == 1) {
				holder.image.setImageResource(R.drawable.voice_ref_receive);
			} else {
				holder.image.setImageResource(R.drawable.voice_ref_send);
			}
			AnimationDrawable voiceAnimation = (AnimationDrawable) holder.image.getDrawable();
			// 开始播放动画
			voiceAnimation.start();
		} else {
			if (entity.getDirection() == 1) {
				holder.image.setImageResource(R.drawable.icon_play_left);
			} else {
				holder.image.setImageResource(R.drawable.icon_play_right);
			}
		}

		// A received voice message shows the unread dot until isListened is true, which
		// MessageClickListener sets on the first tap.
		if (entity.getDirection() == 1) {
			// 接收语音未播放
			if (entity.isListened()) {
				holder.unreadDot.setVisibility(View.INVISIBLE);
			} else {
				holder.unreadDot.setVisibility(View.VISIBLE);
			}
		} else { // 发送
			// Same status handling as text messages: the 62-second pending cutoff, and resend for
			// unknown codes.
			switch (entity.getMessageStatus()) {
			case 1:
				if (System.currentTimeMillis() - entity.getMessageTime() > 62 * 1000) {
					entity.setMessageStatus(3);
					holder.progress.setVisibility(View.GONE);
					holder.statusIcon.setVisibility(View.VISIBLE);
				} else {
					holder.progress.setVisibility(View.VISIBLE);
					holder.statusIcon.setVisibility(View.GONE);
				}
				break;
			case 2:
				holder.progress.setVisibility(View.GONE);
				holder.statusIcon.setVisibility(View.GONE);
				break;
			case 3:
				holder.progress.setVisibility(View.GONE);
				holder.statusIcon.setVisibility(View.VISIBLE);
				break;
			default:
				holder.progress.setVisibility(View.VISIBLE);
				holder.statusIcon.setVisibility(View.GONE);
				// 重发
				resend(entity);
				break;
			}
		}
	}

	/**
	 * 显示图片消息
	 * 
	 * @param entity
	 * @param holder
	 * @param position
	 * @param convertView
	 */
	private void bindImageMessage(MessageV3Entity entity, MessageViewHolder holder, final int position, View convertView) {
		// Reset first so a recycled row can't be tapped until loadImage actually places a bitmap.
		holder.image.setClickable(false);

		// 接收图片
		if (entity.getDirection() == 1) {
			// 设置图片为默认加载图片
			holder.image.setImageResource(R.drawable.default_image);

			// 设置显示的缩略图
			if (entity.getPicLocalPath() != null) {
				// Received images are looked up through the server thumbnail path (isLocal false)
				// once a local path is set.
				loadImage(holder, entity, false);
			} else {
				holder.progress.setVisibility(View.GONE);
				holder.text.setVisibility(View.GONE);
			}

		} else { // 发送

			holder.image.setImageResource(R.drawable.default_image);

			// 设置显示的缩略图
			if (entity.getPicLocalPath() != null) {
				loadImage(holder, entity, true);
			} else {
				holder.progress.setVisibility(View.GONE);
				holder.text.setVisibility(View.GONE);
			}

			// While pending, the percentage comes from entity.getProgress(), e.g. 40 shows "40%",
			// until the 62-second cutoff marks the message failed.
			switch (entity.getMessageStatus()) {
			case 1: // 上传中

				if (System.currentTimeMillis() - entity.getMessageTime() > 62 * 1000) {
					entity.setMessageStatus(3);
					holder.progress.setVisibility(View.GONE);
					holder.text.setVisibility(View.GONE);
					holder.statusIcon.setVisibility(View.VISIBLE);
				} else {
					holder.text.setText(entity.getProgress() + "%");
					holder.statusIcon.setVisibility(View.GONE);
					holder.progress.setVisibility(View.VISIBLE);
					holder.text.setVisibility(View.VISIBLE);
				}
				break;
			case 2: // 已发送
				holder.progress.setVisibility(View.GONE);
				holder.text.setVisibility(View.GONE);
				holder.statusIcon.setVisibility(View.GONE);
				break;
			case 3: // 上传失败
				holder.progress.setVisibility(View.GONE);
				holder.text.setVisibility(View.GONE);
				holder.statusIcon.setVisibility(View.VISIBLE);
				break;
			default:
				// Unknown status restarts the display at 0% and sends the message again.
				holder.text.setText("0%");
				holder.statusIcon.setVisibility(View.GONE);
				holder.progress.setVisibility(View.VISIBLE);
				holder.text.setVisibility(View.VISIBLE);
				// 重发
				resend(entity);
				break;
			}
		}
	}

	/**
	 * Tries sources in order: the ImageCache entry for the thumbnail path, then a thumbnail file
	 * on disk decoded to fit 160x160, then, for sent images, the original local file. If no bitmap
	 * is found, sent rows hide the progress views and received rows show download progress. The
	 * image becomes clickable only when a bitmap is set. Every branch returns true, and the
	 * callers ignore the result.
	 */
	private boolean loadImage(final MessageViewHolder holder, final MessageV3Entity entity, boolean isLocal) {
		// 第一次显示缩略图
		String path;
		if (isLocal) {
			path = ImagePathUtil.getThumbnailFilePath(entity.getPicLocalPath());
		} else {
			path = ImagePathUtil.getThumbnailFilePath(entity.getThumbPicServicePath());
		}
		// 如果已有缓存
		Bitmap bitmap = ImageCache.getInstance().getBitmap(path);
		if (bitmap != null) {
			holder.progress.setVisibility(View.GONE);
			holder.text.setVisibility(View.GONE);
			holder.image.setImageBitmap(bitmap);
			holder.image.setClickable(true);
			return true;
		} else {
			// 已存在本地
			if (new File(path).exists()) {
				// When the decoder returns null for the thumbnail file, the row is handled as if
				// no thumbnail existed.
				bitmap = ImageUtils.decodeScaleImage(path, 160, 160);
				if (bitmap == null) {
					if (isLocal) {
						holder.progress.setVisibility(View.GONE);
						holder.text.setVisibility(View.GONE);
					} else {
						showDownloadProgress(entity, holder);
					}
				} else {
					holder.image.setImageBitmap(bitmap);

					holder.image.setClickable(true);
					holder.progress.setVisibility(View.GONE);
					holder.text.setVisibility(View.GONE);
				}
			} else {
				// 发送的消息没有缩略图
				if (isLocal) {
					// A sent image with no thumbnail decodes the original; if that also fails, the
					// default image stays and the row is not clickable.
					bitmap = ImageUtils.decodeScaleImage(entity.getPicLocalPath(), 160, 160);
					if (bitmap != null) {
						holder.image.setImageBitmap(bitmap);
						holder.image.setClickable(true);
					}
					holder.progress.setVisibility(View.GONE);
					holder.text.setVisibility(View.GONE);
				} else {
					showDownloadProgress(entity, holder);
				}
			}
			return true;
		}
	}

	/**
	 * 显示进度
	 * 
	 * @param message
	 * @param holder
	 */
	private void showDownloadProgress(MessageV3Entity message, MessageViewHolder holder) {
		// The null checks let this run on holders whose progress or text view was never looked up.
		if (holder.progress != null)
			holder.progress.setVisibility(View.VISIBLE);
		if (holder.text != null) {
			holder.text.setVisibility(View.VISIBLE);
			holder.text.setText(message.getProgress() + "%");
		}
	}

	/**
	 * 获取某条消息
	 * 
	 * @param position
	 * @return
	 */
	public MessageV3Entity getMessage(int position) {
		// Positions index straight into the session, in the same order as the list rows.
		return messageList.getMessage(position);
	}

	/**
	 * 停止播放语音
	 */
	public void stopVoice() {
		// stop is called only while something is playing.
		if (voicePlayer.isPlaying()) {
			voicePlayer.stop();
		}
	}

	/**
	 * 重发消息
	 * 
	 * @param entity
	 */
	public void resend(MessageV3Entity entity) {
		// Sends the same entity again to the session's hx id; the bind methods call it for unknown
		// status codes.
		sender.sendMsg(entity,messageList.getHxId());
	}

	/**
	 * 设置头像url
	 * 
	 * @param avatarUrl
	 */
	public void setAvatarUrl(String avatarUrl) {
		// Rows already tagged "h" keep the avatar they loaded, so a new URL reaches only rows
		// whose avatar has not been loaded yet.
		this.avatarUrl = avatarUrl;
	}

	@Override
	public int getViewTypeCount() {
		// Six layouts: text, image and voice, each in a receive and a send form, matching the
		// indices from getItemViewType.
		return 6;
	}

	@Override
	public int getItemViewType(int position) {
		// Mapping: text received 0, sent 1; image sent 2, received 3; voice sent 4, received 5.
		// Any other type returns -1, which ListView treats as a type whose views are not recycled.
		int index = 0;
		MessageV3Entity entity = getMessage(position);

		if (entity.getMessageType() == 1) {
			index = (entity.getDirection() == 1) ? 0 : 1;
		} else if (entity.getMessageType() == 2) {
			index = (entity.getDirection() == 1) ? 3 : 2;
		} else if (entity.getMessageType() == 5) {
			index = (entity.getDirection() == 1) ? 5 : 4;
		} else {
			return -1;
		}
		return index;
	}

	@Override
	public int getCount() {
		return messageList.size();
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public long getItemId(int position) {

		// Every row reports id 0, so the ids can't tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder;
		MessageV3Entity message = getMessage(position);
		// 如果为空，则初始化
		if (convertView == null) {
			// New row: the holder builds its own click listeners, and only the views that exist in
			// this type's layout are looked up; fields for other types stay null.
			holder = new MessageViewHolder(this);
			convertView = createItemView(message);
			if (message.getMessageType() == 2) {
				holder.image = (ImageView) convertView.findViewById(R.id.iv_sendPicture);
				holder.text = (TextView) convertView.findViewById(R.id.percentage);
				holder.progress = (ProgressBar) convertView.findViewById(R.id.progressBar);
				// Image and voice rows send taps to MessageClickListener through the holder.
				holder.image.setOnClickListener(holder.imageListener);
			} else if (message.getMessageType() == 1) {
				holder.progress = (ProgressBar) convertView.findViewById(R.id.progressBar);
				holder.text = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			} else if (message.getMessageType() == 5) {
				holder.image = (ImageView) convertView.findViewById(R.id.iv_voice);
				holder.text = (TextView) convertView.findViewById(R.id.tv_length);
				holder.progress = (ProgressBar) convertView.findViewById(R.id.progressBar);
				holder.unreadDot = (ImageView) convertView.findViewById(R.id.viewUnreadDot);
				holder.image.setOnClickListener(holder.imageListener);
			}

			// Received rows get the avatar and bottom line. Sent rows get the name and the status
			// icon, whose tap opens the resend confirmation.
			if (message.getDirection() == 1) {
				holder.avatar = (ImageView) convertView.findViewById(R.id.iv_userhead);
				holder.bottomLine = convertView.findViewById(R.id.viewBottomLine);
			} else {
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_userid);
				holder.statusIcon = (ImageView) convertView.findViewById(R.id.msg_status);
				holder.statusIcon.setOnClickListener(holder.retryListener);
			}
			// Because getItemViewType keeps types and directions apart, a recycled convertView
			// always has the same layout and the same holder fields filled in.
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		// Refreshed on every bind so the holder's listeners act on the message the row shows now.
		holder.position = position;
		holder.message = message;

		// 设置头像
		if (message.getDirection() != 0) {
			// The "h" tag marks an avatar as already loaded, so later binds of a recycled received
			// row skip the image loader.
			if (!"h".equals(holder.avatar.getTag())) {
				ImageLoaderManager manager = ImageLoaderManager.getInstance(UserApplication.getInstance());
				// 加载头像
				manager.getImageLoader().displayImage(avatarUrl,holder.avatar, manager.getCircleOptions());
				holder.avatar.setTag("h");
			}

			// The bottom line shows only under the last row, e.g. with 10 messages only at
			// position 9.
			if (position == (getCount() - 1)) {
				holder.bottomLine.setVisibility(View.VISIBLE);
			} else {
				holder.bottomLine.setVisibility(View.GONE);
			}
		}

		// Types other than 1, 2 and 5 get no body binding.
		switch (message.getMessageType()) {

		case 1:
			bindTextMessage(message, holder);
			break;
		case 2:
			bindImageMessage(message, holder, position, convertView);
			break;
		case 5:
			bindVoiceMessage(message, holder);
			break;

		}

		// The first row always shows its time; later rows show it only when
		// DateUtils.isCloseEnough judges this message not close to the previous one.
		TextView timestamp = (TextView) convertView.findViewById(R.id.timestamp);
		if (position == 0) {
			timestamp.setText(DateUtils.getTimestampString(new Date(message.getMessageTime())));
			timestamp.setVisibility(View.VISIBLE);
		} else {
			// 两条消息时间离得如果稍长，显示时间
			if (DateUtils.isCloseEnough(message.getMessageTime(), getMessage(position - 1).getMessageTime())) {
				timestamp.setVisibility(View.GONE);
			} else {
				timestamp.setText(DateUtils.getTimestampString(new Date(message.getMessageTime())));
				timestamp.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}


}
