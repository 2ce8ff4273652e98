/*
 * Wraps the given point in a one-point Group as its edge; groups and strength start unset.
 */
package dks;

import java.util.HashSet;

public class Connection {
		
		public HashSet groups;
		public AbstractGroup edge;
		public int strength;
		
		public Connection(Point edgePoint) {
			edge = new Group(edgePoint);
		}
}
