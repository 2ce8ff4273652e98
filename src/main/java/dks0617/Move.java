/*
 * Holds a board position with an importance weight; Analyser uses moves both as absolute points
 * and as relative offsets, and toString prints a column letter plus one-based row.
 */
package dks0617;

public class Move  {

    public static final char[] alphabet =

    "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    
	public int colour;

	public Position r = new Position();

	public int importance;

	
	public Move(int x, int y) {
		
		r.i = x;
		
		r.j = y;

	}

    public Move(Position r) {

      this.r = r;

    }

	public Move(Point point) {
		
		r = point.getPosition();
		
	}
	
	public Move(int x, int y, int importance) {
		
		r.i = x;
		
		r.j = y;
		
		this.importance = importance;

	}


    //return Alpha numeric format.
    public String toString() {

	    return new StringBuilder().append(alphabet[r.i]).append(r.j+1).toString();

    }
	
}
