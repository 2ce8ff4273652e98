/**
 * Holds one influence value per compass direction, indexed by the NORTH to WEST constants.
 * setInfluence overwrites a single slot, getInfluence sums all four, and toString lays the values
 * out as a compass.
 */
class PointInfluenceConnections
{
	public static final int NORTH = 0;
	public static final int EAST = 1;
	public static final int SOUTH = 2;
	public static final int WEST = 3;
	public static final int NUM_CONNECTIONS = 4;
	private double[] influence = new double[NUM_CONNECTIONS];

	public String toString()
	{
		return "\n\t^ " + influence[PointInfluenceConnections.NORTH] + "\n" +
		influence[PointInfluenceConnections.WEST] + " < > " +
		influence[PointInfluenceConnections.EAST] + "\n\tv " +
		influence[PointInfluenceConnections.SOUTH];
	}
	
	public void setInfluence(int pointConnect, double inf)
	{
		influence[pointConnect] = inf;
	} // setInfluence
	
	public double getInfluence()
	{
		double inf = 0;
		for (int i=0; i<NUM_CONNECTIONS; i++) inf += influence[i];
		return inf;
	} // getInfluence

} // PointInfluenceConnections
