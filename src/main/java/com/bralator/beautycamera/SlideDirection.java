/*
 * Horizontal swipe directions set by the result page's swipe listener.
 */
package com.bralator.beautycamera;

enum SlideDirection {
	SLIDE_LEFT,
	SLIDE_RIGHT;
}
