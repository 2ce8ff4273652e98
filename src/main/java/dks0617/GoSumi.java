/*
 * Runs a Go engine that talks GTP over standard input and output through a GtpServer subclass.
 * handleCommand dispatches each command line by its first token to a handler that writes into
 * response and returns false on failure. All handlers share one TheBoard in thisGame: stone
 * commands parse a coordinate and place a stone, genmove asks a fresh Analyser for a move and
 * plays it, boardsize replaces the board, undo takes back a move, and the board commands print
 * text rows of stones or influence.
 */
package dks0617;

import gtp.Gtp;
import gtp.GtpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import utils.StringUtils;

public class GoSumi extends GtpServer {

    /**
     * The thread that built the server; interrupting it makes a running sleep end with
     * "Interrupted".
     */
    private Thread m_thread;

    private static final String myName = "GoSumi: ''Go placidly amid the noise and haste, and remember what peace there may be in silence.'' (Desiderata)";

    private static final String myVersion = "0.1";

    private TheBoard thisGame  = new TheBoard(9);

    public GoSumi(InputStream in, OutputStream out, PrintStream log)
        throws Exception
    {
        super(in, out, log);
        m_thread = Thread.currentThread();
    }

    public void interruptCommand()
    {
        m_thread.interrupt();
    }

    public static void main(String[] args)
    {
        // log stays null, so the server receives null and the finally block skips close.
        PrintStream log = null;
        try
        {

            GoSumi gtpFrontEnd = new GoSumi(System.in, System.out, log);

            gtpFrontEnd.mainLoop();

        }
        catch (Error e)
        {

            e.printStackTrace();
            System.exit(-1);
            return;
        }
        catch (RuntimeException e)
        {

            e.printStackTrace();
            System.exit(-1);
            return;
        }

        catch (Throwable t)
        {
            // Errors and runtime exceptions print a stack trace, while other throwables print only
            // the message or, if it is null, the class name; every path exits with -1.
            String msg = t.getMessage();
            if (msg == null)
                msg = t.getClass().getName();
            System.err.println(msg);
            System.exit(-1);
            return;
        }
        finally
        {
            if (log != null)
                log.close();
        }
    }

    public boolean handleCommand(String cmdLine, StringBuffer response)
    {
        String[] cmdArray = StringUtils.tokenize(cmdLine);
        String cmd = cmdArray[0];
        boolean status = true;
        // Commands whose handler returns nothing leave status true, so only failing handlers and
        // unknown commands report failure.
        if (cmd.equals("black"))
            status = play(Stone.BLACK, cmdArray, response);
            
        else if (cmd.equals("var_test"))
        	var(response);
        
        else if (cmd.equals("model_bwboard"))
            bwBoard(response);
            
        else if (cmd.equals("ter_bwboard"))
            terbwBoard(response);
            
        else if (cmd.equals("inf_bwboard"))
            infbwBoard(response);
            
        else if (cmd.equals("dummy_crash"))
            crash();
            

        else if (cmd.equals("genmove_black"))
            status = genmove(Stone.BLACK, response);
            
        else if (cmd.equals("boardsize"))
            status = boardsize(cmdArray, response);
            
        else if (cmd.equals("gogui_interrupt"))
            { } // Do nothing
            
        else if (cmd.equals("genmove_white"))
            status = genmove(Stone.WHITE, response);
        else if (cmd.equals("name"))
            response.append(myName);
        else if (cmd.equals("protocol_version"))
            response.append("1");
        else if (cmd.equals("dummy_sleep"))
            status = sleep(cmdArray, response);
        else if (cmd.equals("quit"))
            { } // Do nothing
        else if (cmd.equals("undo"))
            status = undo();
        else if (cmd.equals("version"))
            response.append(myVersion);
        else if (cmd.equals("white"))
            status = play(Stone.WHITE, cmdArray, response);
        else if (cmd.equals("help"))
            response.append("black" + "\n" +  "model_bwboard" + '\n' + "ter_bwboard"
            + '\n' + "inf_bwboard" + '\n' + "dummy_crash" + '\n' + "dummy_sleep" 
            + '\n' + "genmove_black" + '\n' + "genmove_white" + '\n' + "gogui_interrupt"
            + '\n' + "help" + '\n' + "white" + '\n' + "name"
            + '\n' + "protocol_version" + '\n' + "quit" + '\n' + "undo"
            + '\n' + "version" + '\n' + "white" + '\n' + "var_test"
            + '\n');
        else
        {
            response.append("unknown command");
            status = false;
        }
        return status;
    }

    private boolean boardsize(String[] cmdArray, StringBuffer response)
    {
        if (cmdArray.length < 2)
        {
            response.append("Missing argument");
            return false;
        }
        int size;
        try
        {
            size = Integer.parseInt(cmdArray[1]);
        }
        catch (NumberFormatException e)
        {
            response.append("Invalid size");
            return false;
        }
        
        if (size < 1 || size > 1000)
        {
            response.append("Invalid size");
            return false;
        }
        
        // The new board replaces the old one, so stones already played are dropped; sizes outside
        // 1 to 1000 are refused before this point.
        this.thisGame = new TheBoard(size);
        
        return true;
    }

