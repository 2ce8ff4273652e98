package dks0617;

/**
 * Liberty count by location: off the grid 0, corner 2, edge 3, interior 4.
 */
abstract class TopologyLiberties {
	public static final int VOID = 0;	// borders off the edge of the grid
	public static final int CORNER = 2;	// the very 4 corners
	public static final int EDGE = 3;	// the very 4 edges
	public static final int MID_BOARD = 4; // all other non-edge and non-corner
	
	
	private TopologyLiberties () {}
	
}
