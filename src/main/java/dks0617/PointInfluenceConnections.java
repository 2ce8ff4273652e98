/*
 * Stores four directional influence values for one point, indexed by the NORTH to WEST constants;
 * setInfluence overwrites one slot and getInfluence returns the sum of all four.
 */
package dks0617;

class PointInfluenceConnections {

	public static final int NORTH = 0;
	public static final int EAST = 1;
	public static final int SOUTH = 2;
	public static final int WEST = 3;
	public static final int NUM_CONNECTIONS = 4;
	
	private double influence[] = {0, 0, 0, 0};
	
	public String toString () {
		return "\n\t^ "+influence[NORTH]+"\n"+influence[WEST]+" < > "+influence[EAST]+"\n\tv "+influence[SOUTH];
	}

	public void setInfluence (int pointConnect, double inf) {
		influence[pointConnect] = inf;
	}
	
	public double getInfluence () {
		double inf = 0.0f;
		for (int i = 0; i < NUM_CONNECTIONS; i++) {
			inf += influence[i];
		}
		return inf;
	}
}
