// Stand-in for Google Analytics StandardExceptionParser
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.Collection;

public class StandardExceptionParser {
	/**
	 * Packages ignored; the library prefers their frames, this stub takes the top frame.
	 */
	public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
	}

	// "Type (@Class:method:line) {thread}" from the root cause's top frame
	public String getDescription(String threadName, Throwable throwable) {
		Throwable cause = throwable;
		while (cause.getCause() != null) {
			cause = cause.getCause();
		}
		StringBuilder description = new StringBuilder(cause.getClass().getSimpleName());
		StackTraceElement[] trace = cause.getStackTrace();
		if (trace.length > 0) {
			description.append(" (@").append(trace[0].getClassName()).append(':').append(trace[0].getMethodName()).append(':').append(trace[0].getLineNumber()).append(')');
		}
		return description.append(" {").append(threadName).append('}').toString();
	}
}
