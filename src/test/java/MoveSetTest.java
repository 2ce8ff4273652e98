/*
 * Checks how MoveSet merges moves at one point, intersects two sets and sorts by importance.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** How MoveSet keeps one move a point. */
public class MoveSetTest {

	private static Move only(MoveSet set) {
		assertEquals(1, set.size());
		// The iterator is untyped, hence the cast.
		return (Move) set.iterator().next();
	}

	@Test
	public void movesAtOnePointSumOrKeepLarger() {
		MoveSet set = new MoveSet();
		set.add(new Move(1, 1, 3));
		// A plain add at an existing point sums importance, so 3 + 5 gives 8.
		set.add(new Move(1, 1, 5));
		assertEquals(8, only(set).importance);

		set = new MoveSet();
		set.add(new Move(1, 1, 3));
		set.add(new Move(1, 1, 5), MoveSet.MAXIMUM_REPLACE);
		// MAXIMUM_REPLACE keeps the larger value: 5 replaces 3, then 4 leaves 5.
		set.add(new Move(1, 1, 4), MoveSet.MAXIMUM_REPLACE);
		assertEquals(5, only(set).importance);
	}

	@Test
	public void intersectionKeepsFirstSetsMovesAtPointsOfSecond() {
		MoveSet a = new MoveSet();
		a.add(new Move(1, 1, 3));
		a.add(new Move(2, 2, 4));
		MoveSet b = new MoveSet();
		b.add(new Move(1, 1, 7));
		b.add(new Move(3, 3, 7));
		Move move = only(MoveSet.intersection(a, b));
		// Equality ignores importance, and the kept move carries a's 3 rather than b's 7.
		assertEquals(new Move(1, 1), move);
		assertEquals(3, move.importance);
	}

	@Test
	public void sortedSetPutsMostImportantFirst() {
		MoveSet set = new MoveSet();
		set.add(new Move(1, 1, 3));
		set.add(new Move(2, 2, 9));
		set.add(new Move(3, 3, 5));
		Move[] sorted = set.getSortedSet();
		assertEquals(9, sorted[0].importance);
		assertEquals(5, sorted[1].importance);
		assertEquals(3, sorted[2].importance);
	}
}
