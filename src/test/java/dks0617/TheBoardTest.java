/*
 * Checks self-play to a winner, Analyser's move for two diagonal Black stones, and that a clone
 * keeps colours when one colour plays twice.
 */
package dks0617;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Test;

public class TheBoardTest {

	@Test
	public void selfPlayEndsWithWinner() {
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log));
		try {
			TheBoard.main(new String[0]);
		} finally {
			System.setErr(err);
		}
		String last = log.toString().trim();
		// The last line starts just past the final line break, and with no break lastIndexOf gives
		// -1, so the whole text is kept.
		last = last.substring(last.lastIndexOf('\n') + 1);
		assertTrue(last, last.equals("The winner is BLACK") || last.equals("The winner is WHITE"));
	}

	@Test
	public void diagonalStonesGetWeakConnectionMove() throws Exception {
		TheBoard board = new TheBoard(9);
		board.play(Stone.BLACK, 5, 5);
		board.play(Stone.BLACK, 6, 6);
		String move = String.valueOf(new Analyser(board).getBestMove(Stone.BLACK));
		// With Black on E5 and F6, any of these ten points is accepted.
		assertTrue(move, Arrays.asList("F7", "E8", "D7", "C6", "D5", "G6", "H5", "G4", "F3", "E4").contains(move));
	}

	@Test
	public void cloneKeepsColoursOfNonAlternatingHistory() throws Exception {
		TheBoard board = new TheBoard(9);
		board.play(Stone.WHITE, 1, 1);
		board.play(Stone.WHITE, 2, 2);
		TheBoard copy = (TheBoard) board.clone();
		assertEquals(Stone.WHITE, copy.getPoint(0, 0).getStone());
		assertEquals(Stone.WHITE, copy.getPoint(1, 1).getStone());
	}
}
