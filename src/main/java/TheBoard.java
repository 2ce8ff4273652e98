import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * A size by size grid of Points. clone rebuilds a board by replaying its move history.
 */
public class TheBoard implements Cloneable
{
	private Point[][] points;
	/**
	 * Static, so all boards share them. Building a board of a different size changes both for
	 * every existing board, and for Point.neighbours.
	 */
	public static int size;
	public static int edges;
	
	private LinkedHashSet moves = new LinkedHashSet();
	private HashSet groups;
	
	public TheBoard(int board_size)
	{
		size = board_size;
		// The highest index, e.g. 8 on a 9x9 board.
		edges = size - 1;
		points = new Point[size][size];
		for(int i = 0 ; i < size ; i++)
		{
			points[i] = new Point[size];
			for(int j = 0 ; j < size ; j++) points[i][j] = new Point(this, i, j);
		} // for
	}

	public TheBoard(int board_size, String GTPosition)
	{
		size = board_size;
		edges = size - 1;
		points = new Point[size][size];
		for(int i = 0 ; i < size ; i++)
		{
			points[i] = new Point[size];
			for(int j = 0 ; j < size ; j++) points[i][j] = new Point(this, i, j);
		} // for
	}

	/**
	 * Takes 1-based coordinates: (1, 1) becomes points[0][0]. An occupied point throws
	 * InvalidMoveException; coordinates out of range throw ArrayIndexOutOfBoundsException.
	 */
	protected void play(int stone, int x, int y) throws InvalidMoveException
	{
		if (points[--x][--y].isOccupied()) throw new InvalidMoveException();
		play(stone, new BoardMove(x, y));
		// Must follow the stone placement, so the spread uses the new group's liberty count.
		update(x, y);
		StringBuffer board = new StringBuffer();
		bwBoard(board);
		System.err.print(board); 
	}
	
 	/**
 	 * No occupancy check. deepCopy relies on this to replay history. LinkedHashSet keeps the play
 	 * order for that replay.
 	 */
 	private void play(int stone, BoardMove m) throws InvalidMoveException
	{	
        	moves.add(m);
	        points[m.X][m.Y].setStone(stone);
	}

	private  LinkedHashSet getMoves() { return moves; }  
	
	/**
	 * Takes 1-based coordinates and returns a changed clone; this board is untouched. The stone is
	 * not added to the clone's move history, so cloning the result drops it.
	 */
	protected TheBoard consider(int stone, int x, int y)
	{
		//NB Must be a clone!
		TheBoard plyboard = (TheBoard) this.clone();
		x--;
		y--;
		plyboard.getPoint(x, y).setStone(stone);
		return plyboard;
	} // consider
	
	private double dist(int x, int y, int X, int Y)
	{
		int num;
		num = (x-X)^2 + (y-Y)^2;
		return 1.0;
	}
	
	protected void update(int x, int y)
	{
		getPoint(x, y).updateInfluence();
	} // update	
	
	/**
	 * Merged stones share one Group object, so each group enters the set once.
	 */
	private void setGroups()
	{
		groups = new HashSet();
		for(int i = 0 ; i < size ; i++)
		{
			for(int j = 0 ; j < size ; j++)
			{
				if (points[i][j].isOccupied()) groups.add(points[i][j].getGroup());
			} // for
		} // for
		
	} // setGroups
	
	public HashSet groups()
	{
		if (groups == null) setGroups();
		return groups;
	} // groups
	
	/**
	 * Point caches are cleared first. The groups set is then rebuilt from current stones, so only
	 * live groups have their caches cleared. Runs after every setStone.
	 */
	public void clearCalculations()
	{
		for(int i = 0 ; i < size ; i++)
		{
			for(int j = 0 ; j < size ; j++) points[i][j].clearCalculations();
		} //for
		groups = null;
		for(Iterator i = groups().iterator(); i.hasNext(); )
		{
			Group group = (Group) i.next();
			group.clearCalculations();
		} // for
	} // clearCalculations
	
