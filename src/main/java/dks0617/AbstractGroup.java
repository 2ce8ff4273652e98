/*
 * Holds a set of board points treated as one unit and derives liberty data from them.
 * haloLiberties gathers the empty neighbours of every stone and caches that set until
 * clearCalculations resets it. getLiberty, findForcedMove and findWeaknesses all read that cache.
 * findForcedMove yields a point only when exactly one liberty has positive strength for the
 * group's colour, and findWeaknesses keeps liberties whose strength for that colour is exactly 1.
 */
package dks0617;

import java.util.HashSet;
import java.util.Iterator;

/**
 *  Base class for a set of stones handled together.
 */
public abstract class AbstractGroup {

	HashSet stones = new HashSet();
	
	public int groupSize() {
		return stones.size();
	}
	
	protected HashSet getStones() {
		return stones;
	}
	
	public int getColour() {
		// Reads the stone of whichever member the iterator returns first, so the set must hold at
		// least one point or next() throws NoSuchElementException.
		return ((Point)stones.iterator().next()).getStone();
	}

	/**
	 *  reset caches.
	 */
	public void clearCalculations() {
		haloLiberties = null;
	}
	
	//  cached empty neighbours of the stones
	
	private HashSet haloLiberties = null;

	public HashSet haloLiberties() {
		// Once built, the cached set is returned as is; clearCalculations must run after the board
		// changes or stale liberties are reported.
		if (haloLiberties!=null) return haloLiberties;
		
		Iterator points = stones.iterator();
		
		haloLiberties = new HashSet();
		
		while (points.hasNext()) {
			
			Point p = ((Point)points.next());
			
			Iterator i = p.neighbours().iterator();
			
			while (i.hasNext()) {
				
				Point pt = (Point)i.next();
				
				// Because results go into a set, an empty point next to two stones is counted
				// once, so getLiberty counts distinct empty points.
				if (!pt.isOccupied())
					haloLiberties.add(pt);
				
			}
		}
		
		return haloLiberties;
	}
	
	public int getLiberty() {
		
		return haloLiberties().size();
		
	}
	
	//  liberties with a positive liberty strength for the group's colour
	private HashSet findForcedMoves() {
	    
		HashSet potentialForcedMoves = new HashSet();

		Iterator i = haloLiberties().iterator();
		
		while (i.hasNext()) {
		    
			Point liberty = (Point)i.next();
			
		    int strength = liberty.libertyStrength(getColour());
		    
			if (strength <= 0) continue;
			
	    	potentialForcedMoves.add(liberty);
	    	
		}
		
		return potentialForcedMoves;
		
	}
	
	public Point findForcedMove() {
		
		HashSet forcedMoves = this.findForcedMoves();
		
		// Zero candidates and two or more candidates both give null; for example, liberties with
		// strengths 2 and 0 leave one candidate, and that point is returned.
		if (forcedMoves.size()!=1) return null;
		
		return ((Point)forcedMoves.iterator().next());
		
	}
	


	private class PointLibertyTuple {
		
		Point point;
		int blackLibertyStrength;
		int whiteLibertyStrength;
		
		public PointLibertyTuple(Point p, int b, int w) {
			point = p;
			blackLibertyStrength = b;
			whiteLibertyStrength = w;
		}
		
		public Point getPoint() {
			return point;
		}
		
		public int getBlackLibertyStrength() {
			return blackLibertyStrength;
		}
		
		public int getWhiteLibertyStrength() {
			return whiteLibertyStrength;
		}

	}
	
	public HashSet findWeaknesses() {
		
		HashSet weaknesses = new HashSet();
		
		Iterator i = haloLiberties().iterator();
		
		while (i.hasNext()) {
			
			Point p = (Point)i.next();
			PointLibertyTuple liberty = new PointLibertyTuple(p, p.libertyStrength(Stone.BLACK), p.libertyStrength(Stone.WHITE));
			
	    int strength;
    	// Black uses the black strength and white the white; any other colour gets 0 and nothing
    	// is kept.
    	if (getColour()==Stone.BLACK) {
	    	strength = liberty.getBlackLibertyStrength();
	    } else if (getColour()==Stone.WHITE) {
	    	strength = liberty.getWhiteLibertyStrength();
	    } else {
	    	strength = 0;
	    }
	    if (strength != 1) continue;
			
	    weaknesses.add(liberty.getPoint());
			
		}

		// Null stands for no weakness, so callers must check for null.
		if (weaknesses.size() == 0) return null;
		return weaknesses;
		
	}
	
	
}
