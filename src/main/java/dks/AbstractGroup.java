package dks;

import java.util.HashSet;
import java.util.Iterator;

public abstract class AbstractGroup {

	HashSet liberties;
	int colour;
	
	/**
	 * Cached after the first call; update() clears the field and rebuilds it.
	 */
	public HashSet liberties() {
		
		if(liberties != null) {
			return liberties;
		}
		
		// Built in a local set and stored in the field only once complete.
		HashSet liberties = new HashSet();
		HashSet points = getPoints();
		
		Iterator i = points.iterator();
		while(i.hasNext()) {
			Point point = (Point) i.next();
			liberties.addAll(point.liberties());
		}
		
		this.liberties = liberties;
		return liberties;
	}
	
	/** 
	 * Redo the rather obscenely costly operation of recalculating all the liberties 
	 *
	 */
	public void update() {	
		liberties = null;
		liberties();
	}
	
	/**
	 * If there is only one point left to make a forced move / Check whether there is only one liberty left
	 * 
	 *
	 * @return the point at which to make the forced move
	 */
	public Point findForcedMove() {
	
		HashSet potentialForcedMoves = new HashSet();
	
		Iterator i = liberties().iterator();
		while(i.hasNext()) {
			Point liberty = (Point) i.next();
			int strength = liberty.getLibertyStrength(colour);
			// Only liberties with a strength above zero are candidates.
			if( strength <= 0 ) {
				continue;
			}
			potentialForcedMoves.add(liberty);
		}

		// None or more than one candidate means there is no single forced move.
		if(potentialForcedMoves.size() != 1) {
			return null;
		}
		
		i = potentialForcedMoves.iterator();
		return (Point) i.next();
	
	}
	/**
	 * If there are points on which the enemy can make a forced move
	 * 
	 *
	 * @return the points at which the enemy can cut me
	 */
	public HashSet findWeaknesses() {
	
		HashSet weaknesses = new HashSet();

		Iterator i = liberties().iterator();
		while(i.hasNext()) {
			Point liberty = (Point) i.next();
			int strength = liberty.getLibertyStrength(colour);
			// A weakness is a liberty whose strength is exactly 1.
			if( strength != 1 ) {
				continue;
			}
			weaknesses.add(liberty);

		}
		// Returns null, not an empty set, when there is no weakness.
		if(weaknesses.size() == 0) {
			return null;
		}
		return weaknesses;

	}
	public abstract HashSet getPoints();
}
