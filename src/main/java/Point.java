/*
 * Models one intersection of a Go-style board: its colour, its orthogonal neighbours, the group of
 * connected same-colour stones it belongs to, and a record of directional influence. The neighbour
 * set is built once from the board's static size. The empty-neighbour set and the liberty-strength
 * figures are cached lazily and dropped by clearCalculations, which setStone triggers across the
 * whole board after each placement. Placing a stone builds a fresh Group and absorbs adjacent
 * same-colour groups into it. updateInfluence spreads a signed value, the group's liberty count
 * times the colour, along four axis offsets, halving it at each step sideways.
 */
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class Point
{
	/**
	 * Orthogonally adjacent points, built on the first call to neighbours() and never reset,
	 * because the layout does not change.
	 */
	private HashSet neighbours = null;
	/**
	 * Cache from an adjacent group to its liberty strength, filled for every adjacent group at
	 * once; null means not yet computed.
	 */
	private HashMap libertyStrengthGroup = null;
	/**
	 * Cache indexed by Stone.index: slot 0 is white, slot 1 is black.
	 */
	private int[] libertyStrength = null;
	private HashSet haloLiberties = null;
	private PointInfluenceConnections influence = new PointInfluenceConnections();
	/**
	 * Colour as a Stone constant: -1 white, 0 empty, 1 black.
	 */
	private int occupied = Stone.NO_STONE;
	private TheBoard theBoard;
	private Position r = new Position();
	private Group group = null;

	public String toString()
	{
		// Coordinates are shown one-based, so the stored (0,0) prints as ( 1 , 1 ).
		return	"( " + 
			(r.i + 1) + 
			" , " + 
			(r.j + 1) + 
			" ) = " + 
			(getStone() == Stone.NO_STONE? 
				"EMPTY" : 
				(getStone() == Stone.BLACK ? "Black" : "White"));
	} // ToString()
	
	protected void setTheBoard(TheBoard b)
	{
		theBoard = b;
	} // setBoard
	
	public int getStone()
	{
		return occupied;
	}
	public Position getPosition()
	{
		return r;
	} // getPosition	
	public boolean isOccupied()
	{
		if (occupied != Stone.NO_STONE) return true;
		return false;
	} // isOccupied	
	public int getLiberty()
	{
		// Counts the empty neighbours of this point alone, unlike getGroupLiberty, which asks the
		// whole group.
		return haloLiberties().size();
	} // getLiberty
	public int getGroupLiberty() { return group.getLiberty(); } // getGroupLiberty	
	public Group getGroup()
	{
		return group;
	}

	public int getConnectionStrength(int colour)
	{
		int connectionStrength = 0;
		// Passing NO_STONE counts the empty neighbours instead.
		for(Iterator i = neighbours().iterator(); i.hasNext(); )
		{
			Point point = (Point) i.next();
			if (point.occupied == colour) connectionStrength++;
		} // for
		return connectionStrength;
	} // getConnectionStrength

	public int libertyStrength(AbstractGroup neighbourGroup)
	{
		// The first call computes strengths for every occupied neighbour's group; later calls only
		// look up, until clearCalculations nulls the map.
		if (libertyStrengthGroup == null)
		{
			libertyStrengthGroup = new HashMap();
			for(Iterator i = neighbours().iterator(); i.hasNext(); )
			{
				Point neighbour = (Point) i.next();
				if (neighbour.isOccupied())
				{
					Group group = neighbour.group;
					int strength = getLibertyStrength(group);
					libertyStrengthGroup.put(group, new Integer(strength));
				} // if
			} // for
		} // if
		Integer value = (Integer) libertyStrengthGroup.get(neighbourGroup);
		if (value != null) return value.intValue();
		// -999 marks a group that does not touch this point, the same sentinel that
		// getLibertyStrength returns.
		return -999;
	} // libertyStrength
	
	public int libertyStrength(int colour)
	{
		if (libertyStrength == null)
		{
			libertyStrength = new int[2];
			libertyStrength[Stone.index(Stone.BLACK)] = getLibertyStrength(Stone.BLACK);
			libertyStrength[Stone.index(Stone.WHITE)] = getLibertyStrength(Stone.WHITE);
		} // if
		return libertyStrength[Stone.index(colour)];
	} // libertyStrength

	public int getLibertiesAfterMove(int colour)
	{
		// Only the first same-colour neighbour found is used; when several touch, HashSet
		// iteration order decides which one.
		for(Iterator i = neighbours().iterator(); i.hasNext(); )
		{
			Point neighbour = (Point) i.next();
			if (neighbour.getStone() == colour)
			{
				Group group = neighbour.getGroup();
				return libertyStrength(group) + group.getLiberty();
			} // if
		} // for
		// With no friendly neighbour, the stone would stand alone, with this point's empty
		// neighbours as its liberties.
		return getLiberty();
	} // getLibertiesAfterMove

	private int getLibertyStrength(Group neighbourGroup)
	{
		boolean isValid = false; // Must be a neighbour
		for(Iterator i = neighbours().iterator(); i.hasNext(); )
		{
			Point neighbour = (Point) i.next();
			if (neighbour.group == neighbourGroup)
			{
				isValid = true;
				break;
			} // if
		} // for
		if (!isValid) return -999;

		// Pools this point's empty neighbours with the liberties of the other same-colour groups
		// the stone would join, then removes those the target group already has, so that only new
		// liberties remain; one is subtracted from the count.
		int colour = neighbourGroup.getColour();
		HashSet libertyStrengthSet = new HashSet(haloLiberties());
		for(Iterator i = neighbours().iterator(); i.hasNext(); )
		{
			Point neighbour = (Point) i.next();
			if (neighbour.isOccupied())
			{
				if (neighbour.occupied == colour && neighbour.group != neighbourGroup)
				{
					libertyStrengthSet.addAll(neighbour.group.haloLiberties());
				} // if
			} // if
		} // for
		libertyStrengthSet.removeAll(neighbourGroup.haloLiberties());
		return libertyStrengthSet.size() - 1;
	} // getLibertyStrength
	
	private int getLibertyStrength(int colour)
	{
		// Example: a point with four empty neighbours and no adjacent stone of the colour gives a
		// set of 4 and returns 3; liberties shared with touching groups of that colour are removed
		// first.
		HashSet libertyStrengthSet = new HashSet(haloLiberties());
		for(Iterator i = neighbours().iterator(); i.hasNext(); )
		{
			Point neighbour = (Point) i.next();
			if (neighbour.isOccupied())
			{
				if (neighbour.occupied == colour)
				{
					libertyStrengthSet.removeAll(neighbour.group.haloLiberties());
				} // if
			} // if
		} // for
		return libertyStrengthSet.size() - 1;
	} // getLibertyStrength
	
	private void addNeighbour(int x, int y)
	{
		Point connectingPoint = theBoard.getPoint(x,y);
		neighbours.add(connectingPoint);
	} // addNeighbour

	public HashSet neighbours()
	{
		if (neighbours != null) return neighbours;
		neighbours = new HashSet();
		// Edge points get three neighbours and corner points two.
		if (r.i < TheBoard.size - 1) addNeighbour(r.i + 1, r.j);
		if (r.j < TheBoard.size - 1) addNeighbour(r.i, r.j + 1);
		if (r.i > 0) addNeighbour(r.i - 1, r.j);
		if (r.j > 0) addNeighbour(r.i, r.j - 1);
		return neighbours;
	} // neighbours
	
	public HashSet haloLiberties()
	{
		if (haloLiberties != null) return haloLiberties;
		haloLiberties = new HashSet();
		for(Iterator i = neighbours().iterator(); i.hasNext(); )
		{
			Point pt = (Point) i.next();
			if (!pt.isOccupied()) haloLiberties.add(pt);
		} // for
		return haloLiberties;
	} // haloLiberties
	
	public void setStone(int s)
	{
		occupied = s;
		setGroup();
		// The clear runs after the group is rebuilt, because TheBoard.clearCalculations rebuilds
		// its group set from each point's getGroup.
		theBoard.clearCalculations();
	} // setStone

	private Group setGroup()
	{
		group = new Group(this); // New stone (so in contact with at least one liberty!)
		// Fewer empty neighbours than neighbours means at least one is occupied, so a merge may be
		// needed.
		if (getLiberty() < neighbours().size()) // Can share or capture an opponent group!
		{
			for(Iterator i = neighbours().iterator(); i.hasNext(); )
			{
				Point pt = (Point) i.next();
				if (pt.occupied == occupied)
				{
					// Each same-colour neighbour's stones move into the new group and are
					// repointed at it; two neighbours in one group add the same stones twice,
					// which the set absorbs.
					HashSet itsStones = pt.group.stones; // Join our gang!
					group.stones.addAll(itsStones);
					for(Iterator j = itsStones.iterator(); j.hasNext(); )
					{
						Point stone = (Point) j.next();
						stone.group =  group; // Change the gang!
					} // for
				} // if
			} // for
		} // if
		return group;
	} // setGroup
	
	protected void setGroup(Group g)
	{
		group = g; // Change the group
	} // setGroup

	public Point(TheBoard b, int x, int y)
	{
		theBoard = b;
		r.i = x;
		r.j = y;
		group = null;
	} // Constructor
	
	/**
	 * The neighbour set is kept, since adjacency never changes.
	 */
	public void clearCalculations()
	{
		libertyStrength = null;
		libertyStrengthGroup = null;
		haloLiberties = null;
		
	} // clearCalculations
	
	public void setInfluence(int dir, double inf)
	{
		influence.setInfluence(dir, inf);
	} // setInfluence
	
	public double getInfluence()
	{
		// Black is positive influence, white is negative influence
		if (!isOccupied()) return influence.getInfluence();
		// Occupied points report their colour, +1 or -1, instead of the stored directional values.
		return occupied;
	} // getInfluence

	public void addToGroup(Point p)
	{
		// Does nothing while this point has no group.
		if (group != null) group.addPoint(p);
	} // addToGroup
	
	public void updateInfluence()
	{
		assert  isOccupied();
		// The group's liberty count sets both the reach in steps and the magnitude; for example, a
		// white group with 3 liberties sends -3 to offsets 1, 2 and 3 in each axis direction.
		int liberties = getGroupLiberty();
		int distance = 0;
		while(++distance <= liberties)
		{
			int liberty = liberties*getStone();
			updateInfluencePattern(0, distance, liberty);
			updateInfluencePattern(0, -distance, liberty);
			updateInfluencePattern(distance, 0, liberty);
			updateInfluencePattern(-distance, 0, liberty);
		} // while
	} // updateInfluence
	
	private void updateInfluencePattern(int x, int y, int liberty)
	{
		double dd;
		int xx, yy, X, Y, d;
    	xx = r.i + x;
    	yy = r.j + y;
    	// One offset is zero, so distance is the absolute value of the other and delta is the sign
    	// of x - y; a zero offset would divide by zero, which updateInfluence avoids by starting
    	// at 1.
    	int distance = x<y?y-x:x-y;
    	int delta = (x-y)/distance;
    	
    	try
    	{
    		dd = (double) liberty/distance;
    		X = xx;
    		Y = yy;
    		d = distance;
    		// Sweeps sideways from the target point, perpendicular to the offset, over up to
    		// distance+1 points, stopping where getPoint returns null; d doubles each step.
    		// Example: a black group with 2 liberties at (4,4) and offset (0,1): (4,5) gets 2.0,
    		// then (3,5) gets 1.0, both as EAST.
    		while(((y > x && X >= xx-distance && Y>=yy-distance) || (x > y && X <=xx+distance && Y <= yy+distance))  && theBoard.getPoint(X, Y) != null)
    		{
    			if (!theBoard.getPoint(X, Y).isOccupied())
    			{
    				dd = (double) liberty/d;
	    	       	// setInfluence overwrites the slot, so the latest stone to reach a point from
	    	       	// a given direction replaces any earlier value there.
	    	       	if (x==0 && y>x) theBoard.getPoint(X, Y).setInfluence(PointInfluenceConnections.EAST, dd); 
    	    	   	else if (x==0 && x>y) theBoard.getPoint(X, Y).setInfluence(PointInfluenceConnections.WEST, dd); 
    	    	   	else if (y==0 && y>x) theBoard.getPoint(X, Y).setInfluence(PointInfluenceConnections.SOUTH, dd); 
        	    	else if (y==0 && x>y) theBoard.getPoint(X, Y).setInfluence(PointInfluenceConnections.NORTH, dd); 
    	    	} // if
    	    	// Occupied points are skipped but still advance the sweep and double d.
    	    	d = d*2;
	    		if (x==0) X+=delta; 
	    		else if (y==0) Y+=delta;
    		} // while
    	} // try
    	catch (ArrayIndexOutOfBoundsException e) {}
    	
    	try
    	{
    		dd = (double) liberty/distance;
    		X = xx;
    		Y = yy;
    		d = distance;
    		// Sweeps the other way from the same target with the direction labels swapped, so the
    		// target gets the value in both slots; in the example, (4,5) gets 2.0 and (5,5) gets
    		// 1.0 as WEST.
    		while(((y > x && X <= xx+distance && Y<=yy+distance) || (x > y && X >=xx-distance && Y >=yy-distance)) && theBoard.getPoint(X, Y) != null)
    		{
    	    	if (!theBoard.getPoint(X, Y).isOccupied())
    	    	{
    	    		dd = (double) liberty/d;
	    	 	   	if (x==0 && y>x) theBoard.getPoint(X, Y).setInfluence(PointInfluenceConnections.WEST, dd); 
    	    	   	else if (x==0 && x>y) theBoard.getPoint(X, Y).setInfluence(PointInfluenceConnections.EAST, dd); 
    	    	   	else if (y==0 && y>x) theBoard.getPoint(X, Y).setInfluence(PointInfluenceConnections.NORTH, dd); 
        	    	else if (y==0 && x>y) theBoard.getPoint(X, Y).setInfluence(PointInfluenceConnections.SOUTH, dd); 
        	    } // if
	    		d = d*2;
	    		if (x==0) X-=delta; 
	    		else if (y==0) Y-=delta;
    		} // while
    	} // try
    	catch (ArrayIndexOutOfBoundsException e) {}
    	
	} // updateInfluencePattern
	
	protected Point getEPoint()
	{  // Returns point East of Point
		return theBoard.getEPoint(r.i, r.j);
	} // Eindex
	
	protected Point getNPoint()
	{  // Returns point North of Point
		return theBoard.getNPoint(r.i, r.j);
	} // Nindex
	
	protected Point getSPoint()
	{  // Returns point South of Point
		return theBoard.getSPoint(r.i, r.j);
	} // Sindex
	
	protected Point getWPoint()
	{  //Returns point West of Point
		return theBoard.getWPoint(r.i, r.j);
	} // Windex
} // Point
