public class Move implements Comparable{

	/**
	 * Letter for column index r.i, skipping 'I' as GTP does. An index of 25 or more throws.
	 */
	public final static char[] alphabet = "ABCDEFGHJKLMNOPQRSTUVWXYZ".toCharArray();

	/** Move importances; a move with higher importance sorts first. */
	public static final int
		DOG       = 10,
		L         =  8,
		DELTA     =  6,
		ISOS      =  6,
		CLUB      =  3,
		KNIGHT    = 20,
		SOLID     = 10,

		DIAG      =  5,
		ONEST     =  3,
		TWOST     =  1,

		CAPTURE        = 1000000000,
		PLAYER         =          0,
		OPPONENT       =          1,
		AVOID_CAPTURE  =  900000000,

		DOUBLE_ATARI           = 850000000,
		TRAP_FORCED_ATARI      = 820000000,
		KILLER_FORCED_ATARI    = 800000000,
		THREAT_FORCED_ATARI    = 780000000,
		ATARI                  = 760000000,

		AVOID_DOUBLE_ATARI        = 740000000,
		AVOID_TRAP_FORCED_ATARI   = 720000000,
		AVOID_KILLER_FORCED_ATARI = 700000000,
		AVOID_THREAT_FORCED_ATARI = 680000000,
		AVOID_ATARI               = 660000000,

		KILLER_FORCED  = 600000000,
		THREAT_FORCED  = 580000000,
		AVOID_KILLER_FORCED = 560000000,
		AVOID_THREAT_FORCED = 540000000;


	public int colour = 0;
	public Position r = new Position();
	public int importance = 0;

	/** Unsorted constructor. */
	public Move(Position r) {
		// Shares the given Position rather than copying it.
		this.r = r;
	}

	/** Unsorted constructor. */
	public Move(Point point) {
		r = point.getPosition();
	}

	/** Unsorted constructor. */
	public Move(int x, int y) {
		// Writes into this move's own fresh Position.
		this.r.i = x;
		this.r.j = y;
	}

	/** Fully sorted constructor. */
	public Move(int x, int y, int colour, int importance) {
		this.r.i = x;
		this.r.j = y;
		this.colour = colour;
		this.importance = importance;
	}

	/** Semi-sorted constructor. */
	public Move(int x, int y, int importance) {
		this.r.i = x;
		this.r.j = y;
		this.importance = importance;
	}

	/** Predefined toString() method. */
	public String toString(){
		// Example: r.i = 2 and r.j = 2 give "C3".
		return (alphabet[r.i] + Integer.toString(r.j+1));
	}

	public String toString(int type){
		return (alphabet[r.i] + Integer.toString(r.j+1) +
				" with importance " + importance);
	}

	/** equals() method implementation. */
	public boolean equals (Object o){
		// Only the position counts; colour and importance are ignored. A non-Move argument throws
		// ClassCastException.
		Move move = (Move) o;
		if ((move.r.i == r.i) && (move.r.j == r.j)) return true;
		return false;
	}

	/**
	 * The result sits at the other move's point with the summed importance, for example 3 + 5 = 8.
	 * Its colour stays 0.
	 */
	public Move combine (Move move){
		Move newMove = new Move(move.r);
		newMove.importance = importance + move.importance;
		return newMove;
	}

	public Move combine (Move move, int type){
		if (type == MoveSet.MAXIMUM_REPLACE) {
			Move newMove = new Move(move.r);
			// With MAXIMUM_REPLACE the larger importance is kept: 3 and 5 give 5.
			newMove.importance = (importance > move.importance ? importance : move.importance);
			return newMove;
		}
		return combine(move);
	}

	/** Better move = lesser object. */
	public int compareTo (Object o){
		Move m = (Move) o;
		if (importance == m.importance) return 0;
		// Higher importance compares lower, so an ascending sort puts the best move first.
		if (importance > m.importance) return -1;
		return 1;
	}

	/** hashCode() method implementation. Note that MoveSet needs int by int equality.*/
	public int hashCode(){
		// Same point gives the same hash, which matches equals. For size 9, (2,3) hashes to 29.
		// Moves must not stay in a set across a change of TheBoard.size.
		return r.i + r.j * TheBoard.size;
	}

}