	/**
	 * Returns null rather than throwing for off-board coordinates; the influence sweep loops stop
	 * on that null.
	 */
	protected Point getPoint(int x, int y)
	{
		if (x < 0 || y < 0 || x >= size || y >= size) return null;
		return points[x][y];
		
	} // getPoint
	
	public Point getPoint(Move move)
	{
		return getPoint(move.r.i, move.r.j);
		
	} // getPoint
	
	protected Point getEPoint(int x, int y)
	{  // Returns point East of Point
		x++;
		return points[x][y];
	} // Eindex
	
	protected Point getNPoint(int x, int y)
	{  // Returns point North of Point
		y--;
		return points[x][y];
	} // Nindex
	
	protected Point getSPoint(int x, int y)
	{  // Returns point South of Point
		y++;
		return points[x][y];
	} // Sindex
	
	protected Point getWPoint(int x, int y)
	{  //Returns point West of Point
		x--;
		return points[x][y];
	} // Windex
	
	/**
	 * Rows print from the highest y down with 1-based labels. Columns are labelled from
	 * Move.alphabet, which needs at least size entries.
	 */
	private void bwBoard(StringBuffer response)
	{
		response.append("\n");
		for (int y=edges; y>=0; y--)
		{
			response.append((y+1)+" ");
			for (int x=0; x<size; x++)
			{
				try
				{
					Point p = getPoint(x, y);
					if (p.isOccupied()) response.append(p.getStone()==Stone.BLACK ? "B ":"W ");
					else response.append(". ");
				}
				catch(ArrayIndexOutOfBoundsException e) {e.printStackTrace();}
			}
			response.append("\n");
		}
		response.append("  ");
		for (int x=0; x<size; x++) response.append(Move.alphabet[x]+" ");
		response.append("\n");
	}
	
	/**
	 * Colours are not stored in the history. Each move replays with the colour of the stone at its
	 * point on the board being copied. Influence is not recomputed on the copy.
	 */
	private void deepCopy()
	{
		int stone;
		Point[][] played = points;
		points = new Point[size][size];
		for(int i = 0 ; i < size ; i++)
		{
			points[i] = new Point[size];
			for(int j = 0 ; j < size ; j++) points[i][j] = new Point(this, i, j);
		} // for
		// The iterator is taken before the field is replaced. super.clone leaves the original's
		// set shared, and the replay must fill a new set without touching the original's history.
		Iterator stones = getMoves().iterator();
       		this.moves = new LinkedHashSet();
		while(stones.hasNext())
		{
			BoardMove playedStone = (BoardMove) stones.next();
			stone = played[playedStone.X][playedStone.Y].getStone();
			try {play(stone, playedStone);} catch (InvalidMoveException e) {e.printStackTrace();}
		} // while
		
	} // deepCopy
	
	/**
	 * super.clone shares points and moves with this board; deepCopy replaces both.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		} // try
		catch(CloneNotSupportedException e)
		{
			// TheBoard implements Cloneable, so Object.clone does not throw here.
			System.err.println("This board couldn't clone");
		} // catch
		((TheBoard) o).deepCopy();
		return o;
	} // clone

	/**
	 * The first group found with no liberties loses, and its opponent, the negated colour, is
	 * returned. Returns NO_STONE while every group has a liberty. If several have none, HashSet
	 * order decides.
	 */
	public int whoHasWon()
	{
		for(Iterator i = groups().iterator(); i.hasNext(); )
		{
			Group group = (Group) i.next();
			if (group.getLiberty() == 0) return -group.getColour();
		} // for
		return Stone.NO_STONE;
	} // whoHasWon

