/*
 * Plays a recording animation by swapping an ImageView's image to one of fourteen drawables loaded
 * up front, picked by each incoming message's what value.
 */
package com.valtatia.customer.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.valtatia.customer.R;

public class FrameAnimationHandler extends Handler {

	private Drawable[] frames;
	private ImageView imageView;

	public FrameAnimationHandler(Context context, ImageView imageView) {
		this.imageView = imageView;
		// Indexes 0 to 13 map to anim_recording_1 through anim_recording_14. Loading them all here
		// avoids a resource lookup on every frame.
		this.frames = new Drawable[] {
				context.getResources().getDrawable(R.drawable.anim_recording_1),
				context.getResources().getDrawable(R.drawable.anim_recording_2),
				context.getResources().getDrawable(R.drawable.anim_recording_3),
				context.getResources().getDrawable(R.drawable.anim_recording_4),
				context.getResources().getDrawable(R.drawable.anim_recording_5),
				context.getResources().getDrawable(R.drawable.anim_recording_6),
				context.getResources().getDrawable(R.drawable.anim_recording_7),
				context.getResources().getDrawable(R.drawable.anim_recording_8),
                context.getResources().getDrawable(R.drawable.anim_recording_9),
				context.getResources().getDrawable(R.drawable.anim_recording_10),
                context.getResources().getDrawable(R.drawable.anim_recording_11),
				context.getResources().getDrawable(R.drawable.anim_recording_12),
                context.getResources().getDrawable(R.drawable.anim_recording_13),
				context.getResources().getDrawable(R.drawable.anim_recording_14)};
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Runs on this handler's looper thread. A what outside 0..13 throws
		// ArrayIndexOutOfBoundsException, so senders must keep frame numbers in that range.
		imageView.setImageDrawable(frames[msg.what]);
	}
	
}
