package dks0617;

import java.util.HashSet;

/**
 * cuttingPoints starts as an empty set in the protected constructor and is filled by no shown code.
 */
class VirtuallyStrongGroup extends AbstractGroup implements StoneGroup {
	HashSet cuttingPoints;
	
	protected VirtuallyStrongGroup () {
		cuttingPoints = new HashSet();
	}
	
	public VirtuallyStrongGroup (Point p, Group q) {
		throw new Error("Unresolved compilation problems: "
				+ "\n\tThe method getStones() is undefined for the type Point"
				+ "\n\tThe method setGroup(Group) in the type Point is not applicable for the arguments (VirtuallyStrongGroup)"
				+ "\n");
	}
	
	public void addPoint (Point p) {
		throw new Error("Unresolved compilation problem: "
				+ "\n\tThe method setGroup(Group) in the type Point is not applicable for the arguments (VirtuallyStrongGroup)"
				+ "\n");
	}
}
