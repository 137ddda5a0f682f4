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

	@Implementation
	protected void copyTo(Bitmap bitmap) {
		bitmap.setPixels(pixels(), 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(),
				bitmap.getHeight());
	}

	@ForType(Allocation.class)
	interface AllocationReflector {

		@Static
		@Direct
		Allocation createFromBitmap(RenderScript rs, Bitmap bitmap, Allocation.MipmapControl mips,
				int usage);
	}
}
