/*
 * Host stand-in: computes RenderScript's 3x3 convolution for real (Robolectric runs it as a
 * no-op), on the pixels that ShadowAllocation keeps: each RGBA channel, with edge pixels repeated
 * past the border, rounded and clamped to 0..255.
 */
package com.dalsafen.host;

import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicConvolve3x3;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

@Implements(ScriptIntrinsicConvolve3x3.class)
public class ShadowConvolve3x3 {

	@RealObject
	private ScriptIntrinsicConvolve3x3 script;

	@Implementation
	protected void forEach(Allocation output) {
		Allocation input = ReflectionHelpers.getField(script, "mInput");
		float[] kernel = ReflectionHelpers.getField(script, "mValues");
		int width = input.getType().getX();
		int height = input.getType().getY();
		// The whole output is computed before forEach returns, whereas RenderScript queues a
		// kernel launch and runs it asynchronously.
		int[] source = ((ShadowAllocation) Shadow.extract(input)).pixels().clone();
		int[] target = ((ShadowAllocation) Shadow.extract(output)).pixels();
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int pixel = 0;
				for (int shift = 0; shift < 32; shift += 8) {
					float sum = 0;
					for (int k = 0; k < 9; k++) {
						int sx = Math.min(Math.max(x + k % 3 - 1, 0), width - 1);
						int sy = Math.min(Math.max(y + k / 3 - 1, 0), height - 1);
						sum += kernel[k] * (source[sy * width + sx] >>> shift & 0xff);
					}
					pixel |= Math.min(Math.max(Math.round(sum), 0), 255) << shift;
				}
				target[y * width + x] = pixel;
			}
		}
	}
}
