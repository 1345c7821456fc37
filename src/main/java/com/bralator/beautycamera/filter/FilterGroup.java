/*
 * Common base type for the app's filter chains; adds nothing to GPUImageFilterGroup.
 */
package com.bralator.beautycamera.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

public class FilterGroup extends GPUImageFilterGroup {
}
