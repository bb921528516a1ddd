/*
 * Adds nothing to ImageLoader; the online flag alone picks URL keys or media store ids.
 */
package org.seldevel.lazy;

import android.content.Context;

/** The ImageLoader under the name that feed lists use. */
public class OnlineImageLoader extends ImageLoader {
	public OnlineImageLoader(Context context, int requiredSize, boolean online) {
		super(context, requiredSize, online);
	}
}
