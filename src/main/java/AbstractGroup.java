import java.util.HashSet;
import java.util.Iterator;

/**
 * It contains shared methods for calculating liberties and forced moves.
 * It is an abstract superclass of a group.
 */

public abstract class AbstractGroup {
	HashSet stones;
	private HashSet haloLiberties;

	public AbstractGroup() {
		haloLiberties = null;
		stones = new HashSet();
	}
	
	/** 
	 * size of the Group
	 */
	
	public int groupSize() {
		return stones.size();
	}

	protected HashSet getStones() {
		return stones;
	}

	/**
	 * the group's colour
	 */

	public int getColour() {
		// The group must hold at least one stone; the colour is 1 or -1, so -getColour() is the
		// opponent.
		return ((Point) stones.iterator().next()).getStone();
	}

	/**
	 * Clears the cached halo liberties.
	 */

	public void clearCalculations() {
		haloLiberties = null;
	}

	/**
	 * Finds the free points next to the group
	 *
	 * @return the halo liberties of the group
	 */
	
	public HashSet haloLiberties() {
		// Cached until clearCalculations(); callers get the cached set itself. Neighbours shared
		// by several stones are counted once.
		if (haloLiberties != null)
			return haloLiberties;

		Iterator points;
		Iterator i;
		Point p;
		Point pt;

		points = stones.iterator();
		haloLiberties = new HashSet();

		while (points.hasNext()) {
			p = (Point) points.next();
			i = p.neighbours().iterator();
			while (i.hasNext()) {
				pt = (Point) i.next();
				if (!pt.isOccupied()) {
					haloLiberties.add(pt);
				}
			}
		}
		return haloLiberties;
	}

	public int getLiberty() {
		return haloLiberties().size();	
	}	
		
	private MoveSet[] findThreatMoves(int forWho) {
		MoveSet potentialThreatMoves = new MoveSet();
		MoveSet potentialKillerMoves = new MoveSet();
		MoveSet potentialTrapMoves = new MoveSet();
		
		Iterator i = haloLiberties().iterator();
		Point liberty;
		Move move;
		int killerLiberty, trapLiberty;
		int groupLiberty;
		boolean hasEdge = false;
		
		while (i.hasNext()) {
			liberty = (Point) i.next();

			// Fewer than four neighbours means the liberty lies on the edge or in a corner.
			if (liberty.neighbours().size()<4) hasEdge=true;
			// If group is at edge or corner, traps may be possible.

			int strength = liberty.libertyStrength(this);
			
			// A strength of 1 also reaches the else branch below, so every trap candidate is also
			// listed as a threat move.
			if (strength==1) {
				/*
					check for a possible trap!
				*/
				move = new Move (liberty);
				
				// The opponent's stone fills one liberty, e.g. a group with 3 liberties keeps 2.
				groupLiberty = getLiberty()-1; // count off the new move
				trapLiberty = liberty.getLibertiesAfterMove(-getColour());
				
				if (trapLiberty > groupLiberty)	{			
					// Importance bands sort the kinds: traps 820000000, killers 600000000, threats
					// 580000000, each plus a small liberty count.
					move.importance = Move.TRAP_FORCED_ATARI + trapLiberty;
					potentialTrapMoves.add(move);					
				}		
			}
			if (strength<=0) {
				switch(forWho) {
					case Move.PLAYER :
							// forWho 0 takes only strength 0; forWho 1 takes any strength up to 0;
							// other values add no killer move.
							if (strength == 0) {
								move = new Move(liberty);
						
							
								int oppNeighbours=0;
								Iterator j = liberty.neighbours().iterator();
								while (j.hasNext()) {Point neighbour = (Point)j.next();
									if (neighbour.getStone()==-getColour())
									oppNeighbours++;
								}
								// Liberties weigh four times a neighbour, e.g. 2 liberties and 1
								// opposing neighbour give 9, so importance 600000009.
								int extraImportance = 4*liberty.getLibertiesAfterMove(getColour()) + oppNeighbours;
								
								System.err.println("AbstractGroup.findThreatMove(): Killer Move found: "+move+" with extra importance "+extraImportance);					
								move.importance = Move.KILLER_FORCED + extraImportance;
								potentialKillerMoves.add(move);
							}
							break;
					case Move.OPPONENT : 
							killerLiberty = liberty.getLibertiesAfterMove(-getColour());
							groupLiberty = getLiberty()-1; // count off the new move
					
							if (killerLiberty > groupLiberty) {			
								move = new Move (liberty);
								move.importance = Move.KILLER_FORCED + killerLiberty;
								potentialKillerMoves.add(move);
							}
							break;
					default :
							break;
			  }
			} else {
				move = new Move (liberty);
				// The added count lets findForcedMove recover it, e.g. 580000003 gives 3.
				move.importance = Move.THREAT_FORCED + liberty.getLibertiesAfterMove(-getColour());
				potentialThreatMoves.add(move);
			}		
		}
		
		if (!hasEdge) potentialTrapMoves.clear(); // no traps possible at center of board?
		
		// findForcedMove reads this order: threats, killers, traps.
		return new MoveSet[]{potentialThreatMoves, potentialKillerMoves, potentialTrapMoves};
	}
	
