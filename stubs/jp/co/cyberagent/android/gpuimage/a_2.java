// Stand-in for GPUImage's off-screen renderer (obfuscated name a_2)
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;

public class a_2 extends GPUImage {
	public a_2(Context context) {
		super(context);
	}
}
