/*
 * Builds a Point from the given coordinates with an importance; colour stays zero.
 */
package dks;

public class Move {
		public int colour;
		public Point point;
		public int importance;
		
		public Move(int x, int y, int importance) {
			point = new Point(x, y);
			this.importance = importance;
		}
}
