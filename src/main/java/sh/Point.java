/*
 * Board intersection holding its stone, topology kind, liberties and influence; run recomputes its
 * liberties through the shared board, and construction reads TheBoard.edges, which must already be
 * set.
 */
package sh;

public class Point implements Runnable
{
	protected int topology = TopologyLiberties.VOID;
	protected int liberties = 0;
	protected double influence = 0;
	protected int occupied = Stone.NO_STONE;
	/**
	 * Static, so all points report to the last board built.
	 */
	private static TheBoard theBoard;
	private int i;
	private int j;
	private Group group = null;
	
	
	protected static void setTheBoard(TheBoard b)
	{
		theBoard = b;
	}
	
	public void run()
	{
		theBoard.update(i,j);
	}
	
	public int getStone()
	{
		return occupied;
	}
	
	public boolean isOccupied()
	{
		if(occupied != Stone.NO_STONE)
		{
			return true;
		}
		return false;
	}
	
	public void setLiberty(int l)
	{
		// E.g. mid-board 4 minus one occupied neighbour gives 3.
		liberties = topology - l;
	}
	
	public void setStone(int s)
	{
		occupied = s;
	}
	
	public void setTopology(int t)
	{
		topology = t;
	}
	
	public Point(int x, int y)
	{
		// Within range, a coordinate divisible by edges is 0 or edges; with edges 8, (4,4) is
		// mid-board, (0,8) a corner and (0,4) an edge.
		if (x % TheBoard.edges != 0 && y % TheBoard.edges != 0)
		{
			setTopology(TopologyLiberties.MID_BOARD);
		}
		else if (x % TheBoard.edges == 0 && y % TheBoard.edges == 0)
		{
			setTopology(TopologyLiberties.CORNER);
		}
		else
		{
			setTopology(TopologyLiberties.EDGE);
		}
		i = x;
		j = y;
		group = new Group(this);
	}
	
	public void setInfluence(double inf)
	{
		System.out.println("( " + i + " , " + j + " )");
		influence = inf;
	}

}
