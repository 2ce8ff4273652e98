import java.util.Iterator;

/**
 * A group of connected stones of one colour.
 */
class Group extends AbstractGroup implements StoneGroup{

  protected Group() {
    super();
  }

  /** Creates a group containing the given point. */
  public Group(Point p) {
    super();
    stones.add(p);
  }

  /** Adds all stones from the constituent point's inner group to this
      inner group. Each stone added has its internal group query updated.
      Does nothing if constituent is not the appropriate playerColour. */

  public void addPoint(final Point p) {
    // Only a stone of this group's colour can merge. Any other colour leaves the group unchanged.
    if (p.getStone() != getColour()) return;
    Point point;
    // Takes in every stone of p's current group and points each one at this group.
    for (Iterator i = p.getGroup().getStones().iterator(); i.hasNext();) {
      point = (Point)i.next();
      stones.add(point);
      point.setGroup(this);
    }
    getLiberty();
  }
  
   
  }
