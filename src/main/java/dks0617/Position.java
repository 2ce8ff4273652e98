package dks0617;

/**
 *	Position is used for all simple board positions, it acts as a container
 * for (x, y) coordinates on the board pattern.
 *	For example, Point uses it as (i, j) references to location.
 */
public class Position {
	/**
	 * Point uses i as the first and j as the second board index, both 0-based.
	 */
	public int i, j;
}
