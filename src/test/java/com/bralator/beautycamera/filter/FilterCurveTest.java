/*
 * Checks the curve-based lookup filter and the filter factory. acv builds an in-memory curve file
 * with version 1 in front and records when the filter closes it. The first test reads each
 * channel's curve back as output minus input; the second matches each factory position against the
 * filter name list.
 */
package com.bralator.beautycamera.filter;

import static org.junit.Assert.*;

import android.content.Context;

import com.bralator.beautycamera.R;
import com.bralator.beautycamera.thumbnail.FilterFactory;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterCurveTest {
	/**
	 * Set when the filter closes a stream made by acv.
	 */
	boolean closed;

	// .acv: version, curve count, then per curve its point count and (output, input) pairs
	ByteArrayInputStream acv(int... shorts) {
		// Two bytes per short plus two for the leading version; ByteBuffer writes big-endian by
		// default.
		ByteBuffer b = ByteBuffer.allocate(2 * shorts.length + 2).putShort((short) 1);
		for (int s : shorts) b.putShort((short) s);
		return new ByteArrayInputStream(b.array()) {
			public void close() {
				closed = true;
			}
		};
	}

	@Test
	public void curveFileGivesEachChannelItsSpline() {
		LookupFilter f = new LookupFilter();
		f.setFromCurveFile(acv(4,
				2, 64, 0, 255, 255,            // composite: 0 -> 64, 255 -> 255
				2, 128, 255, 0, 0,             // red, right to left: 255 -> 128
				2, 32, 64, 224, 192,           // green: flat below 64 and above 192
				3, 0, 0, 192, 128, 255, 255)); // blue: through 128 -> 192
		assertTrue(closed);
		// Composite maps 0 to 64, and 100 lies on the line from (0, 64) to (255, 255): 64 + 191 *
		// 100 / 255 ≈ 138.9 rounds to 139, offset 39.
		assertEquals(64, f.rgbCompositeCurve.get(0), 0);
		assertEquals(Math.round(64 + 191 * 100 / 255f) - 100, f.rgbCompositeCurve.get(100), 0);
		assertEquals(0, f.redCurve.get(0), 0);
		assertEquals(128 - 255, f.redCurve.get(255), 0);
		assertEquals(32, f.greenCurve.get(0), 0);
		assertEquals(224 - 255, f.greenCurve.get(255), 0);
		assertEquals(64, f.blueCurve.get(128), 0);
		// Blue may drop by at most 1 from one input to the next, allowing for rounding.
		for (int i = 1; i < 256; i++) assertTrue(1 + f.blueCurve.get(i) >= f.blueCurve.get(i - 1));

		LookupFilter cut = new LookupFilter();
		// The file ends partway through the first curve; whatever is kept, the composite and red
		// offsets must cancel at every input.
		cut.setFromCurveFile(acv(4, 2, 0, 0, 255));
		for (int i = 0; i < 256; i++) assertEquals(0, cut.rgbCompositeCurve.get(i) + cut.redCurve.get(i), 0);
	}

	@Test
	public void factoryBuildsTheNamedFilterForEachPosition() {
		Context c = RuntimeEnvironment.getApplication();
		String[] names = c.getResources().getStringArray(R.array.filter_names);
		// 21 names: position 0 gives the plain base filter, 1 to 20 a group whose class name
		// contains the name and which merges a lookup filter, and 21, one past the end, gives
		// null.
		assertEquals(21, names.length);
		FilterFactory factory = new FilterFactory(c);
		assertEquals(GPUImageFilter.class, factory.createFilter((byte) 0, 80, 60).getClass());
		for (int i = 1; i < 21; i++) {
			GPUImageFilter f = factory.createFilter((byte) i, 80, 60);
			assertTrue(names[i], f.getClass().getSimpleName().contains(names[i]));
			assertTrue(names[i], ((FilterGroup) f).getMergedFilters().stream().anyMatch(x -> x instanceof LookupFilter));
		}
		assertNull(factory.createFilter((byte) 21, 80, 60));
	}
}
