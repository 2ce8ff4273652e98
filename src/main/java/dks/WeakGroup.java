package dks;

import java.util.HashSet;
import java.util.Iterator;

public class WeakGroup extends AbstractGroup {
	
	HashSet groups;
	
	private HashSet points;
	
	/** Used to retrieve the points on which the full group is built from the constituent groups **/
	public HashSet getPoints() {
		// Cached after the first union; update() clears it.
		if(points != null) {
			return points;
		}
		points = new HashSet();
		Iterator i = groups.iterator();
		
		while(i.hasNext()) {
			AbstractGroup group = (AbstractGroup) i.next();
			// The union of the member groups' points, so a shared point appears once.
			points.addAll(group.getPoints());
		}
		
		return points;
	}
	
	public void update() {
		// Runs before points is cleared, so the liberties are built from the cached point set.
		super.update();
		points = null;
		getPoints();
	}
}
