/*
 * WebView inflatable from XML that can request transient audio focus on the music stream without a
 * listener, asking other players to pause briefly.
 */
package com.ixtalor.qingkcloud.general.commonview;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BaseWebView extends WebView {
	public BaseWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void removeAudioFocus() {
		((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
	}
}
