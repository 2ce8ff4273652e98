/*
 * Group type holding a set of cutting points. Only the protected no-argument constructor returns
 * an instance, because the point-taking constructor and addPoint each throw an Error
 * unconditionally.
 */
import java.util.HashSet;

class VirtuallyStrongGroup extends AbstractGroup implements StoneGroup{
		
		HashSet cuttingPoints = new HashSet();

		/**
		 * Leaves cuttingPoints empty.
		 */
		protected VirtuallyStrongGroup() {
			}
					
		public VirtuallyStrongGroup(Point p, Group connection){
			throw new Error("Unresolved compilation problems: \n\tThe method getStones() is undefined for the type Point\n\tThe method setGroup(Group) in the type Point is not applicable for the arguments (VirtuallyStrongGroup)\n");
			}
		
		public void addPoint(Point p) {
			throw new Error("Unresolved compilation problem: \n\tThe method setGroup(Group) in the type Point is not applicable for the arguments (VirtuallyStrongGroup)\n");
		}

		
}
