/*
 * Clickable text span built with an image address; tapping it shows a short fixed toast through
 * ToastUitl.
 */
package com.alrarel.changan.widget;

import android.text.style.ClickableSpan;
import android.view.View;

import com.alrarel.common.commonutils.ToastUitl;

class ClickableImage extends ClickableSpan {
			private String url;

			public ClickableImage(String url) {
				this.url = url;
			}

			@Override
			public void onClick(View widget) {
				ToastUitl.showShort("点击了图片:url:");
			}
		}