	/**
	 * Plays 9x9 from scenarioK, Black first, alternating until a group has no liberties. A null
	 * move passes the turn. Analyser moves are 0-based, hence the +1 for play.
	 */
	public static void main(String[] args)
	{
		int winner = Stone.NO_STONE;
		int colour = Stone.BLACK;
		TheBoard grid = new TheBoard(9);
		scenarioK(grid);
        	while((winner = grid.whoHasWon()) == Stone.NO_STONE)
        	{
        		Analyser analyser = new Analyser(grid);
        		Move move = analyser.getBestMove(colour);
        		if (move != null)
        		{
	        		try {grid.play(colour, move.r.i + 1, move.r.j + 1);} catch (InvalidMoveException e) { e.printStackTrace(); }
        		} // if
        		colour = -colour;
        	} // while
        	System.err.println("The winner is " + (Stone.toString(winner)));
	} // main

	
	/**
	 * The scenarios use 1-based coordinates. The first play on an occupied point throws, and the
	 * rest of that sequence is skipped.
	 */
	private static void scenarioA(TheBoard grid)
	{
	        try {
			grid.play(Stone.BLACK, 6, 5); // Black to play E6
		        grid.play(Stone.WHITE, 1, 1); // All right
		        grid.play(Stone.BLACK, 2, 2); // All right
		        grid.play(Stone.WHITE, 7, 7); // All right
		        grid.play(Stone.BLACK, 4, 4); // All right
		        grid.play(Stone.WHITE, 5, 5); // All right
			grid.play(Stone.BLACK, 6, 6); // Black to play F7
			grid.play(Stone.WHITE, 9, 5); // OK
			grid.play(Stone.BLACK, 4, 6); // Black to play E7
			grid.play(Stone.WHITE, 7, 2); // OK
			grid.play(Stone.BLACK, 5, 4); // Black to play F5
			grid.play(Stone.WHITE, 4, 5); // OK
			grid.play(Stone.BLACK, 3, 5); // Black to play E8
		} // try
		catch( InvalidMoveException e) { e.printStackTrace(); }
	} // scenarioA

	private static void scenarioB(TheBoard grid)
	{
	        try {
			grid.play(Stone.BLACK, 6, 5); // Black to play E6
			grid.play(Stone.WHITE, 2, 3); // All right
			grid.play(Stone.WHITE, 1, 2); // All right
			grid.play(Stone.BLACK, 2, 2); // All right
			grid.play(Stone.WHITE, 7, 7); // All right
			grid.play(Stone.WHITE, 5, 5); // All right
			grid.play(Stone.BLACK, 6, 6); // Black to play F7
			grid.play(Stone.WHITE, 7, 5); // OK
			grid.play(Stone.BLACK, 4, 6); // Black to play E7
			grid.play(Stone.WHITE, 7, 2); // OK
			grid.play(Stone.BLACK, 5, 4); // Black to play F5
			grid.play(Stone.WHITE, 4, 5); // OK
			grid.play(Stone.BLACK, 3, 4); // Black to play D6
			grid.play(Stone.WHITE, 4, 5); // OK
			grid.play(Stone.BLACK, 3, 6); // Black to play D7
		} // try
		catch(InvalidMoveException e) { e.printStackTrace(); }
	} // scenarioB


	private static void scenarioD(TheBoard grid)
	{
	        try {
			grid.play(Stone.BLACK, 4, 4); // Check Influence
			grid.play(Stone.BLACK, 5, 4); // Check Influence
			grid.play(Stone.BLACK, 7, 4); // Check Influence
			grid.play(Stone.BLACK, 4, 6); // Check Influence
			grid.play(Stone.BLACK, 5, 6); // Check Influence
			grid.play(Stone.BLACK, 6, 6); // Check Influence
			grid.play(Stone.WHITE, 4, 5); // Check Influence
			grid.play(Stone.WHITE, 5, 5); // Check Influence
			grid.play(Stone.WHITE, 6, 5); // Check Influence
			grid.play(Stone.WHITE, 7, 6); // Check Influence
			grid.play(Stone.WHITE, 7, 7); // Check Influence
		} // try
		catch (InvalidMoveException e) { e.printStackTrace(); }
	} // scenarioD

