package dks0617;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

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
		last = last.substring(last.lastIndexOf('\n') + 1);
		assertTrue(last, last.equals("The winner is BLACK") || last.equals("The winner is WHITE"));
	}
}
