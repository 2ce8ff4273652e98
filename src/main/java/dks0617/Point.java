/*
 * Represents one board intersection: its colour, its group and four directional influence values.
 * Adjacent points and empty adjacent points are computed on first request and cached. setStone
 * stores the colour and builds a group that absorbs same-colour neighbours' groups.
 * updateInfluence then writes decaying values into empty points along the four axes, and
 * getInfluence sums them.
 */
package dks0617;

import java.util.HashSet;
import java.util.Iterator;

public class Point {
	/**
	 * Lazy caches: neighbours never changes once built, while haloLiberties (empty adjacent
	 * points) is reset by clearCalculations.
	 */
	private HashSet neighbours = null, haloLiberties = null;
	/**
	 * libertyStrength keeps one value per colour at the slot Stone.index gives (WHITE 0, BLACK 1).
	 */
	private int libertyStrength[] = null, occupied = Stone.NO_STONE;
	private PointInfluenceConnections influence = new PointInfluenceConnections();
	private Group group;
	private TheBoard theBoard;
	private Position r = new Position();
	
	public String toString () {
		return "( "+(r.i+1)+" , "+(r.j+1)+" ) = "+((getStone() == Stone.NO_STONE) ? "EMPTY" : (getStone() == Stone.BLACK) ? "Black" : "White");
	}
	
	protected void setTheBoard (TheBoard b) {
		theBoard = b;
	}
	
	public int getStone () {
		return occupied;
	}
	
	public Position getPosition () {
		return r;
	}
	
	public boolean isOccupied () {
		if (occupied != Stone.NO_STONE) return true;
		return false;
	}
	
	public int getLiberty () {
		return haloLiberties().size();
	}
	
	/**
	 * group is null until setStone or setGroup runs, so calling this on a point never played
	 * throws NullPointerException.
	 */
	public int getGroupLiberty () {
		return group.getLiberty();
	}
	
	public Group getGroup() {
		return group;
	}

	/**
	 * Counts adjacent points holding exactly colour; passing Stone.NO_STONE counts empty
	 * neighbours, e.g. 2 on an empty corner.
	 */
	public int getConnectionStrength (int colour) {
		int connectionStrength = 0;
		for (Iterator i = neighbours().iterator(); i.hasNext(); ) {
			Point point = (Point)i.next();
			if (point.occupied == colour) connectionStrength++;
		}
		return connectionStrength;
	}
	
	/**
	 * Both colours are computed on first call and kept until clearCalculations; colour must be
	 * WHITE or BLACK, since index -1 would throw.
	 */
	public int libertyStrength (int colour) {
		if (libertyStrength == null) {
			libertyStrength = new int[2];
			libertyStrength[Stone.index(Stone.WHITE)] = getLibertyStrength(Stone.WHITE);
			libertyStrength[Stone.index(Stone.BLACK)] = getLibertyStrength(Stone.BLACK);
		}
		return libertyStrength[Stone.index(colour)];
	}
	
	/**
	 * Takes the empty neighbours, drops those that are liberties of an adjacent group of colour,
	 * and subtracts one. An interior point with four empty neighbours and no adjacent stones gives
	 * 4 - 1 = 3.
	 */
	private int getLibertyStrength (int colour) {
		HashSet libertyStrengthSet = new HashSet(haloLiberties());
		for (Iterator i = neighbours().iterator(); i.hasNext(); ) {
			Point neighbour = (Point)i.next();
			if (neighbour.isOccupied() && neighbour.occupied == colour) libertyStrengthSet.removeAll (neighbour.group.haloLiberties()); 
		}
		return libertyStrengthSet.size()-1;
	}
	
	private void addNeighbour (int x, int y) {
		Point connectingPoint = theBoard.getPoint (x, y);
		neighbours.add(connectingPoint);
	}
		
	/**
	 * Edge checks use the static TheBoard.size, giving 2 neighbours at a corner, 3 on an edge and
	 * 4 inside.
	 */
	public HashSet neighbours () {
		if (neighbours != null) return neighbours;
		neighbours = new HashSet();
		if (r.i < theBoard.size-1) addNeighbour (r.i+1, r.j); // E
		if (r.j < theBoard.size-1) addNeighbour (r.i, r.j+1); // S
		if (r.i > 0) addNeighbour (r.i-1, r.j); // W
		if (r.j > 0) addNeighbour (r.i, r.j-1); // N
		return neighbours;
	}
	
	public HashSet haloLiberties () {
		if (haloLiberties != null) return haloLiberties;
		haloLiberties = new HashSet();
		for (Iterator i = neighbours().iterator(); i.hasNext(); ) {
			Point pt = (Point)i.next();
			if (!pt.isOccupied()) haloLiberties.add(pt);
		}
		return haloLiberties;
	}
	
	/**
	 * Only this point's caches are cleared; neighbours keep listing it as a liberty until
	 * TheBoard.update clears the whole board.
	 */
	public void setStone (int s) {
		clearCalculations();
		occupied = s;
		group = group();
		System.err.println ("point["+r.i+","+r.j+"]="+occupied);
	}

	/**
	 * Wraps this point in a new Group. Only when it has fewer liberties than neighbours does it
	 * merge each same-colour neighbour's stones and repoint them at the new group; opposite-colour
	 * groups are untouched.
	 */
	private Group group () {
		group = new Group (this);
		if (getGroupLiberty() < neighbours().size()) {
			for (Iterator i = neighbours().iterator(); i.hasNext(); ) {
				Point pt = (Point)i.next();
				if (pt.occupied == occupied) {
					HashSet itsStones = pt.group.stones;
					group.stones.addAll(itsStones);
					for (Iterator j = itsStones.iterator(); j.hasNext(); ) {
						Point stone = (Point)j.next();
						stone.group = group;
					}
				}
			}
		}
		return group;
	}
	
