/*
 * Host stand-in: RenderScript has no runtime under Robolectric, whose own shadows run allocations
 * as no-ops. This shadow keeps the pixels of each allocation the app makes, so that bitmaps copied
 * in come out again and intrinsics (ShadowConvolve3x3) can compute on them.
 */
package com.dalsafen.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.Type;

import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

@Implements(Allocation.class)
public class ShadowAllocation {

	@RealObject
	private Allocation allocation;
	private int[] pixels;

	/** The allocation's cells as ARGB ints, row by row. */
	int[] pixels() {
		if (pixels == null) {
			Type type = allocation.getType();
			pixels = new int[type.getX() * type.getY()];
		}
		return pixels;
	}

	@Implementation
	protected static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap,
			Allocation.MipmapControl mips, int usage) {
		Allocation created = reflector(AllocationReflector.class).createFromBitmap(rs, bitmap, mips,
				usage);
		ShadowAllocation shadow = Shadow.extract(created);
		bitmap.getPixels(shadow.pixels(), 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(),
				bitmap.getHeight());
		return created;
	}

	/** Writes the cells into the bitmap as RenderScript does, whether or not it is mutable. */
	@Implementation
	protected void copyTo(Bitmap bitmap) {
		// The order of a pixel's bytes depends on the graphics backend: learn it from a probe pixel
		// of alpha 0xff, red 1, green 2 and blue 3.
		Bitmap probe = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		probe.setPixel(0, 0, 0xff010203);
		ByteBuffer layout = ByteBuffer.allocate(4);
		probe.copyPixelsToBuffer(layout);
		int[] shifts = new int[4];
		for (int i = 0; i < 4; i++) {
			shifts[i] = layout.get(i) == (byte) 0xff ? 24 : (3 - layout.get(i)) * 8;
		}
		// There is no check that the bitmap's size and config match the allocation, whereas
		// Allocation.copyTo throws RSIllegalArgumentException on a mismatch.
		ByteBuffer bytes = ByteBuffer.allocate(pixels().length * 4);
		for (int pixel : pixels) {
			for (int shift : shifts) {
				bytes.put((byte) (pixel >>> shift));
			}
		}
		bytes.rewind();
		bitmap.copyPixelsFromBuffer(bytes);
	}

	@ForType(Allocation.class)
	interface AllocationReflector {

		@Static
		@Direct
		Allocation createFromBitmap(RenderScript rs, Bitmap bitmap, Allocation.MipmapControl mips,
				int usage);
	}
}
