/*
 * Mutable width and height pair returned by BitmapUtil.getImageSize; the no-argument constructor
 * leaves both at 0.
 */
package com.bralator.beautycamera.imageshare;

public final class ImageSize {
	
	public ImageSize() {
	}
	
	public ImageSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
	
	private int width;
	private int height;
	
	public int getWidth() {
		return width;
	}
	
	public void setWidth(int width) {
		this.width = width;
	}
	
	public int getHeight() {
		return height;
	}
	
	public void setHeight(int height) {
		this.height = height;
	}
	
}
