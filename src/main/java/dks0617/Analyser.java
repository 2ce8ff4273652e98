/*
 * Picks a move for a colour on a TheBoard by running searches in a fixed order and returning the
 * first hit. getBestMove looks first for a group with one liberty, then for a forced move of a
 * group with two liberties, then for a forced move of any group, checking the opponent (-colour)
 * before the given colour each time. If none of these gives a move, it takes the third points that
 * the partialConnections offset table yields around each stone, prefers points found for both
 * sides, and otherwise takes the empty point with the most liberties. findWeakGroups separately
 * builds WeaklyConnectedGroup objects from empty points of high connection strength.
 */
package dks0617;

import java.util.HashSet;
import java.util.Iterator;

/**
 *  An Analyser object is a Factory for key potential moves.
 */
public class Analyser {

        private TheBoard theBoard;

        /**
         * Works in three passes: it seeds one group per empty point whose connection strength is
         * at least 2, then extends each group's connection with halo liberties of strength at
         * least 1, then records every Group owning a neighbouring stone of the colour.
         */
        protected HashSet findWeakGroups(int colour) {
    
         HashSet weakGroups = new HashSet();
    
        for (int i=0;i<TheBoard.size;i++) {
            for (int j=0;j<TheBoard.size;j++) {
    
                Point point = theBoard.getPoint(i,j);
                
                if (point.getConnectionStrength(colour) >=2 && !point.isOccupied()) {
                  
                  WeaklyConnectedGroup weakGroup = new WeaklyConnectedGroup(point);

                  weakGroups.add(weakGroup);

                }

            }
        }
    
        //  extend each weakly connected group's connection with connecting liberties
    
        Iterator i = weakGroups.iterator();
    
        while (i.hasNext()) {
            
    
            WeaklyConnectedGroup weakGroup = (WeaklyConnectedGroup) i.next();    
    
            weakGroup.connection.getLiberty();
    
            HashSet haloLiberties = weakGroup.connection.haloLiberties();
    
            Iterator j  = haloLiberties.iterator();
    
            while (j.hasNext()) {
    
                Point neighbour = (Point) j.next();
    
                if (neighbour.getConnectionStrength(colour) >=1) {
    
                    weakGroup.connection.addPoint(neighbour);
    
                }
    
            }
    
        }
    
        //  populate each weakGroups group
    
        i = weakGroups.iterator();
    
        while (i.hasNext()) {
    
            WeaklyConnectedGroup weakGroup = (WeaklyConnectedGroup) i.next();
    
            Iterator j = weakGroup.connection.getStones().iterator();
    
            while (j.hasNext()) {
    
                Point point = (Point) j.next();
    
                Iterator k = point.neighbours().iterator();
    
                while (k.hasNext()) {
    
                    Point neighbour = (Point) k.next();
    
                    if (neighbour.getStone()==colour) {
                    
                        Group group = neighbour.getGroup();
                    
                        // Empty-group results are skipped so that only real groups are recorded.
                        if (group != null)
                            weakGroup.groups.add(group);
    
                    }
    
                }
    
            }
    
         }
    
        return weakGroups;
    
    }
    
        
    
    public Analyser(TheBoard theBoard) {
		
		this.theBoard =  theBoard;		
		
	}

