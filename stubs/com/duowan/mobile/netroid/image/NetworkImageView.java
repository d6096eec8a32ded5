/*
 * Stand-in for the Netroid HTTP library, which no registry serves: only what the app calls.
 */
package com.duowan.mobile.netroid.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.toolbox.ImageLoader;

/**
 * An ImageView that shows its default picture until the one at its URL has been loaded.
 */
public class NetworkImageView extends ImageView {
	private int defaultImageResId;
	private String url;

	public NetworkImageView(Context context) {
		super(context);
	}

	public NetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDefaultImageResId(int resId) {
		defaultImageResId = resId;
		if (getDrawable() == null) {
			setImageResource(resId);
		}
	}

	public void setImageUrl(final String url, ImageLoader loader) {
		this.url = url;
		if (defaultImageResId != 0) {
			setImageResource(defaultImageResId);
		} else {
			setImageDrawable(null);
		}
		loader.get(url, new Listener<Bitmap>() {
			@Override
			public void onSuccess(Bitmap bitmap) {
				// A later setImageUrl wins over a picture still on its way.
				if (TextUtils.equals(url, NetworkImageView.this.url)) {
					setImageBitmap(bitmap);
				}
			}
		});
	}
}
