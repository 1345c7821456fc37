/*
 * Callbacks from FilterItemSelectListener. isSelectionBlocked is checked before any tap is
 * handled.
 */
package com.bralator.beautycamera.ui;

public interface FilterListener {
void onSelectedItemClick();
void onItemSelected(int index);
boolean isSelectionBlocked();
}