	//  this describes where the third move is required to form a standard weak connection.
	private PartialConnection[] partialConnections = {
	    
	   new PartialConnection(new Move(1,0,5),
	    // the 8 possible third moves
	    new Move[] {new Move(-1,1,5),new Move(0,2,6),new Move(1,2,6),new Move(2,1,5),
	    new Move(-1,-1,5),new Move(0,-2,6),new Move(1,-2,6),new Move(2,-1,5)})
	   
	  ,new PartialConnection(new Move(0,1,5),    
	    new Move[] {new Move(1,-1,5),new Move(2,0,6),new Move(2,1,6),new Move(1,2,5),
	    new Move(-1,-1,5),new Move(-2,0,6),new Move(-2,1,6),new Move(-1,2,5)})
	    
	  ,new PartialConnection(new Move(2,0,5),
	    new Move[] {new Move(0,1,5),new Move(1,2,6),new Move(2,1,6),new Move(0,-1,5),
	    new Move(1,-2,6),new Move(2,-1,6)})
	    
	  ,new PartialConnection(new Move(0,2,5),
	    new Move[] {new Move(1,0,5),new Move(2,1,6),new Move(1,2,6),new Move(-1,0,5),
	    new Move(-2,1,6),new Move(-1,2,6)})    
	    
	  ,new PartialConnection(new Move(3,0,5),
	    new Move[] {new Move(1,1,5),new Move(2,1,6),new Move(1,-1,5),new Move(2,-1,6)})     
	    
	  ,new PartialConnection(new Move(0,3,5),
	    new Move[] {new Move(1,1,5),new Move(1,2,6),new Move(-1,1,5),new Move(-1,2,6)})     
	    
	  ,new PartialConnection(new Move(-1,1,5),
	    new Move[] {new Move(1,0,5),new Move(2,1,6),new Move(1,2,6),new Move(0,3,6),
	    new Move(-1,2,6),new Move(0,-1,5),new Move(-1,-2,6),new Move(-2,-1,6),
	    new Move(-3,0,6),new Move(-2,1,6)})    
	    
	  ,new PartialConnection(new Move(1,1,5),    
	    new Move[] {new Move(1,2,5),new Move(0,3,6),new Move(-1,2,6),new Move(-2,1,6),
	    new Move(-1,0,6),new Move(2,1,5),new Move(3,0,6),new Move(2,-1,6),
	    new Move(1,-2,6),new Move(0,-1,6)})};
	    
	    
	// get moves for given color to form weak connection
	private HashSet findMovesToFormWeakConnections(int colour) {
	    
	    // A colour of 0 gives null instead of a set.
	    if (colour == 0) return null;

	    HashSet allMoves = new HashSet();
	    
	    for (int i=0;i<TheBoard.size;i++) {
	        
	        for (int j=0;j<TheBoard.size;j++) {
	            
	            Point point = theBoard.getPoint(i,j);
	            
	            if (point.getStone() == colour) {
	                
                    // The callee returns null only for an empty point, and this call is reached
                    // only for points holding the nonzero colour, so addAll always receives a set.
                    HashSet moves = findMovesToFormWeakConnection(i,j);
               
                   allMoves.addAll(moves);
                
	            }
	            
	        }
	        
	    }

	    return allMoves;
	    
	}

	//  first move filling the last liberty of a group of the given colour
	protected Move findAtariMove(int colour) {
		
		// Returns on the first matching group in the iteration order of theBoard.groups, not on
		// the largest or most urgent one.
		for (Iterator i = theBoard.groups.iterator();i.hasNext();) {
			
			Group group = (Group)i.next();
			
			if (group.getColour()==colour && group.getLiberty() == 1)
			{
				
				// With exactly one liberty, the halo set holds a single point, so next() is that
				// last liberty.
				Point point = (Point)group.haloLiberties().iterator().next();
	        	
				return new Move(point);
			}
			
		}
		
		return null;
	}
	
	protected Move findForcedMoveForAtari(int colour) {
		
		for (Iterator i = theBoard.groups.iterator();i.hasNext();) {
			
			Group group = (Group)i.next();
			
			// Only groups down to exactly two liberties are considered here; the group's own rule
			// then returns its single liberty with positive strength, or null.
			if (group.getColour()==colour && group.getLiberty() == 2) {
			
				Point point = group.findForcedMove();
	
				if (point!=null){
				    
					return new Move(point);
					
				}
			}
		}
		
		return null;
			
	}
	
	protected Move findForcedMove(int colour) {
		
		for (Iterator i = theBoard.groups.iterator();i.hasNext();) {
			
			Group group = (Group)i.next();
			
			if (group.getColour()==colour) {
			
				Point point = group.findForcedMove();
	
				if (point!=null){
				    
					return new Move(point);
					
				}
			}
		}
		
		return null;
			
	}
	
	//  the empty point with the most liberties
	protected Move findMaximumLibertyMove(int colour) {
    
    // Because max starts at 0 and the test is strictly greater, points with no liberties are never
    // chosen and ties keep the first point in scan order; the result is null if no empty point has
    // a liberty.
    Move move  = null;
    int max = 0;
    
    for (int k=0;k<TheBoard.size;k++) {
        
        for (int l=0;l<TheBoard.size;l++) {
            
            Point point = theBoard.getPoint(k,l);
            
            if (!point.isOccupied() && point.getLiberty() > max) {
                
                if (move==null)
                move = new Move(point);
                
                else {
                
                    // The one Move object is reused and only its position is replaced, so its
                    // importance stays 0.
                    move.r = point.getPosition();
                    
                }
                
                max = point.getLiberty();

            }
            
        }
        
    }
       
        return move;

}

