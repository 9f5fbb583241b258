/*
 * Per-page state for the image adapter: the view showing the image and the real list index it was
 * last bound to, which is read back on click.
 */
package com.valtatia.customer.adapter;

import android.widget.ImageView;

class ImageViewHolder {

    final ImageAdapter adapter;

    ImageViewHolder(ImageAdapter adapter) {
        this.adapter = adapter;
    }

    int position;

    ImageView imageView;
}
