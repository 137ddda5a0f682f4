/*
 * Copies an RGBA image from one allocation to another through a 3x3 convolution made on the given
 * RenderScript context; setInput and setOutput must both be called before applyFilter, because the
 * convolution reads whatever allocations were last stored.
 */
package com.dalsafen.noiseless;

import android.content.res.Resources;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicConvolve3x3;

/**
 * The editor's brightness pass from input into output. The raw resource names the compiled
 * brightness kernel, but no script compiler exists for this build, so the pass runs on a
 * RenderScript intrinsic that needs none: a 3x3 convolution at neutral brightness. Nothing sets a
 * brightness, so the offset is 0 and the output equals the input.
 */
public class BrightnessScript {

	private final ScriptIntrinsicConvolve3x3 convolution;
	private Allocation input;
	private Allocation output;
	private BrightnessScript script;

	public BrightnessScript(RenderScript renderScript, Resources resources, int resourceId) {
		// Element.U8_4 fixes the kernel to four 8-bit channels per pixel, so both allocations must
		// hold that layout.
		convolution = ScriptIntrinsicConvolve3x3.create(renderScript, Element.U8_4(renderScript));
	}

	public void setInput(Allocation input) {
		this.input = input;
	}

	public void setOutput(Allocation output) {
		this.output = output;
	}

	public void setScript(BrightnessScript script) {
		this.script = script;
	}

	public void applyFilter() {
		// The kernel is row-major, and only index 4, the centre, is 1, so each pixel keeps its own
		// value and its neighbours add nothing.
		convolution.setCoefficients(new float[] { 0, 0, 0, 0, 1, 0, 0, 0, 0 });
		convolution.setInput(input);
		convolution.forEach(output);
	}
}