    private boolean play(int stone, String[] cmdArray, StringBuffer response)
    {
        if (cmdArray.length < 2)

        {

        	response.append("Missing argument");

        	return false;

        }

  

        try {

        // Trimming and uppercasing make "d4" and " D4" parse the same way.
        cmdArray[1] = cmdArray[1].trim().toUpperCase();

        if (cmdArray[1].equals("PASS")) {
			//  passes are not recorded

        	return true;

        }

        // A bare letter such as "A" is refused, since a row number must follow.
        if (cmdArray[1].length()<2) throw new Gtp.Error("Invalid point or move.");

        char xChar = cmdArray[1].charAt(0);


        //  the column letter I is skipped
        if (xChar>='J') xChar--;



        // Example: "J5" turns 'J' into 'I', giving x = 8, and the row gives y = 4.
        int x = xChar - 'A';



        System.err.println("X: "+x);



        int y;

        try {

	        y = Integer.parseInt(cmdArray[1].substring(1)) - 1;

    	}

    	catch (NumberFormatException e)

    	{

			throw new Gtp.Error("Invalid point or move.");

    	}

			System.err.println("Y: "+y);



        // The check uses the static TheBoard.size, not the board held in thisGame.
        if (x < 0 || x >= TheBoard.size || y < 0 || y >= TheBoard.size)

        {

            throw new Gtp.Error("Invalid coordinates.");

        }

        try {

        	// The board receives each coordinate plus one, as genmove does too.
        	thisGame.play(stone, x+1, y+1);
        	
    	}

    	catch (InvalidMoveException e) {
    		throw new Gtp.Error("Illegal move.");
        }
        
        	
 		return true;

   	 } catch (Gtp.Error e) {

   	 	// Every Gtp.Error raised above, including one converted from an illegal move, becomes the
   	 	// response text and a false status.
   	 	response.append(e.getMessage());

    	return false;

	}

    }

    private boolean sleep(String[] cmdArray, StringBuffer response)
    {
        long millis = 20000;
        if (cmdArray.length > 1)
        {
            try
            {
                // The argument is read as seconds, so "1.5" gives 1500 ms; without an argument the
                // wait is 20000 ms.
                millis = (long)(Float.parseFloat(cmdArray[1]) * 1000.0);
            }
            catch (NumberFormatException e)
            {
                response.append("Invalid argument");
                return false;
            }
        }
        try
        {
            Thread.sleep(millis);
        }
        catch (InterruptedException e)
        {
            response.append("Interrupted");
            return false;
        }
        return true;
    }

    private void bwBoard(StringBuffer response) {

    	
		response.append("\n");
    	
    	// Rows run from TheBoard.edges down to 0, so the highest row prints first; a point that
    	// getPoint cannot index is left out of its row.
    	for (int y=TheBoard.edges;y>=0;y--) {
	        			
	        for (int x=0;x<TheBoard.size;x++) {
	
	            try {

	        		Point p = thisGame.getPoint(x,y);

	        		if (p.isOccupied()) {

	        			response.append((p.getStone()==Stone.BLACK?"B ":"W "));

	        		} else {

	        			response.append(". ");

    	    		}

    	    	} catch (ArrayIndexOutOfBoundsException e) {

    	    	}

	        }

	        response.append("\n");

	    }
	    
	    
    }

    
    private void infbwBoard(StringBuffer response) {

    	response.append("\n");
    	
    	for (int y=TheBoard.edges;y>=0;y--) {
	        			
	        for (int x=0;x<TheBoard.size;x++) {
	
	            try {

	        		Point p = thisGame.getPoint(x,y);

	        		// Only the sign of the influence matters: positive shows B, negative W, zero a
	        		// dot.
	        		response.append((p.getInfluence()==0?". ":(p.getInfluence()>0?"B ":"W ")));

    	    	} catch (ArrayIndexOutOfBoundsException e) {

    	    	}

	        }

	        response.append("\n");

	    }
	    
	    
    }
        
    private void terbwBoard(StringBuffer response) {
    	
		response.append("\n");
    	
    	for (int y=TheBoard.edges;y>=0;y--) {
	        			
	        for (int x=0;x<TheBoard.size;x++) {
	
	            try {

	        		Point p = thisGame.getPoint(x,y);

	        		// Values strictly between -1 and 1 show as a dot, 1 or more as B, and -1 or
	        		// less as W.
	        		response.append((p.getInfluence()>-1 && p.getInfluence()<1?". ":(p.getInfluence()>=1?"B ":"W ")));

    	    	} catch (ArrayIndexOutOfBoundsException e) {

    	    	}

	        }

	        response.append("\n");

	    }
	    
	    
    }
        
    private void crash() {
        
        System.exit(-1);
	    
    }


	private boolean genmove(int colour, StringBuffer response)
    {

	    // A new Analyser is created for each request, so it reads the current board.
	    Analyser analyser = new Analyser(thisGame);

	    Move move =  analyser.getBestMove(colour);

    try {

	        thisGame.play(colour,move.r.i+1,move.r.j+1);

    } catch (InvalidMoveException e) {

	    e.printStackTrace();

    }

	    response.append(move +"\n");

        return true;
    }


    
    
    
   private void var(StringBuffer response) {
		
		// The output is fixed and does not depend on the board.
		response.append("E5\n");
		response.append("D4\n");
		
	}


    private boolean undo()
    {

		try {
			// An IllegalStateException from reMove reports failure and leaves thisGame unchanged;
			// only after success is the board replaced by its clone.
			thisGame.reMove();
		} catch (IllegalStateException e) {
			return false;
		}
		thisGame = (TheBoard)thisGame.clone();

        return true;
    }


}
