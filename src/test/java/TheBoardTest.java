/*
 * Runs the self-play main and checks group merging, liberty counts, win detection, cloning and
 * taking back a move; play counts columns and rows from 1 and getPoint from 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** Self-play and the board rules that the engine's moves rest on. */
public class TheBoardTest {

	@Test
	public void selfPlayEndsWithWinner() {
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// main writes its progress to System.err, so the stream is swapped for a buffer and
		// restored in finally even if main throws.
		System.setErr(new PrintStream(log));
		try {
			TheBoard.main(new String[0]);
		} finally {
			System.setErr(err);
		}
		// split drops trailing empty strings, so the last element is the last line written.
		String[] lines = log.toString().split("\n");
		String last = lines[lines.length - 1];
		assertTrue(last, last.equals("The winner is BLACK") || last.equals("The winner is WHITE"));
	}

	@Test
	public void joiningStoneMergesGroupsAndCountsSharedLibertyOnce() throws Exception {
		TheBoard board = new TheBoard(9);
		board.play(Stone.BLACK, 1, 1);
		board.play(Stone.BLACK, 2, 2);
		assertEquals(2, board.groups().size());
		// A2 touches both A1 and B2 and joins them into one group.
		board.play(Stone.BLACK, 1, 2);
		Group group = board.getPoint(0, 0).getGroup();
		assertSame(group, board.getPoint(0, 1).getGroup());
		assertSame(group, board.getPoint(1, 1).getGroup());
		assertEquals(1, board.groups().size());
		// B1 touches both A1 and B2; the liberties are B1, A3, B3 and C2.
		assertEquals(4, group.getLiberty());
	}

	@Test
	public void whoHasWonNamesOpponentOfGroupWithoutLiberties() throws Exception {
		TheBoard board = new TheBoard(9);
		board.play(Stone.WHITE, 1, 1);
		board.play(Stone.BLACK, 2, 1);
		// White A1 still has A2, so no one has won yet.
		assertEquals(Stone.NO_STONE, board.whoHasWon());
		board.play(Stone.BLACK, 1, 2);
		// Black A2 leaves White A1 without liberties.
		assertEquals(Stone.BLACK, board.whoHasWon());
	}

	@Test
	public void cloneReplaysHistoryAndReMoveTakesLastStoneBack() throws Exception {
		TheBoard board = new TheBoard(9);
		board.play(Stone.WHITE, 6, 6);
		board.play(Stone.BLACK, 5, 5);
		board.play(Stone.WHITE, 4, 4);
		TheBoard copy = (TheBoard) board.clone();
		// The copy has its own Point objects, and (6, 6) maps to getPoint(5, 5).
		assertNotSame(board.getPoint(4, 4), copy.getPoint(4, 4));
		assertEquals(Stone.WHITE, copy.getPoint(5, 5).getStone());
		assertEquals(Stone.BLACK, copy.getPoint(4, 4).getStone());
		assertEquals(Stone.WHITE, copy.getPoint(3, 3).getStone());
		// reMove takes back White (4, 4), so a clone made afterwards lacks it but keeps Black (5,
		// 5).
		board.reMove();
		copy = (TheBoard) board.clone();
		assertEquals(Stone.BLACK, copy.getPoint(4, 4).getStone());
		assertEquals(Stone.NO_STONE, copy.getPoint(3, 3).getStone());
	}
}
