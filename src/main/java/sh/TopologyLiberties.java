/*
 * On-board orthogonal neighbour counts per position kind; VOID is the value before Point assigns
 * one.
 */
package sh;

final class TopologyLiberties
{
	public final static int VOID = 0;
	public final static int CORNER = 2;
	public final static int EDGE = 3;
	public final static int MID_BOARD = 4;
	
	private TopologyLiberties()
	{
		
	}
}
