// Stand-in for HorizontalVariableListView's item click listener (obfuscated name t)
package com.bralator.beautycamera.hlist.widget;

public interface t {
	void a(int position);
}