    //  empty third points that complete a partial connection from the stone at x,y
    protected HashSet findMovesToFormWeakConnection(int x, int y) {
        
        // The result is null for an empty x,y; otherwise it is a set that may be empty.
        HashSet movesToFormWeakConnection = new HashSet();
        
        //  1st.  determine if color occupies x,y
        
        Point point = theBoard.getPoint(x,y);
        
        int colour = point.getStone();
        
        if (!point.isOccupied()) return null;
        
        //  2nd.  for each partialConnection
        //        determine if correct colour for partial connection.
        
        for (int i =0;i<partialConnections.length;i++) {
            
            // Example: with a stone at 4,4 and partner offset 1,0, point 5,4 must hold the same
            // colour; the third-move offset 0,2 then tests 4,6 and, if it is empty, adds
            // Move(4,6,6), with the importance taken from the table.
            Move partnerMove = partialConnections[i].partnerMove;
            
            // Both the partner offset and the third-move offsets below are relative to x,y, not to
            // each other. Offsets that leave the board are skipped.
            if (x+partnerMove.r.i < 0 || x+partnerMove.r.i >= TheBoard.size || y+partnerMove.r.j < 0 || y+partnerMove.r.j >= TheBoard.size) continue;
            Point partner = theBoard.getPoint(x+partnerMove.r.i,y+partnerMove.r.j);
            
            if (partner.getStone() == colour) {
                
                //  3rd. for each possible3rdMove 
                
                Move[] possibleMoves = partialConnections[i].possible3rdMoves;
                
                for (int j =0;j<possibleMoves.length;j++) {
                    
                    int xx = x+possibleMoves[j].r.i;
                    int yy = y+possibleMoves[j].r.j;
                    
                    if (xx < 0 || xx >= TheBoard.size || yy < 0 || yy >= TheBoard.size) continue;
                    Point possible3rdStone = theBoard.getPoint(xx,yy);                    
                    
                    //  availability of the intersection
                    
                    if (!possible3rdStone.isOccupied()) {
                        
                      movesToFormWeakConnection.add(new Move(xx,yy,possibleMoves[j].importance));
                        
                    }
                    
                }
                
            }
            
        }
        
        return movesToFormWeakConnection;
        
    }
    
    
    
    /**
     *  Tries atari moves, then forced moves, then weak connection moves,
     *  and finally the maximum liberty move.
     */
    public Move getBestMove(int colour) {

    // Filling the opponent's last liberty is tried before filling one of our own groups' last
    // liberty.
    Move oppAtari = findAtariMove(-colour);  //  opponent
   	if (oppAtari!=null) return oppAtari;
   
    Move ownAtari = findAtariMove(colour);  

   	if (ownAtari!=null) return ownAtari;

   
   
    Move oppForcedMove = findForcedMoveForAtari(-colour);

    if (oppForcedMove!=null) return oppForcedMove;


	//  else find our forced move
        
    Move ownForcedMove = findForcedMoveForAtari(colour);
        
    if (ownForcedMove!=null) return ownForcedMove;

	//  finally can use the single liberty forced move
    
    oppForcedMove = findForcedMove(-colour);

    if (oppForcedMove!=null) return oppForcedMove;

	//  else find our forced move
        
    ownForcedMove = findForcedMove(colour);
        
    if (ownForcedMove!=null) return ownForcedMove;

    // Both sides' candidate sets are built even when only one is used.
    HashSet oppMoves = findMovesToFormWeakConnections(-colour);
    HashSet ownMoves = findMovesToFormWeakConnections(colour);
   
    HashSet oppAndOwnMoves = new HashSet();
    
    Iterator i = oppMoves.iterator();
    
    while (i.hasNext()) {
        
        Move moveW = (Move) i.next();
        
        if (ownMoves.contains(moveW))
            oppAndOwnMoves.add(moveW);
        
    }
    
    HashSet potentialBuildMoves = null;
    HashSet potentialAttackMoves = null;
         
         
    // When no move is shared, own moves become the build set and opponent moves the attack set,
    // each only if non-empty; otherwise the shared moves become the build set.
    if (oppAndOwnMoves.size()==0) {
        if (ownMoves.size()>0)
         potentialBuildMoves = ownMoves;
         if (oppMoves.size()>0)
         potentialAttackMoves = oppMoves;
    } else potentialBuildMoves = oppAndOwnMoves;
	
	Move bestMove = null;
	
	// Example: opponent moves {a} and no own moves leave build null, so a is taken from the attack
	// set; no opponent moves and own moves {m} make the build set equal own moves, so m is chosen.
	if (oppMoves.size()>0) {
	 
	    if (potentialBuildMoves!=null) {
	        // The element taken depends on HashSet iteration order, not on the importance of the
	        // moves.
	        bestMove = (Move) potentialBuildMoves.iterator().next();
	    }
	    
	    else
	       bestMove = (Move) potentialAttackMoves.iterator().next();
  		      
	} else {
	    
	    if (ownMoves.size()>0)
	    bestMove = (Move) potentialBuildMoves.iterator().next();
		
    }
	
	// Null here means both candidate sets were empty, so the liberty-count search decides.
	if (bestMove==null)
	bestMove = findMaximumLibertyMove(colour);
	
	return bestMove;
	
    }
    
}
