// Stand-in for GPUImage's draw callback (obfuscated name w): a() before, b() after each render
package jp.co.cyberagent.android.gpuimage;

public interface w {
	void a();

	void b();
}
