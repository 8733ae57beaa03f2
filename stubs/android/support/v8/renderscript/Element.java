/*
 * Stand-in for the support library's RenderScript element (pixel format). Only four 8-bit
 * channels, the format of an ARGB_8888 bitmap, is offered.
 */
package android.support.v8.renderscript;

public class Element {

	private Element() {
	}

	/** Four unsigned 8-bit channels per pixel. */
	public static Element U8_4(RenderScript rs) {
		return new Element();
	}
}
