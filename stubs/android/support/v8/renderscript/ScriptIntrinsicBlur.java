/*
 * Stand-in for the support library's blur script. No renderer is behind it: forEach copies the
 * input's pixels to the output as they are, without blurring them.
 */
package android.support.v8.renderscript;

public class ScriptIntrinsicBlur {

	private Allocation mInput;
	private float mRadius = 5f;

	private ScriptIntrinsicBlur() {
	}

	public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
		return new ScriptIntrinsicBlur();
	}

	public void setRadius(float radius) {
		mRadius = radius;
	}

	public void setInput(Allocation input) {
		mInput = input;
	}

	/** Copies the input's pixels into the output unblurred. */
	public void forEach(Allocation output) {
		if (mInput != null) {
			System.arraycopy(mInput.mPixels, 0, output.mPixels, 0,
					Math.min(mInput.mPixels.length, output.mPixels.length));
		}
	}
}