	protected void setGroup (Group g) {
		group = g;
	}
	
	public Point (TheBoard b, int x, int y) {
		theBoard = b;
		r.i = x;
		r.j = y;
		group = null;
	}
	
	public void clearCalculations () {
		libertyStrength = null;
		haloLiberties = null;
	}
	
	public void setInfluence (int dir, double inf) {
		influence.setInfluence(dir, inf);
	}
	
	/**
	 * Occupied points report their colour (+1 black, -1 white), so the sign tells which side a
	 * point leans to.
	 */
	public double getInfluence () {
		if (!isOccupied()) return influence.getInfluence();
		return occupied;
	}
	
	public void addToGroup (Point p) {
		if (group != null) group.addPoint(p);
	}
	
	/**
	 * Reaches as many steps as the group has liberties, along all four axes, with strength
	 * liberties times colour. A black group with 2 liberties makes eight calls of strength 2.
	 */
	public void updateInfluence () {
		assert isOccupied();
		int liberties = getGroupLiberty();
		int distance = 0;
		while (++distance <= liberties) {
			int liberty = liberties * getStone();
			updateInfluencePattern (0, distance, liberty);
			updateInfluencePattern (0, -distance, liberty);
			
			updateInfluencePattern (distance, 0, liberty);
			updateInfluencePattern (-distance, 0, liberty);
		}
	}

	/**
	 * One of x and y is zero; distance is the other's magnitude and delta is +1 or -1. For x = 0,
	 * y = 2 that is distance 2, delta -1.
	 */
	private void updateInfluencePattern (int x, int y, int liberty) {
		// Analagous to plotting a semi-circle of influence (x, y corners)
		// into log2(L)-1 squares of the above board topology.
		int xx = r.i + x, yy = r.j + y;
		int distance = (x<y)?(y-x):(x-y);
		// we go through half the corners, set the smaller value first and 
		// double it (binary tree) until we reach the corner and influence 0.
		
		// Determine the step direction along the pattern
		int delta = (x - y) / distance;
		
		// d doubles at each step, occupied or not, so values halve. For x = 0, y = 2, liberty 2,
		// the EAST slots of (i, j+2), (i-1, j+2) and (i-2, j+2) get 1, 0.5 and 0.25. Leaving the
		// grid throws ArrayIndexOutOfBoundsException, which ends the walk.
		try {
			// first do CW inside semi-circle
			double dd = (double) liberty / distance;
			int X = xx, Y = yy, d = distance;
			while ((y>x && X >= xx-distance && Y >= yy-distance) || (x>y && X <= xx+distance && Y <= yy+distance)) {
				if (!theBoard.getPoint(X, Y).isOccupied()) { 
					dd = (double) liberty / d;
					if (x == 0 && y > x) theBoard.getPoint(X, Y).setInfluence(PointInfluenceConnections.EAST, dd);
					else if (x == 0 && x > y) theBoard.getPoint(X, Y).setInfluence(PointInfluenceConnections.WEST, dd);
					else if (y == 0 && y > x) theBoard.getPoint(X, Y).setInfluence(PointInfluenceConnections.SOUTH, dd);
					else if (y == 0 && x > y) theBoard.getPoint(X, Y).setInfluence(PointInfluenceConnections.NORTH, dd);
				}
				d = 2 * d;
				if (x == 0) X += delta;
				else if (y == 0) Y += delta;
			}
		} catch (ArrayIndexOutOfBoundsException e) { }
	
		// Mirror walk the other way into the opposite slot; the start point gets liberty/distance
		// in both slots.
		try {
			// second do ACW outside semi-circle
			double dd = (double) liberty / distance;
			int X = xx, Y = yy, d = distance;
			while ((y>x && X <= xx+distance && Y <= yy+distance) || (x>y && X >= xx-distance && Y >= yy-distance)) {
				if (!theBoard.getPoint(X, Y).isOccupied()) { 
					dd = (double) liberty / d;
					if (x == 0 && y > x) theBoard.getPoint(X, Y).setInfluence(PointInfluenceConnections.WEST, dd);
					else if (x == 0 && x > y) theBoard.getPoint(X, Y).setInfluence(PointInfluenceConnections.EAST, dd);
					else if (y == 0 && y > x) theBoard.getPoint(X, Y).setInfluence(PointInfluenceConnections.NORTH, dd);
					else if (y == 0 && x > y) theBoard.getPoint(X, Y).setInfluence(PointInfluenceConnections.SOUTH, dd);
				}
				d = 2 * d;
				if (x == 0) X -= delta;
				else if (y == 0) Y -= delta;
			}
		} catch (ArrayIndexOutOfBoundsException e) { }
	}
	
	
	/**
	 * These wrap TheBoard's unchecked offset lookups and throw ArrayIndexOutOfBoundsException at
	 * the board edge.
	 */
	protected Point getEPoint() {
		return theBoard.getEPoint (r.i, r.j);
	}
	
	protected Point getNPoint() {
		return theBoard.getNPoint (r.i, r.j);
	}
	
	protected Point getSPoint() {
		return theBoard.getSPoint (r.i, r.j);
	}
	
	protected Point getWPoint() {
		return theBoard.getWPoint (r.i, r.j);
	}
}
