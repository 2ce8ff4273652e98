/*
 * Neighbour counts for corner, edge and interior points; Point's constructor assigns these by
 * coordinate.
 */
package dks;

abstract class TopologyLiberties {
	public static final int VOID = 0;
	public static final int CORNER = 2;
	public static final int EDGE = 3;
	public static final int MID_BOARD = 4;
	
	private TopologyLiberties() {
	}
}
