/*
 * Holds the 26 capital letters A to Z as one-character strings, in alphabetical order.
 */
package com.obmelio.learnabc.app;

public class ImageAdapter {

	public static final String[] mcharsAll = { "A", "B", "C", "D", "E", "F",
			"G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
			"T", "U", "V", "W", "X", "Y", "Z" };

}
