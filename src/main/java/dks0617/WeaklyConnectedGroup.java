/*
 * Composite group built from other groups; the single-point constructor also wraps that point in a
 * new Group.
 */
package dks0617;

import java.util.HashSet;
import java.util.Iterator;

public class WeaklyConnectedGroup extends AbstractGroup implements StoneGroup {
	public Group connection;
	public int strength;
	HashSet groups = new HashSet();
	
	public WeaklyConnectedGroup (Point connectingPoint) {
		connection = new Group (connectingPoint);
	}
	
	public WeaklyConnectedGroup (Group a, Group b) {
		
	}
	
	protected WeaklyConnectedGroup () {
		
	}
	
	public void connect (Group g) {
			
	}
		
	protected void addPoint (Point p) {
		stones.add(p);
	}
	
	/**
	 * Each call replaces the inherited stones set with the union of member groups' stones,
	 * discarding points addPoint added.
	 */
	protected HashSet getStones () {
		stones = new HashSet();
		for (Iterator i = groups.iterator(); i.hasNext(); ) {
			AbstractGroup group = (AbstractGroup)i.next();
			stones.addAll (group.getStones());
		}
		return stones;
	}
}
