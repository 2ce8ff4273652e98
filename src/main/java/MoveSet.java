import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Hash set holding at most one Move per point. Adding a move at an occupied point merges the two
 * importances.
 */
public class MoveSet extends HashSet implements Collection{
	
	public static final int MAXIMUM_REPLACE = 1;

	/** Instantiate from a collection of points. 
	 * Move colours will all be -1. */
	public MoveSet(Collection c) {
		super(c);
		// Only the first element is tested. If it is a Point, every element is taken as a Point
		// and rebuilt as a Move.
		if (c.size()>0 && c.iterator().next() instanceof Point) {
			clear();
			Iterator i = c.iterator();
			while (i.hasNext()){
				Point point = (Point) i.next();
				Move move = new Move (point);
				move.colour = -1;
				this.add(move);
			}
		}
	}
    public MoveSet(){
    }
    
    /** Add a move, possibly modifying an existing move to allow "this" to contain
     * ONLY ONE MOVE by each point, by consolidating existing moves. Currently works 
     * for the MAXIMUM_REPLACE option. */
    public boolean add(Object m, int type){
    	if (type == MAXIMUM_REPLACE && m instanceof Move){
    		Move move = (Move) m;
    		// HashSet has no get, so the stored equal move is found by scanning.
    		if (contains(move)){
    			Move moveInSet = null;
    			Iterator i = iterator();
    			while (i.hasNext()){
    				moveInSet = (Move)i.next();
    				if (moveInSet.equals(move)) break;
    			}
				move = move.combine(moveInSet, MAXIMUM_REPLACE);
				m=move;
				// The old move is removed first, so the add below stores the merged move instead
				// of summing again.
				remove(moveInSet);
    		}
    	}
    	// Any other type merges by summing.
    	return add(m);
    }
    
    /** Add a move. If the point included in the move is already represented by 
     * another move in "this" set, combine this move with the move already present. 
     */
    public boolean add(Object m){
    	if (m instanceof Move){
    		Move move = (Move) m;
    		
    		if (contains(move)){
    			Move moveInSet = null;
    			Iterator i = iterator();
    			while (i.hasNext()){
    				moveInSet = (Move)i.next();
    				if (moveInSet.equals(move)) break;
    			}
				// HashSet.add would keep the stored element and drop this one, so the old move is
				// removed and the combined move added.
				move = move.combine(moveInSet);
				m=move;
				remove(moveInSet);
    		}
    	}
    	// Non-Move objects are stored without merging.
    	return super.add(m);
    }
    
    /** Add all moves from "collection" to "this", while consolidating 
     * duplicate moves with importances. */
    public boolean addAll(Collection collection) {
    	boolean modified = false;
        Iterator i = collection.iterator();
        while (i.hasNext()) if (add(i.next())) modified = true;
        return modified;
    }
    
    /** Return a sorted array of the best (highestImportance) moves first. */
    public Move[] getSortedSet(){
		Move[] sortedSet = new Move[this.size()];
		sortedSet = (Move[])this.toArray(sortedSet);
		// Best first. Moves with equal importance come in the set's unspecified iteration order.
		Arrays.sort(sortedSet);
		return sortedSet;
    }
    
    /** Return a set which is the intersection of "a" and "b". */
    public static MoveSet intersection (MoveSet a, MoveSet b){
    	// Keeps a's moves whose point also appears in b, with a's importances.
    	MoveSet result = new MoveSet(a);
    	result.retainAll(b);
    	return result;	
    }

    public String toString(){
    	StringBuffer s = new StringBuffer();
    	Move[] moves = getSortedSet();
    	for (int i=0; i<moves.length; i++){
    		for (int j=i+1; j<moves.length; j++){
    			Move a = moves[i]; Move b = moves[j];
    			// Marks each pair of equal entries with "E". This does not happen while the
    			// one-move-per-point rule holds.
    			if (a.equals(b)) s.append("E");
    		}
    	}
   		s.append(" ");
    	for (int i=0; i<moves.length; i++)
    		s.append(moves[i].toString()+" ");
    	return s.toString();
    }
}
