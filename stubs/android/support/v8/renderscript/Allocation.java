/*
 * Stand-in for the support library's RenderScript allocation: a plain block of ARGB pixels in
 * memory, taken from a bitmap or made empty of a given type, and copied back into a bitmap.
 */
package android.support.v8.renderscript;

import android.graphics.Bitmap;

public class Allocation {

	/** The allocation is used by scripts. */
	public static final int USAGE_SCRIPT = 1;

	public enum MipmapControl {
		MIPMAP_NONE
	}

	private final Type mType;
	final int[] mPixels;

	private Allocation(Type type) {
		mType = type;
		mPixels = new int[type.mWidth * type.mHeight];
	}

	/** Copies the bitmap's pixels. */
	public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap, MipmapControl mips,
			int usage) {
		Allocation allocation = new Allocation(new Type(bitmap.getWidth(), bitmap.getHeight()));
		bitmap.getPixels(allocation.mPixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(),
				bitmap.getHeight());
		return allocation;
	}

	/** An allocation of the given size, all pixels 0 (transparent). */
	public static Allocation createTyped(RenderScript rs, Type type) {
		return new Allocation(type);
	}

	public Type getType() {
		return mType;
	}

	/** Writes the pixels into the bitmap, which must be mutable and of the same size. */
	public void copyTo(Bitmap bitmap) {
		bitmap.setPixels(mPixels, 0, mType.mWidth, 0, 0, mType.mWidth, mType.mHeight);
	}
}
