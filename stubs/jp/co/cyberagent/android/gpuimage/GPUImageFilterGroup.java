// Stand-in for GPUImageFilterGroup: the list of child filters
package jp.co.cyberagent.android.gpuimage;

import java.util.ArrayList;
import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {
	private final List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();

	public void addFilter(GPUImageFilter filter) {
		this.filters.add(filter);
	}

	public List<GPUImageFilter> getFilters() {
		return this.filters;
	}

	// The children with nested groups flattened, in drawing order
	public List<GPUImageFilter> getMergedFilters() {
		List<GPUImageFilter> merged = new ArrayList<GPUImageFilter>();
		for (GPUImageFilter filter : this.filters) {
			if (filter instanceof GPUImageFilterGroup) {
				merged.addAll(((GPUImageFilterGroup) filter).getMergedFilters());
			} else {
				merged.add(filter);
			}
		}
		return merged;
	}
}
