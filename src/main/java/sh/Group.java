/*
 * Collects points into a set; every Point starts in its own one-point group.
 */
package sh;

import java.util.HashSet;

public class Group 
{
	HashSet points = new HashSet();
	
	public Group(Point p)
	{
		points.add(p);
	}

}
