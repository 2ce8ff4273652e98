import java.util.HashSet;
import java.util.Iterator;

public class WeaklyConnectedGroup extends AbstractGroup implements StoneGroup{

		public Group connection;
		public int strength;
		
		HashSet groups = new HashSet();
		
		// connecting two groups
		public WeaklyConnectedGroup(Group first, Group second) {

		}
		
		// weak connection
		public WeaklyConnectedGroup(Point connectingPoint) {
			// The connecting point is wrapped in its own one-point Group.
			connection = new Group(connectingPoint);
		}
		
		protected WeaklyConnectedGroup() {
		
		}
		
		public void connect(Group g) {

		}


		/** Used for weak connections since these don't actually exist as seperate Points **/
		protected void addPoint(Point p) {
			stones.add(p);
		}
		
		/** Used to retrieve the points on which the full group is built from the constituent groups **/
		protected HashSet getStones() {
			Iterator i = groups.iterator();
			
			while(i.hasNext()) {
				AbstractGroup group = (AbstractGroup) i.next();
				stones.addAll(group.getStones());
			}
			
			return stones;
		}
}
