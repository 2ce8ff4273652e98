/*
 * Runs a Go engine that speaks GTP over standard input and output. main builds the server and runs
 * the inherited mainLoop, which hands each command line to handleCommand. handleCommand dispatches
 * on the first token to helpers that read or replace the shared board thisGame, write text into
 * the response buffer and return whether the command succeeded. boardsize replaces the board, play
 * and genmove place stones, undo takes a move back, and three dump commands print the board as
 * rows of B, W and dots. A call to interruptCommand interrupts the thread that built the server,
 * which ends a running dummy_sleep with "Interrupted".
 */
import gtp.Gtp;
import gtp.GtpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import utils.StringUtils;

public class GoSumi extends GtpServer {

	
  private Thread m_thread;
  private static final String myName = 
		  "GoSumi: ''Go placidly amid the noise and haste, and remember what peace there may be in silence.'' (Desiderata)";
  private static final String myVersion = "0.1";
  private TheBoard thisGame = new TheBoard(9);
		  
  public GoSumi(InputStream in, OutputStream out, PrintStream logStream) throws Exception {
        super(in, out, logStream);
        // main builds the server and runs mainLoop on the same thread, so this is the thread that
        // executes commands.
        m_thread = Thread.currentThread();
    }
    
    public void interruptCommand() {
        m_thread.interrupt();
    }

    public static void main (String[] args) {

	// The log stays null, so the server gets no log stream and the finally block has nothing to
	// close.
	PrintStream log = null;
	GoSumi gtpFrontEnd = null;

	try {
	    gtpFrontEnd = new GoSumi(System.in, System.out, log);
	    gtpFrontEnd.mainLoop();
		
	} catch (java.lang.Error e) {
	    e.printStackTrace();
	    System.exit(-1);
	} catch (RuntimeException e) {
	    e.printStackTrace();
	    System.exit(-1);
	} catch (Throwable t) {
	    // Other throwables print only their message, or the class name when there is none, then
	    // exit with -1.
	    String msg = t.getMessage();
	    if (msg == null)
		msg = t.getClass().getName();

	    System.err.println(msg);
	    System.exit(-1);
	} finally {
	    if (log != null) log.close();
	}
    }
    
    public boolean handleCommand(String cmdLine, StringBuffer response) {

    	// Commands match exactly and are case-sensitive; gogui_interrupt and quit do nothing here
    	// and report success.
    	String cmdArray[] = StringUtils.tokenize(cmdLine);
    	String cmd = cmdArray[0];
    	boolean status = true;

    	if (cmd.equals("black")) {
    		status = play(Stone.BLACK, cmdArray, response);
    	} else if (cmd.equals("var_test")) {
    		var(response);
    	} else if (cmd.equals("model_bwboard")) {
    		bwBoard(response);
    	} else if (cmd.equals("ter_bwboard")) {
    		terbwBoard(response);
    	} else if (cmd.equals("inf_bwboard")) {
    		infbwBoard(response);
    	} else if (cmd.equals("dummy_crash")) {
    		crash();
    	} else if (cmd.equals("genmove_black")) {
    		status = genmove(Stone.BLACK, response);
    	} else if (cmd.equals("boardsize")) {
    		status = boardsize(cmdArray, response);
    	} else if (cmd.equals("gogui_interrupt")) {
    	} else if (cmd.equals("genmove_white")) {
    		status = genmove(Stone.WHITE, response);
    	} else if (cmd.equals("name")) {
    		response.append(myName);
    	} else if (cmd.equals("protocol_version")) {
    		response.append("1");
    	} else if (cmd.equals("dummy_sleep")) {
    		status = sleep(cmdArray, response);
    	} else if (cmd.equals("quit")) {
    	} else if (cmd.equals("undo")) {
    		status = undo();
    	} else if (cmd.equals("version")) {
    		response.append(myVersion);
    	} else if (cmd.equals("white")) {
    		status = play(Stone.WHITE, cmdArray, response);
    	} else if (cmd.equals("help")) {
    		response.append("black\nmodel_bwboard\nter_bwboard\ninf_bwboard\ndummy_crash\ndummy_sleep\n" +
    				"genmove_black\ngenmove_white\ngogui_interrupt\nhelp\nwhite\nname\nprotocol_version\n" + 
    				"quit\nundo\nversion\nwhite\nvar_test\n");
    	} else {
    	    response.append("unknown command");
    	    status = false;
    	}
    	return status;
    }
    
    private boolean boardsize(String[] cmdArray, StringBuffer response) {
    	// Test that they gave us a size
        if(cmdArray.length < 2) {
            response.append("Missing argument");
            return false;
        }

        // Test that they gave us an integer size
        int size;
        try {
            size = Integer.parseInt(cmdArray[1]);
        }
        catch(NumberFormatException e) {
            response.append("Invalid size");
            return false;
        }

        // Test that it is between 1 and 1000.
        if(size < 1 || size > 1000) {
            response.append("Invalid size");
            return false;
        }

        // The previous position is discarded; a new empty board of the requested size replaces it.
        thisGame = new TheBoard(size);
        return true;
    }
    
