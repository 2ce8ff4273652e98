package dks0617;

import java.util.Iterator;

/**
 *  A group object to handle the stones as a whole.
 *  o Connects together Points.
 *  o Sets the group of the points.
 *
 */

class Group extends AbstractGroup implements StoneGroup {
	
	protected Group() {}
	
	public Group(Point p) {
		
		stones.add(p);
		
	}
	
    public void addPoint(Point p) {
		
    	// Points of another colour are ignored. p must have a group, whose every stone moves here
    	// and is pointed at this group.
    	if (p.getStone() == getColour()) {
	
			//  transfer the stones from the point's group
			//   AND give each point the new group.
			
			Iterator points = p.getGroup().getStones().iterator();
			
			while (points.hasNext()) {
				
				Point stone = ((Point)points.next());
				
				stones.add(stone);
				
				stone.setGroup(this);
				
			}
			
			// getLiberty() computes the halo only when no cached set is held.
			getLiberty();
        
	    }
		
	}

}
