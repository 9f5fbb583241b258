/*
 * Holds 35 emoji codes as public constants and, built once in the static block, a LinkedHashMap
 * from each code to its drawable name. getSmiledText scans the text for every code and lays an
 * ImageSpan of the matching drawable over each occurrence, looking the drawable up by name at run
 * time through Resources.getIdentifier. containsKey tells whether a string is exactly one of the
 * codes.
 */
package com.valtatia.customer.hx.util;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Emoji codes in message text. Field ee_N holds the code shown by the drawable named ee_N
 * (ChatActivityEmojiClickListener reads the fields by name, so they must stay public).
 */
public class SmileUtils {

	public static final String ee_1 = "[smile]";
	public static final String ee_2 = "[laugh]";
	public static final String ee_3 = "[wink]";
	public static final String ee_4 = "[surprise]";
	public static final String ee_5 = "[tongue]";
	public static final String ee_6 = "[cool]";
	public static final String ee_7 = "[angry]";
	public static final String ee_8 = "[confused]";
	public static final String ee_9 = "[shy]";
	public static final String ee_10 = "[sad]";
	public static final String ee_11 = "[cry]";
	public static final String ee_12 = "[speechless]";
	public static final String ee_13 = "[angel]";
	public static final String ee_14 = "[nerd]";
	public static final String ee_15 = "[dizzy]";
	public static final String ee_16 = "[sick]";
	public static final String ee_17 = "[party]";
	public static final String ee_18 = "[sleepy]";
	public static final String ee_19 = "[think]";
	public static final String ee_20 = "[hush]";
	public static final String ee_21 = "[kiss]";
	public static final String ee_22 = "[sly]";
	public static final String ee_23 = "[proud]";
	public static final String ee_24 = "[coffee]";
	public static final String ee_25 = "[brokenheart]";
	public static final String ee_26 = "[moon]";
	public static final String ee_27 = "[star]";
	public static final String ee_28 = "[sun]";
	public static final String ee_29 = "[rainbow]";
	public static final String ee_30 = "[hug]";
	public static final String ee_31 = "[wave]";
	public static final String ee_32 = "[lips]";
	public static final String ee_33 = "[rose]";
	public static final String ee_34 = "[wilted]";
	public static final String ee_35 = "[thumbsup]";

	/**
	 * LinkedHashMap keeps insertion order, so getSmiledText tries the codes in ee_1 to ee_35
	 * order.
	 */
	private static final Map<String, String> emoticons = new LinkedHashMap<String, String>();

	static {
		// Position in this array fixes the pairing: index i maps to the name "ee_" + (i + 1), so
		// codes[0], ee_1, maps to "ee_1", and reordering the array would pair codes with other
		// drawables.
		String[] codes = { ee_1, ee_2, ee_3, ee_4, ee_5, ee_6, ee_7, ee_8, ee_9, ee_10, ee_11, ee_12,
				ee_13, ee_14, ee_15, ee_16, ee_17, ee_18, ee_19, ee_20, ee_21, ee_22, ee_23, ee_24,
				ee_25, ee_26, ee_27, ee_28, ee_29, ee_30, ee_31, ee_32, ee_33, ee_34, ee_35 };
		for (int i = 0; i < codes.length; i++) {
			emoticons.put(codes[i], "ee_" + (i + 1));
		}
	}

	/**
	 * Replaces every known code in text with an image span of its drawable.
	 */
	public static Spannable getSmiledText(Context context, CharSequence text) {
		Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
		String content = text.toString();
		for (Map.Entry<String, String> entry : emoticons.entrySet()) {
			// getIdentifier returns 0 when the package has no drawable of that name.
			int resId = context.getResources().getIdentifier(entry.getValue(), "drawable",
					context.getPackageName());
			// The search runs on a plain String copy while the spans go on the Spannable; both
			// hold the same characters, so the offsets line up.
			int start = content.indexOf(entry.getKey());
			while (start >= 0) {
				int end = start + entry.getKey().length();
				spannable.setSpan(new ImageSpan(context, resId), start, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Resuming at end finds non-overlapping occurrences: in "[sad][sad]" the spans
				// cover 0 to 5 and 5 to 10.
				start = content.indexOf(entry.getKey(), end);
			}
		}
		return spannable;
	}

	/**
	 * Exact match only: "[smile]" is true, "[smile] " or "smile" is false.
	 */
	public static boolean containsKey(String key) {
		return emoticons.containsKey(key);
	}
}
