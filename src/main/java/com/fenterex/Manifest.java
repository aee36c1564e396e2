/*
 * Holds the app's custom permission names as string constants for use in code.
 */
package com.fenterex;

public final class Manifest {

	public static final class permission {

		public static final String C2D_MESSAGE = "com.fenterex.permission.C2D_MESSAGE";
		public static final String MAPS_RECEIVE = "com.fenterex.permission.MAPS_RECEIVE";
	}
}
