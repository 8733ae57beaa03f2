/*
 * Stand-in for the support library's RenderScript context, which neither the support-v4 jar nor
 * android-all holds. No renderer is behind it: the scripts made with it leave pixels as they are.
 */
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {

	private RenderScript() {
	}

	public static RenderScript create(Context context) {
		return new RenderScript();
	}

	/** Nothing is held, so there is nothing to free. */
	public void destroy() {
	}
}
