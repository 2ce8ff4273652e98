/*
 * Colour constants and helpers; WHITE -1 and BLACK 1 let negation swap sides.
 */
package dks0617;

abstract class Stone {
	/* Data */
	public final static int WHITE = -1;
	public final static int NO_STONE = 0;
	public final static int BLACK = 1;
	
	/* Methods */
	private Stone () {}
	
	public static String toString (int stone) {
		switch (stone) {
			case WHITE:
				return "WHITE";
			case NO_STONE:
				return "NONE";
			case BLACK:
				return "BLACK";
		}
		return "UNKNOWN";
	}
	
	/**
	 * Maps colours to array slots 0 and 1; NO_STONE and unknown values give -1.
	 */
	public static int index (int stone) {
		switch (stone) {
			case WHITE:
				return 0;
			case NO_STONE:
				return -1;
			case BLACK:
				return 1;
		}
		return -1;
	}
}