	/**
	 * Returns a move that may cause death or escape of the group if not played
	 *
	 * @return a threat <code>Move</code> as described, or <code>null</code> if
	 *         no such handy move exists.
	 */
	public Move findForcedMove(int forWho) {
		Move killerMove=null, threatMove, trapMove;
		int threatLiberty;
		int groupLiberty;

		MoveSet[] potentialMoves = findThreatMoves(forWho);
		MoveSet threatMoves = potentialMoves[0];
		MoveSet killerMoves = potentialMoves[1];
		MoveSet trapMoves = potentialMoves[2];
		
		// Only zero, one or two threat moves lead to a move; more return null.
		switch (threatMoves.size()) {
			case 0 : /* no real threats, but maybe 1 or more killer moves? */
				if (killerMoves.size()>=1) {
					killerMove = killerMoves.getSortedSet()[0];
					System.err.println("AbstractGroup.findForcedMove(): Killer Move found: " + killerMove.toString(0));					
					return killerMove;
				}
				break;
			case 1 : /* single threat move, maybe a trap remaining? */
				threatMove = (Move)((threatMoves.iterator()).next());
				threatLiberty = threatMove.importance - Move.THREAT_FORCED;	
				groupLiberty = getLiberty()-1; // count off the new move
				
				// is threat move a different trap move?				
				if (threatLiberty > groupLiberty) {			
					// Resets the importance to the bare threat band.
					threatMove.importance = Move.THREAT_FORCED;
					System.err.println("AbstractGroup.findForcedMove(): Threat Move found: " + threatMove.toString());					
					return threatMove;
				} else //maybe the killer move is best!
				if (killerMoves.size()>=1) {
					killerMove = killerMoves.getSortedSet()[0];
					System.err.println("AbstractGroup.findForcedMove(): Killer Move found: " + killerMove.toString());					
					return killerMove;
				}

				break;
			// With no trap returned, this case falls through to default and returns null.
			case 2 : /* exactly 2 threat moves */
				trapMove = null;
				if (trapMoves.size()>0) {
					System.err.println("AbstractGroup.findForcedMove(): Trap Threat Moves found: "+threatMoves);				
					if (trapMoves.size()==1) {
						// With one trap, the other threat move is the one played.
						threatMoves.removeAll(trapMoves);
						trapMove = (Move) threatMoves.iterator().next();
					}	
					if (trapMoves.size()==2) { 
						trapMove = threatMoves.getSortedSet()[0];
					}	
					if (trapMove!=null) {				
						threatLiberty = trapMove.importance - Move.THREAT_FORCED;
						if (threatLiberty > getLiberty()) {
								trapMove.importance = Move.TRAP_FORCED_ATARI;										
								System.err.println("AbstractGroup.findForcedMove()[1]: Trap Move found: " + trapMove.toString());	
								return trapMove;
						}			
					}
				}
			
											
				/* more real threats, no thanks */
			default: 
				break;
		} 
		
		return null;
	}


	/** 
	 * Inner class holding a point with its black and white liberty strengths.
	 */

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

	/**
	 * Returns a <code>HashSet</code> with all liberties of the group
	 * where the group can be decapitated with 1 move.
	 *
	 * @return a <code>HashSet</code> with the weak liberties,
	 *		   or <code>null</code> if there are none.
	 */

	public HashSet findWeaknesses() {
		HashSet weaknesses = new HashSet();

		Iterator i = haloLiberties().iterator();
		PointLibertyTuple liberty;
		Point p;
		int strength;

		while (i.hasNext()) {
			p = (Point) i.next();
			liberty = new PointLibertyTuple(p, p.libertyStrength(Stone.BLACK), p.libertyStrength(Stone.WHITE));

			if (getColour() == Stone.BLACK) {
				strength = liberty.getBlackLibertyStrength();
			} else
				if (getColour() == Stone.WHITE) {
					strength = liberty.getWhiteLibertyStrength();
				} else
					strength = 0;

			// Only a strength of exactly 1 counts as weak.
			if (strength != 1)
				continue;

			weaknesses.add(liberty.getPoint());
		}

		// An empty result is returned as null, not as an empty set.
		if (weaknesses.size() == 0)
			return null;

		return weaknesses;
	}
}
