/*
 * Pairs a wrapped Group with a set of threat points, starting from the constructor's point.
 */
import java.util.HashSet;

public class ThreatenedGroup extends Group {
		Group group;
		HashSet threatPoints = new HashSet();
		public ThreatenedGroup(Group g, Point p) {
			group = g;
			threatPoints.add(p);
		}
}
