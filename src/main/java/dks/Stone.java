/*
 * Colour codes, which also serve as the indexes 0 to 2 of Point's per-colour arrays.
 */
package dks;

public class Stone {
	public static final int WHITE = 1;
	public static final int NO_STONE = 0;
	public static final int BLACK = 2;
	
	private Stone() {
	}
}
