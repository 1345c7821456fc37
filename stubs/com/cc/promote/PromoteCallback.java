// Stand-in for com.cc.promote PromoteCallback (exit promotion callbacks)
package com.cc.promote;

public interface PromoteCallback {
	void onExit();

	void onPromoteClick(String promoteId);
}
