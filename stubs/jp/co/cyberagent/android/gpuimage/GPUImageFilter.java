// Stand-in for GPUImageFilter: keeps the shaders, never compiles or runs them
package jp.co.cyberagent.android.gpuimage;

import java.util.LinkedList;

public class GPUImageFilter {
	public static final String NO_FILTER_VERTEX_SHADER = "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n\nvarying vec2 textureCoordinate;\n\nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}";
	public static final String NO_FILTER_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n\nuniform sampler2D inputImageTexture;\n\nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}";

	private final String vertexShader;
	private final String fragmentShader;
	private final LinkedList<Runnable> runOnDraw = new LinkedList<Runnable>();
	private int programId;

	public GPUImageFilter() {
		this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
	}

	public GPUImageFilter(String vertexShader, String fragmentShader) {
		this.vertexShader = vertexShader;
		this.fragmentShader = fragmentShader;
	}

	// Program id: no program is ever built here
	public int getProgram() {
		return this.programId;
	}

	// GL hooks: no GL context here, so they do nothing
	public void onInit() {
	}

	public void onInitialized() {
	}

	public void onDestroy() {
	}

	public void onOutputSizeChanged(int width, int height) {
	}

	protected void onDrawArraysPre() {
	}

	/**
	 * These setters drop their values, while GPUImageFilter queues them for the next draw.
	 */
	public void setFloat(int location, float value) {
	}

	protected void setUniformMatrix3f(int location, float[] matrix) {
	}

	// Queued for a draw that never comes
	protected void runOnDraw(Runnable runnable) {
		synchronized (this.runOnDraw) {
			this.runOnDraw.addLast(runnable);
		}
	}
}