	private static void scenarioE(TheBoard grid)
	{
	        try {
			grid.play(Stone.WHITE, 2, 2); // Check capture
			grid.play(Stone.BLACK, 4, 3); // Check not capture
			grid.play(Stone.BLACK, 2, 4); // Check capture
			grid.play(Stone.BLACK, 3, 4); // Check capture
			grid.play(Stone.BLACK, 4, 4); // Check capture
			grid.play(Stone.WHITE, 5, 4); // Check capture
			grid.play(Stone.WHITE, 6, 4); // Check capture
			grid.play(Stone.WHITE, 1, 5); // Check capture
			grid.play(Stone.WHITE, 2, 5); // Check capture
			grid.play(Stone.WHITE, 3, 5); // Check capture
			grid.play(Stone.WHITE, 4, 5); // Check capture
			grid.play(Stone.BLACK, 5, 5); // Check out of bounds
			grid.play(Stone.BLACK, 2, 6); // Check capture
			grid.play(Stone.BLACK, 4, 6); // Check capture
		} // try
		catch (InvalidMoveException e) { e.printStackTrace(); }
	} // scenarioE

	private static void scenarioF(TheBoard grid)
	{
	        try {
			grid.play(Stone.BLACK, 3, 2); // Check something
			grid.play(Stone.WHITE, 1, 3); // Check something
			grid.play(Stone.WHITE, 2, 3); // Check capture
			grid.play(Stone.BLACK, 3, 3); // Check capture
			grid.play(Stone.WHITE, 4, 3); // Check something
			grid.play(Stone.BLACK, 1, 4); // Check not capture
			grid.play(Stone.BLACK, 2, 4); // Check capture
		} // try
		catch (InvalidMoveException e) { e.printStackTrace(); }
	} // scenarioF

	private static void scenarioG(TheBoard grid)
	{
	        try {
			grid.play(Stone.BLACK, 3, 3);
			grid.play(Stone.BLACK, 4, 2); 
			grid.play(Stone.BLACK, 5, 2); 
			grid.play(Stone.BLACK, 6, 3); 
			grid.play(Stone.BLACK, 7, 3); 
			grid.play(Stone.BLACK, 8, 4); 
			grid.play(Stone.BLACK, 7, 5); 
			grid.play(Stone.WHITE, 4, 3); // Check capture
			grid.play(Stone.WHITE, 5, 3); // Check capture
			grid.play(Stone.WHITE, 6, 4); // Check capture
			grid.play(Stone.WHITE, 7, 4); // Check capture
		} // try
		catch (InvalidMoveException e) { e.printStackTrace(); }
	} // scenarioG

	private static void scenarioH(TheBoard grid)
	{
	        try {
			grid.play(Stone.BLACK, 1, 3); // Check corner influence
			grid.play(Stone.WHITE, 1, 4); // Check capture;
		} // try
		catch (InvalidMoveException e) { e.printStackTrace(); }
	} // scenarioH

	private static void scenarioI(TheBoard grid)
	{
	        try {
			grid.play(Stone.WHITE, 4, 1); // Check group join
			grid.play(Stone.WHITE, 3, 2); // Check group join
			grid.play(Stone.WHITE, 4, 2); // Check group join
			grid.play(Stone.WHITE, 1, 3); // Check group join
			grid.play(Stone.WHITE, 2, 3); // Check group join
			grid.play(Stone.WHITE, 3, 3); // Check group join
			grid.play(Stone.WHITE, 1, 4); // Check group join
			grid.play(Stone.BLACK, 5, 1); // Check group join
			grid.play(Stone.BLACK, 5, 2); // Check group join
			grid.play(Stone.BLACK, 4, 3); // Check group join
			grid.play(Stone.BLACK, 4, 4); // Check group join
			grid.play(Stone.BLACK, 3, 4); // Check group join
			grid.play(Stone.BLACK, 2, 4); // Check group join
			grid.play(Stone.BLACK, 1, 5); // Check group join
		} // try
		catch (InvalidMoveException e) { e.printStackTrace(); }
	} // scenarioI

	private static void scenarioJ(TheBoard grid)
	{
	        try {
			grid.play(Stone.WHITE, 2, 1); // Check group join
			grid.play(Stone.WHITE, 2, 2); // Check group join
			grid.play(Stone.BLACK, 4, 1); // Check group join
			grid.play(Stone.BLACK, 4, 2); // Check group join
			grid.play(Stone.BLACK, 3, 2); // Check group join
			grid.play(Stone.BLACK, 3, 3); // Check group join
			grid.play(Stone.BLACK, 2, 3); // Check group join
			grid.play(Stone.BLACK, 1, 3); // Check group join
			grid.play(Stone.BLACK, 1, 2); // Check group join
		} // try
		catch (InvalidMoveException e) { e.printStackTrace(); }
	} // scenarioJ

