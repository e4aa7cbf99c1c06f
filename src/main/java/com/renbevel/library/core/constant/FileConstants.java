package com.renbevel.library.core.constant;

/**
 * Folders under the app's files dir.
 */
public class FileConstants {
	/** Cached plate list responses (PlateListParser). */
	public static final String XML_DIR = "/xml/";
}
