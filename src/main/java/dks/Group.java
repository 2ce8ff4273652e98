/*
 * Concrete group whose point set starts with the constructor's point and is returned directly by
 * getPoints.
 */
package dks;

import java.util.HashSet;

public class Group extends AbstractGroup {
	HashSet points = new HashSet();

	public Group(Point p) {		
		points.add(p);
	}

	public HashSet getPoints() {
		return points;
	}
}