	private static void scenarioK(TheBoard grid)
	{
	        try {
			grid.play(Stone.BLACK, 1, 6); // Check group isolation
			grid.play(Stone.BLACK, 2, 6); // Check group isolation
			grid.play(Stone.BLACK, 3, 6); // Check group isolation
			grid.play(Stone.BLACK, 4, 6); // Check group isolation
			grid.play(Stone.BLACK, 5, 6); // Check group isolation
			grid.play(Stone.BLACK, 6, 6); // Check group isolation
			grid.play(Stone.BLACK, 6, 7); // Check group join
			grid.play(Stone.BLACK, 6, 8); // Check group isolation
			grid.play(Stone.BLACK, 4, 7); // Check group join
			grid.play(Stone.WHITE, 2, 7); // Check group isolation
			grid.play(Stone.WHITE, 3, 7); // Check group join
			grid.play(Stone.WHITE, 5, 7); // Check group join
			grid.play(Stone.WHITE, 4, 8); // Check group join
			grid.play(Stone.WHITE, 5, 8); // Check group Join
		} // try
		catch (InvalidMoveException e) { e.printStackTrace(); }
	} // scenarioK

	private static void scenarioL(TheBoard grid)
	{
	        try {
			grid.play(Stone.BLACK, 5, 1);
			grid.play(Stone.BLACK, 6, 2); 
			grid.play(Stone.WHITE, 6, 1); 
			grid.play(Stone.WHITE, 7, 1); 
		} // try
		catch (InvalidMoveException e) { e.printStackTrace(); }
	} // scenarioL

	private static void scenarioC(TheBoard grid)
	{
	    try
	    {
			grid.play(Stone.BLACK, 6, 4); // Black to play E6
			grid.play(Stone.WHITE, 1, 1); // All right
			grid.play(Stone.BLACK, 2, 2); // All right
			grid.play(Stone.WHITE, 7, 7); // All right
			grid.play(Stone.BLACK, 4, 4); // All right
			grid.play(Stone.WHITE, 5, 5); // All right
			grid.play(Stone.BLACK, 7, 5); // Black to play F7
			grid.play(Stone.WHITE, 6, 6); // OK
			grid.play(Stone.BLACK, 4, 6); // Black to play E7
			grid.play(Stone.WHITE, 7, 2); // OK
			grid.play(Stone.BLACK, 5, 4); // Black to play F5
			grid.play(Stone.WHITE, 4, 5); // OK
			grid.play(Stone.BLACK, 3, 4); // Black to play E8
			grid.play(Stone.WHITE, 4, 5); // OK
			grid.play(Stone.BLACK, 3, 6); // Black to play E8
			grid.play(Stone.WHITE, 3, 5); // OK
	    } // try
	    catch (InvalidMoveException e) { e.printStackTrace(); }
	} // scenarioC
	
	/**
	 * Drops only the last entry of the move history; the stone stays on the board. With no moves,
	 * Iterator.remove throws IllegalStateException.
	 */
	protected void reMove()
	{
		Iterator i = moves.iterator();
		while (i.hasNext())
		{
			i.next();
		} // while
		i.remove();
	} // reMove

	/**
	 * Prints B for positive influence, W for negative and a dot for exactly zero. Occupied points
	 * show their own colour through their ±1 value.
	 */
	protected void infbwBoard(StringBuffer response)
	{
		response.append("\n");
		for (int y=edges; y>=0; y--)
		{
			for (int x=0; x<size; x++)
			{
				try
				{
					Point p = getPoint(x, y);
					response.append(p.getInfluence() == 0.0 ? ". ":p.getInfluence() > 0.0 ? "B ":"W ");
				}
				catch(ArrayIndexOutOfBoundsException e) {}
			}
			response.append("\n");
		}
	}
	
} // TheBoard
