/*
 * Group subclass pairing a wrapped group with the points that threaten it.
 */
package dks0617;

import java.util.HashSet;

public class ThreatenedGroup extends Group {
	Group group;
	HashSet threatPoints = new HashSet();
	
	public ThreatenedGroup (Group g, Point p) {
		group = g;
		threatPoints.add(p);
	}		
	
}