    private boolean play(int stone, String[] cmdArray, StringBuffer response) {
    	try {
            if(cmdArray.length < 2) {
            	response.append("Missing argument");
            	return false;
            }

            // Trims and upper-cases the point, so "pass" and "j5" are accepted.
            cmdArray[1] = cmdArray[1].trim().toUpperCase();

            if(cmdArray[1].equals("PASS")) {
            	return true;
            }

            // A point needs at least a column letter and a row number.
            if(cmdArray[1].length() < 2) throw new Gtp.Error("Invalid point or move.");

            char xChar = cmdArray[1].charAt(0);

            // Skip the 'I' which is not traditionally part of the alphabet
            if(xChar >= 'J')
                xChar--;

            // 0 is 'A', etc.
            int x = xChar - 'A';

            System.err.println("X: "+x);

            int y;
            try {
                y = Integer.parseInt(cmdArray[1].substring(1)) - 1;
            } catch(NumberFormatException e) {
                throw new Gtp.Error("Invalid point or move.");
            }

            System.err.println("Y: "+y);

            // The check uses 0-based coordinates, while thisGame.play receives them 1-based.
            if(x < 0 || x >= TheBoard.size || y < 0 || y >= TheBoard.size) {
                throw new Gtp.Error("Invalid coordinates.");
            }

            try {
				thisGame.play(stone, x+1, y+1);
			} catch (InvalidMoveException e) {
				throw new Gtp.Error("Illegal move.");
			}
    		return true;

        } catch (Gtp.Error e) {
            response.append(e.getMessage());
            return false;
        }
    }
    
    private boolean sleep(String[] cmdArray, StringBuffer response) {
        long millis = 20000; // default
        if (cmdArray.length > 1) {
            try {
                // Seconds may be fractional: "1.5" becomes 1500 ms. With no argument the wait is
                // 20000 ms.
                millis = (long)(Float.parseFloat(cmdArray[1]) * 1000);
            } catch (NumberFormatException e) {
                response.append("Invalid argument");
                return false;
            }   
        }
        try {
            Thread.sleep(millis);  
        } catch (InterruptedException e) {
            // Reached when interruptCommand interrupts this thread during the wait.
            response.append("Interrupted");
            return false;
        }
        return true;
    }

    private void bwBoard(StringBuffer response){
      Point p;
      response.append("\n");
      // Rows print from y = TheBoard.edges down to 0, so the highest row comes first. Indices that
      // getPoint rejects with ArrayIndexOutOfBoundsException are skipped silently.
      for(int y=TheBoard.edges; y>=0; y--){
        for(int x=0; x<TheBoard.size; x++){
          try {
			p = thisGame.getPoint(x,y);
	        if (p.isOccupied()){
	          response.append(p.getStone() == Stone.BLACK ? "B " : "W ");
	        }
	        else{
	        	response.append(". ");
	        }
          }
          catch (ArrayIndexOutOfBoundsException e){} 
        }
        response.append("\n");
      }
    }
    
    private void infbwBoard(StringBuffer response){
        Point p;
        response.append("\n");
        for(int y=TheBoard.edges; y>=0; y--){
          for(int x=0; x<TheBoard.size; x++){
        	  try{
        	     p = thisGame.getPoint(x,y);
                 // Only the sign of the influence counts: positive prints B, negative prints W,
                 // zero prints a dot.
                 response.append(p.getInfluence()==0 ? ". " : p.getInfluence()>0 ? "B " : "W ");
              }
        	  catch (ArrayIndexOutOfBoundsException e){}	
	        }
          response.append("\n");
        }
      }
      
      private void terbwBoard(StringBuffer response){
          Point p;
          response.append("\n");
          for(int y=TheBoard.edges; y>=0; y--){
            for(int x=0; x<TheBoard.size; x++){
        	  try{
            	 p = thisGame.getPoint(x,y);
                 // Influence strictly between -1 and 1 prints a dot, 1 or more prints B, and -1 or
                 // less prints W.
                 response.append(p.getInfluence() > -1 && p.getInfluence() <1 ? ". " : p.getInfluence() >= 1? "B " : "W ");
              }
              catch (ArrayIndexOutOfBoundsException e){}
            }
            response.append("\n");
          }
    }

    private void crash(){
          // Ends the process with no GTP response.
          System.exit(-1);
    }
    
    private boolean genmove(int colour, StringBuffer response) {
    	// A new Analyser is built from the current board on each request.
    	Analyser analyser = new Analyser(thisGame);
    	Move move = analyser.getBestMove(colour);
    	
    	if (move == null){
    		System.err.println("genmove: " + Stone.toString(colour) + " wishes to PASS\n");
    	}
    	
    	if (move!=null) {
			try {
				// Move coordinates are 0-based and are shifted by one for thisGame.play. If play
				// rejects the move, only a stack trace results; the move is still reported and the
				// command succeeds.
				thisGame.play(colour, move.r.i+1, move.r.j+1);	
			} catch (InvalidMoveException e) {
				e.printStackTrace();
			}
		}
    	
    	if (move == null)
    		response.append("PASS\n");
    	else
    		response.append(move + "\n");
    	
    	return true;
    }

    private void var(StringBuffer response) {
      // Returns two fixed points, whatever the board holds.
      response.append("E5\n");
      response.append("D4\n");
    }   

    /**
     * After reMove the board is replaced by its clone. With no move to take back it fails.
     */
    private boolean undo(){
	try {
	    thisGame.reMove();
	} catch (IllegalStateException e) {
	    // The command fails with an empty response text.
	    return false;
	}
	thisGame = (TheBoard) thisGame.clone();
	return true;
    }
}
