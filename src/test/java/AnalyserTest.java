/*
 * Builds small positions with TheBoard.play, whose column and row start at 1 so (2, 1) is B1, and
 * checks Analyser's choice for Black: a capture before a rescue, a rescue only when it keeps a
 * liberty, a double atari, the single forced move, the centre of an empty board and no move on a
 * one-point board.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The order of Analyser.getBestMove's cascade, on boards built with TheBoard.play. */
public class AnalyserTest {

	private static String bestMove(TheBoard board, int colour) {
		// String.valueOf turns a null move into the text null, so the test that expects no move
		// calls getBestMove directly.
		return String.valueOf(new Analyser(board).getBestMove(colour));
	}

	@Test
	public void captureComesBeforeSavingOwnGroup() throws Exception {
		TheBoard board = new TheBoard(9);
		board.play(Stone.WHITE, 1, 1);
		board.play(Stone.BLACK, 2, 1);
		board.play(Stone.BLACK, 9, 9);
		board.play(Stone.WHITE, 8, 9);
		// White A1 has only A2 left and Black J9 has only J8, so the expected A2 shows that the
		// capture is preferred.
		assertEquals("A2", bestMove(board, Stone.BLACK));
	}

	@Test
	public void savesOwnGroupOnlyWhenExtensionKeepsLiberty() throws Exception {
		TheBoard board = new TheBoard(9);
		board.play(Stone.BLACK, 9, 9);
		board.play(Stone.WHITE, 8, 9);
		assertEquals("J8", bestMove(board, Stone.BLACK));

		board = new TheBoard(9);
		board.play(Stone.BLACK, 1, 1);
		board.play(Stone.WHITE, 2, 1);
		board.play(Stone.WHITE, 2, 2);
		board.play(Stone.WHITE, 1, 3);
		// Extending to A2 would leave A1 and A2 touching only White stones, so that rescue must
		// not be chosen.
		assertNotEquals("A2", bestMove(board, Stone.BLACK));
	}

	@Test
	public void doubleAtariOfTwoTwoLibertyGroups() throws Exception {
		TheBoard board = new TheBoard(9);
		board.play(Stone.WHITE, 1, 1);
		board.play(Stone.WHITE, 3, 1);
		board.play(Stone.BLACK, 3, 2);
		board.play(Stone.BLACK, 2, 2);
		// B1 cuts White A1 down to A2 and White C1 down to D1.
		assertEquals("B1", bestMove(board, Stone.BLACK));
	}

	@Test
	public void forcedMoveAfterLaterPlayClearedGroupsLiberties() throws Exception {
		TheBoard board = new TheBoard(9);
		board.play(Stone.BLACK, 1, 1);
		board.play(Stone.WHITE, 2, 1);
		board.play(Stone.WHITE, 9, 9);
		MoveSet moves = new Analyser(board).findForcedMoves(Stone.BLACK, 0);
		assertEquals(1, moves.size());
		assertEquals("A2", moves.getSortedSet()[0].toString());
	}

	@Test
	public void emptyBoardTakesCentreAndOnePointBoardPasses() {
		assertEquals("E5", bestMove(new TheBoard(9), Stone.BLACK));
		assertNull(new Analyser(new TheBoard(1)).getBestMove(Stone.BLACK));
	}
}
