/*
 * Chooses one move for a colour on the Go board, drawing every fact about groups, liberties and
 * neighbours from the shared TheBoard. getBestMove runs a fixed cascade and returns the first
 * candidate that passes its checks. The order is: capture an opponent group in atari, then save an
 * own group in atari, then double-atari and forced-move tactics (opponent first, then own), then
 * shape moves built from the partialConnections patterns, then the empty point giving the most
 * liberties. Tactical and shape candidates are rejected when the mover's stone would keep one
 * liberty or fewer. Candidate Move objects are mutated in place, setting their colour and
 * importance, as they pass through the helpers.
 */
import java.util.HashSet;
import java.util.Iterator;

/**
 * Analyser - chooses next move based on doing a local search.
 */
public class Analyser {

	/**
	 * Board that every search reads; it is set once by the constructor, and the class never places
	 * stones on it.
	 */
	private TheBoard theBoard;

	/**
	 * Nine-by-nine weight map, indexed [i][j], with the centre point 'S' and the rings around it
	 * weighted above the edge and corner letters. boardPriority reads it directly, so every
	 * position passed in must lie within 0..8 on both axes.
	 */
	private static final char[][] boardPriorities = {
	    "IIBBBBBII".toCharArray(),
	    "IGGGGGGGI".toCharArray(),
	    "BGWRRRWGB".toCharArray(),
	    "BGRRRRRGB".toCharArray(),
	    "BGRRSRRGB".toCharArray(),
	    "BGRRRRRGB".toCharArray(),
	    "BGWRRRWGB".toCharArray(),
	    "IGGGGGGGI".toCharArray(),
	    "IIBBBBBII".toCharArray()
	    };
	    
	/**
	 * Letter weights for boardPriorities, from 50 at the centre 'S' down to 1 for the corner 'I'
	 * cells. They scale pattern weights in findMovesToFormWeakConnection and break ties in
	 * findMaximumLibertyMove.
	 */
	private static final int SCORCHING_HOT = 50;
	private static final int WHITE_HOT = 20;
	private static final int RED_HOT = 10;
	private static final int GLOWING = 5;
	private static final int BLUE_COLD = 2;
	private static final int INDIGO_FREEZING = 1;
	/**
	 * Converts a position's map letter into its weight. For example, position (4,4) reads 'S' and
	 * gives 50, and position (0,0) reads 'I' and gives 1.
	 */
	private int boardPriority(Position position) {
	    switch(boardPriorities[position.i][position.j]) {
	        case 'S':
	            return SCORCHING_HOT;
	        case 'W':
	            return WHITE_HOT;
	        case 'R':
	            return RED_HOT;
	        case 'G':
	            return GLOWING;
	        case 'B':
                return BLUE_COLD;
	        case 'I':
	            return INDIGO_FREEZING;
	    }
	    // Reached only for a letter outside the six handled cases, and none appear in the table,
	    // so every in-range position scores at least 1.
	    return 0;
	}

	/**
	 * Finds the weakly connected groups of the given colour.
	 */
	protected HashSet findWeakGroups(int colour) {
        // Seeded with one group for each empty point whose connection strength for the colour is 2
        // or more; the pass walks the board in row-major order.
        HashSet weakGroups = new HashSet();

        for (int i = 0; i < TheBoard.size; i++) {
            for (int j = 0; j < TheBoard.size; j++) {
                Point point = theBoard.getPoint(i, j);
                if (point.getConnectionStrength(colour) >= 2) {
                    if (!point.isOccupied()) {
                        WeaklyConnectedGroup weakGroup = new WeaklyConnectedGroup(point);
                        weakGroups.add(weakGroup);
                        continue;
                    }
                }
            }
        }
        
        // Second pass: each group's connection absorbs the points around it that have connection
        // strength 1 or more, so weaker neighbouring links join the strong seed point.
        Iterator i = weakGroups.iterator();

        /* Add nearby weak points to each connection */
        while (i.hasNext()) {
            WeaklyConnectedGroup weakGroup = (WeaklyConnectedGroup) i.next();
            HashSet haloLiberties = weakGroup.connection.haloLiberties();
            Iterator ii = haloLiberties.iterator();
            while (ii.hasNext()) {
                Point neighbour = (Point) ii.next();
                if (neighbour.getConnectionStrength(colour) >= 1) {
                    weakGroup.connection.addPoint(neighbour);
                }
            }
        }
        
        /* OK, now find the attached groups */
        i = weakGroups.iterator();
        // Third pass: every stone of the colour adjacent to a point in a connection contributes
        // its Group, and a null group is skipped. The result links each weak connection to the
        // groups it would join.
        while (i.hasNext()) {
            WeaklyConnectedGroup weakGroup = (WeaklyConnectedGroup) i.next();
            for (Iterator ii = weakGroup.connection.getStones().iterator(); ii.hasNext(); ) {
                Point point = ((Point) ii.next());
                for (Iterator iii = point.neighbours().iterator(); iii.hasNext(); ) {
                    Point neighbour = ((Point) iii.next());
                    if (neighbour.getStone() == colour) {
                        Group group = neighbour.getGroup();
                        if (group != null) {
                            weakGroup.groups.add(group);
                        }
                    }
                }
            }
        }

        return weakGroups;
    }
    
    /**
     * The Analyser keeps no state of its own between calls, so each query reflects the board as it
     * stands at that moment.
     */
    public Analyser(TheBoard theBoard) {
        this.theBoard = theBoard;
    }
    
    /**
     * Each entry pairs a partner offset with offsets for a third stone, relative to a stone at
     * (x,y). When the partner point holds the same colour, each third point is a candidate, and
     * its weight (the third Move argument) is later multiplied by boardPriority. Only the
     * partner's r offset is read.
     */
    private PartialConnection[] partialConnections = {
            new PartialConnection(new Move(1, 0, 10),
                    new Move[] { 
                        new Move(-1, 1, 10), new Move(0, 2, 8), new Move(1, 2, 8), new Move(2, 1, 10),
                        new Move(-1, -1, 10), new Move(0, -2, 8), new Move(1, -2, 8), new  Move(2, -1, 10)
                        }),
            new PartialConnection(new Move(0, 1, 10),
                    new Move[] { 
                        new Move(1, -1, 10), new Move(2, 0, 8), new Move(2, 1, 8), new Move(1, 2, 10),
                        new Move(-1, -1, 10), new Move(-2, 0, 8), new Move(-2, 1, 8), new Move(-1, 2, 10)
                        }),
            new PartialConnection(new Move(2, 0, 3),
                    new Move[] { 
                        new Move(0, 1, 8), new Move(1, 2, 6), new Move(2, 1, 8),
                        new Move(0, -1, 8), new Move(1, -2, 6), new Move(2, -1, 8)
                        }),
            new PartialConnection(new Move(0, 2, 3),
                    new Move[] { 
                        new Move(1, 0, 8), new Move(2, 1, 6), new Move(1, 2, 8),
                        new Move(-1, 0, 8), new Move(-2, 1, 6), new Move(-1, 2, 8)
                        }),
            new PartialConnection(new Move(3, 0, 1),
                    new Move[] { 
                        new Move(1, 1, 3), new Move(2, 1, 3), new Move(1, -1, 3), new Move(2, -1, 3)
                    }),
            new PartialConnection(new Move(0, 3, 1),
                    new Move[] { 
                        new Move(1, 1, 3), new Move(1, 2, 3), new Move(-1, 1, 3), new Move(-1, 2, 3)
                    }),
            new PartialConnection(new Move(1, 1, 5),
                    new Move[] { 
                        new Move(1, 2, 10), new Move(0, 3, 3), new Move(-1, 2, 6), new Move(-2, 1, 3), new Move(-1, 0, 10),
                        new Move(2, 1, 10), new Move(3, 0, 3), new Move(2, -1, 6), new Move(1, -2, 3), new Move(0, -1, 10)
                    }),
            new PartialConnection(new Move(-1, 1, 5),
                    new Move[] { 
                        new Move(1, 0, 10), new Move(2, 1, 3), new Move(1, 2, 6), new Move(0, 3, 3), new Move(-1, 2, 10),
                        new Move(0, -1, 10), new Move(-1, -2, 3), new Move(-2, -1, 6), new Move(-3, 0, 3), new Move(-2, 1, 10)
                    }),
            new PartialConnection(new Move(1, 2, 20),
                    new Move[] { 
                        new Move(-1, 1, 3), new Move(0, 1, 8), new Move(0, 2, 6),
                        new Move(1, 1, 10), new Move(1, 2, 6),
                        new Move(3, 0, 3), new Move(2, 0, 8), new Move(2, -1, 6),
                        new Move(1, 0, 10), new Move(1, -1, 6)
                    }),                    
            new PartialConnection(new Move(2, 1, 20),
                    new Move[] { 
                        new Move(1, -1, 3), new Move(1, 0, 8), new Move(2, 0, 6),
                        new Move(1, 1, 10), new Move(2, 1, 6),
                        new Move(0, 3, 3), new Move(0, 2, 8), new Move(-1, 2, 6),
                        new Move(0, 1, 10), new Move(-1, 1, 6)
                    }),
            new PartialConnection(new Move(-1, 2, 20),
                    new Move[] { 
                        new Move(-1, -1, 3), new Move(-1, 0, 8), new Move(-2, 0, 6),
                        new Move(-1, 1, 10), new Move(-2, 1, 6),
                        new Move(0, 3, 3), new Move(0, 2, 8), new Move(1, 2, 6),
                        new Move(0, 1, 10), new Move(1, 1, 6)
                    }),
            new PartialConnection(new Move(-2, 1, 20),
                    new Move[] { 
                        new Move(1, 1, 3), new Move(0, 1, 8), new Move(0, 2, 6),
                        new Move(-1, 1, 10), new Move(-1, 2, 6),
                        new Move(-3, 0, 3), new Move(-2, 0, 8), new Move(-2, -1, 6),
                        new Move(-1, 0, 10), new Move(-1, -1, 6)
                    })                    
    };

    /**
     * Unions the pattern moves for every stone of the colour. Each call sees a stone of that
     * colour, so findMovesToFormWeakConnection never takes its empty-point null branch here.
     */
    private MoveSet findMovesToFormWeakConnections(int colour) {
        // Colour 0 is the empty value. The null returned here is not guarded against by
        // filterBadMoves.
        if (colour == 0)
            return null;
        
        MoveSet allMoves = new MoveSet();
            
        for (int i = 0; i < TheBoard.size; i++) {
            for (int j = 0; j < TheBoard.size; j++) {
                if (theBoard.getPoint(i, j).getStone() == colour) {
                    MoveSet moves = findMovesToFormWeakConnection(i, j);
                    allMoves.addAll(moves);
                }
            }
        }

        return allMoves;
    }

    /**
     * Returns a move on the sole liberty of the first group of the given colour found in atari,
     * following the iteration order of groups(). getBestMove passes the opponent's colour to
     * capture and its own colour to escape.
     */
    protected Move findCaptureMove(int colour) {
        Iterator i = theBoard.groups().iterator();

        while (i.hasNext()) {
            Group group = (Group) i.next();
            if (group.getColour() == colour) {
                // With exactly one liberty, the halo-liberty set holds a single point, so next()
                // yields that liberty.
                if (group.getLiberty() == 1) {
                    /* Take the group's only liberty */
                    Point point = (Point) group.haloLiberties().iterator().next();
                    Move move = new Move(point);
                    System.err.println("findCaptureMove("+Stone.toString(colour)+") "+move.toString());
                    return move;
                }
            }
        }

        return null;
    }
    
    // Returns fatal move, if any
    protected Move findDoubleAtari(int colour, int forWho) {
        // Collects the two-point liberty set of each group of the colour that has exactly two
        // liberties. A point shared by two such sets cuts both groups down to one liberty at once.
        HashSet setOfAtariMoveSets = new HashSet();

        Iterator i = theBoard.groups().iterator();
        
        while (i.hasNext()) {
            Group group = (Group) i.next();
            if (group.getColour() == colour) {
                if (group.getLiberty() == 2) {
                    MoveSet moveSet = new MoveSet(group.haloLiberties());
                    setOfAtariMoveSets.add(moveSet); 
                }
            }
        }
        
        // Copied into an array so that each unordered pair is tested once, with jj starting after
        // ii.
        MoveSet[] atariMoveSets = new MoveSet[setOfAtariMoveSets.size()];
        setOfAtariMoveSets.toArray(atariMoveSets);
        
        for (int ii = 0; ii < atariMoveSets.length; ii++) {
            MoveSet movesA = atariMoveSets[ii];

            for (int jj = ii + 1; jj < atariMoveSets.length; jj++) {
                MoveSet movesB = atariMoveSets[jj];

                // Example: group A has liberties {p,q} and group B has {q,r}. The intersection is
                // {q}, and that point is returned. Only the first shared point of the first pair
                // found is used.
                MoveSet doubleAtaris = MoveSet.intersection(movesA, movesB);
                if (doubleAtaris.size() > 0) {
                    Move move = (Move) doubleAtaris.iterator().next();

                    // OPPONENT means the groups belong to the opponent, so the move attacks them;
                    // otherwise it is the point we must take to avoid the double atari.
                    if (forWho == Move.OPPONENT) {
                        move.importance = Move.DOUBLE_ATARI;
                    } else {
                        move.importance = Move.AVOID_DOUBLE_ATARI;
                    }
                    
                    System.err.println("findDoubleAtari("+Stone.toString(colour)+") "+move.toString());
                    
                    return move;
                }
            }
        }
        
        return null;
    }
    
    /**
     * Like findForcedMoves, but limited to groups with exactly two liberties. The importance is
     * mapped into the atari tiers, so getBestMove can try these before the general forced moves.
     */
    protected MoveSet findForcedMovesForAtari(int colour, int forWho) {
        MoveSet moves = new MoveSet();
        
        Iterator i = theBoard.groups().iterator();
        
        while (i.hasNext()) {
            Group group = (Group) i.next();
            if (group.getColour() == colour) {
                if (group.getLiberty() == 2) {
                    // Importances not named in the cases below stay as findForcedMove set them.
                    Move move = group.findForcedMove(forWho);
                    if (move != null) {
                        // PLAYER means the group is our own, so each tier becomes its AVOID
                        // variant. For the opponent's groups, TRAP_FORCED_ATARI keeps its value.
                        if (forWho == Move.PLAYER) {
                            switch (move.importance) {
                                case Move.THREAT_FORCED:  move.importance = Move.AVOID_THREAT_FORCED_ATARI;  break;
                                case Move.KILLER_FORCED:  move.importance = Move.AVOID_KILLER_FORCED_ATARI;  break;
                                case Move.TRAP_FORCED_ATARI:  move.importance = Move.AVOID_TRAP_FORCED_ATARI;  break;
                            }
                        } else {
                            switch (move.importance) {
                                case Move.THREAT_FORCED:  move.importance = Move.THREAT_FORCED_ATARI;  break;
                                case Move.KILLER_FORCED:  move.importance = Move.KILLER_FORCED_ATARI;  break;
                                case Move.TRAP_FORCED_ATARI:  move.importance = Move.TRAP_FORCED_ATARI;  break;
                            }
                        }
                        
                        // Raise the importance by the liberties the move would give
                        
                        move.colour = -1;
                        
                        Point point = theBoard.getPoint(move.r.i, move.r.j);

                        // The added liberties are counted for the group's colour, not the mover's
                        // colour. Example: a KILLER_FORCED_ATARI point where that colour would
                        // have 3 liberties scores the tier value plus 3.
                        move.importance += point.getLibertiesAfterMove(colour);

                        System.err.println("findForcedAtariMove("+Stone.toString(colour)+") "+move.toString());
                        
                        // MAXIMUM_REPLACE is the policy MoveSet applies when two groups produce a
                        // move at the same point.
                        moves.add(move, MoveSet.MAXIMUM_REPLACE);
                    }
                }
            }
        }

        return moves;
    }

    /**
     * Builds a new set but sets colour on the caller's Move objects, so the input set ends up
     * carrying the mover's colour.
     */
    private MoveSet filterBadMoves(MoveSet moves, int colour) {
        MoveSet goodMoves = new MoveSet();
        
        for (Iterator i = moves.iterator(); i.hasNext(); ) {
            Move move = (Move) i.next();
            move.colour = colour;
            Point point = theBoard.getPoint(move.r.i, move.r.j);
            int libertiesOfMove = point.getLibertiesAfterMove(colour);
            /*
             * Keep moves with more than one liberty, unless an adjacent opposing
             * group has at least as many liberties (for moves of up to 4 liberties)
             */
            if (libertiesOfMove > 1) {
                // Example: a move with 3 liberties next to an opposing group that has 3 or more is
                // dropped, because the opponent is at least as strong there. A move with 5
                // liberties is kept whatever its neighbours have, because of the limit of 4. A
                // move with 1 liberty never reaches this check.
                boolean retain = true;
                for (Iterator ii = point.neighbours().iterator(); ii.hasNext(); ) {
                    Point neighbour = (Point) ii.next();
                    if (colour == -neighbour.getStone()) {
                        // Assumes each opposing stone's point returns a non-null Group.
                        if (libertiesOfMove <= neighbour.getGroup().getLiberty() && libertiesOfMove <= 4) {
                                retain = false;
                                break;
                        }
                    }
                }

                if (retain)
                    goodMoves.add(move);
            }
        }
        
        return goodMoves;
    }
        
    /**
     * True when the mover's stone would have one liberty or fewer, so it could be captured at once
     * or the move would be suicide. move.colour must already be set.
     */
    private boolean isAtariOrWorse(Move move) {
        Point point = theBoard.getPoint(move.r.i, move.r.j);
        int libertiesAfterMove = point.getLibertiesAfterMove(move.colour);

        if (libertiesAfterMove <= 1) {
                return true;
        }
        
        return false;
    }
    
    /**
     * Rejects only moves that leave zero liberties. A one-liberty escape still counts as legal
     * here.
     */
    private boolean isLegal(Move move) {
        Point point = theBoard.getPoint(move.r.i, move.r.j);
        int libertiesAfterMove = point.getLibertiesAfterMove(move.colour);

        if (libertiesAfterMove == 0) { // Suicide is not allowed
                return false;
        }
        
        return true;
    }

    /**
     * Find the forced moves for the groups of the given colour, with their
     * importance raised by the liberties each move would give.
     */
    protected MoveSet findForcedMoves(int colour, int forWho) {
        // Asks every group of the colour for its forced move, whatever its liberty count. For the
        // opponent's groups, the importance that findForcedMove returns is kept as it is.
        MoveSet moves = new MoveSet();
        
        Iterator i = theBoard.groups().iterator();

        while (i.hasNext()) {
            Group group = (Group) i.next();
            if (group.getColour() == colour) {
                    // This line and the remap below follow findForcedMovesForAtari, except that
                    // the PLAYER cases map to the non-atari AVOID tiers.
                    Move move = group.findForcedMove(forWho);
                    if (move != null) {
                        System.err.println("findForcedMoves("+Stone.toString(colour)+", "+
                            ((forWho==Move.PLAYER) ? "PLAYER" : "OPPONENT")+") "+move+
                            " with importance "+move.importance);
                        if (forWho == Move.PLAYER) {
                            switch (move.importance) {
                                case Move.THREAT_FORCED:  move.importance = Move.AVOID_THREAT_FORCED;  break;
                                case Move.KILLER_FORCED:  move.importance = Move.AVOID_KILLER_FORCED;  break;
                                case Move.TRAP_FORCED_ATARI:  move.importance = Move.AVOID_TRAP_FORCED_ATARI;  break;
                            }
                        }
                        
                        // Raise the importance by the liberties the move would give
                        
                        move.colour = -1;
                        
                        Point point = theBoard.getPoint(move.r.i, move.r.j);

                        // The bonus uses the group's colour, as in findForcedMovesForAtari, so a
                        // point where that colour gains more liberties ranks higher among equal
                        // tiers.
                        move.importance += point.getLibertiesAfterMove(colour);

                        System.err.println("findForcedMoves("+Stone.toString(colour)+", "+
                            ((forWho==Move.PLAYER) ? "PLAYER" : "OPPONENT")+") "+move+
                            " with importance "+move.importance);
                            
                        moves.add(move, MoveSet.MAXIMUM_REPLACE);
                    }
            }
        }

        return moves;
    }

    /**
     * Find the highest liberty move of any on the board.
     * If several, choose the one with the highest board priority.
     * @return Maximum liberty move or null if none left.
     */
    protected Move findMaximumLibertyMove(int colour) {
        // First pass: records the largest liberty count that any empty point would give. If every
        // empty point gives 0, or the board is full, the method returns null.
        Move move = null;
        int maxLiberties = 0;
        
        for (int i = 0; i < TheBoard.size; i++) {
            for (int j = 0; j < TheBoard.size; j++) {
                Point point = theBoard.getPoint(i, j);
                if (point.isOccupied())
                    continue;
                int libertiesAfterMove = point.getLibertiesAfterMove(colour);
                if (libertiesAfterMove > maxLiberties) {
                    if (move == null)
                        move = new Move(point);
                    else
                        move.r = point.getPosition();
                    maxLiberties = libertiesAfterMove;
                }                                    
            }
        }
        
        if (move == null)  /* Nothing even gets more liberties */
            return null;

        // Second pass over the points that reach that maximum. maxPriority starts at 0 and every
        // table weight is at least 1, so the first tied point sets r again, and later ties win
        // only with a strictly higher priority. Example: two 4-liberty points weighted 5 and 10
        // resolve to the one weighted 10.
        int maxPriority = 0;
        // Cleared so that the choice depends only on priority among the ties, not on which point
        // the first pass happened to find.
        move.r = null;
        
        for (int i = 0; i < TheBoard.size; i++) {
            for (int j = 0; j < TheBoard.size; j++) {
                Point point = theBoard.getPoint(i, j);
                if (point.isOccupied())
                    continue;
                int libertiesAfterMove = point.getLibertiesAfterMove(colour);
                if (libertiesAfterMove == maxLiberties) {
                    Position position = point.getPosition();
                    int priority = boardPriority(position);
                    if (priority > maxPriority) {
                      move.r = position;
                      maxPriority = priority;
                    }
                }                                    
            }
        }

        System.err.println("findMaximumLibertyMove("+
                Stone.toString(colour)+") "+move.toString()+" of priority "+maxPriority+
                ", and gives liberties "+maxLiberties);

        return move;
    }
    
    /**
     * Returns null for an empty point. The colour is read before the occupied check.
     */
    protected MoveSet findMovesToFormWeakConnection(int x, int y) {
        MoveSet movesToFormWeakConnection = new MoveSet();
        
        Point point = theBoard.getPoint(x, y);
        int colour = point.getStone();
        
        if (!point.isOccupied())
            return null;
        
        for (int i = 0; i < partialConnections.length; i++) {
            Move partnerMove = partialConnections[i].partnerMove;
            // getPoint returning null is treated as off the board, so patterns that reach past the
            // edge are skipped.
            Point partner = theBoard.getPoint(x + partnerMove.r.i, y + partnerMove.r.j);
            if (partner == null || partner.getStone() != colour)
                continue;
            else {
                Move[] possibleMoves = partialConnections[i].possible3rdMoves;
                
                /* Return potential strong or secured connection points */
                for (int j = 0; j < possibleMoves.length; j++) {
                    int xx = x + possibleMoves[j].r.i;
                    int yy = y + possibleMoves[j].r.j;

                    Point possible3rdStone = theBoard.getPoint(xx, yy);
                    if (possible3rdStone != null) {
                        // A candidate must be empty, and its neighbour count minus its liberty
                        // count must be at most 1, which allows at most one occupied neighbour.
                        if (!possible3rdStone.isOccupied() && possible3rdStone.neighbours().size() - possible3rdStone.getLiberty() <= 1) {
                                // Example: a pattern weight of 8 at the centre 'S' scores 8 times
                                // 50, which is 400, while the same pattern at an 'I' corner scores
                                // 8. The colour -1 is overwritten later by filterBadMoves or
                                // getBestMove.
                                movesToFormWeakConnection.add(
                                        new Move(
                                                xx, yy, -1,  // wait for the bot to set its colour
                                                possibleMoves[j].importance * boardPriority(possible3rdStone.getPosition())
                                        ));
                        }
                    }
                }
            }
        }
        
        return movesToFormWeakConnection;
    }

    /**
     * The steps run in a fixed order, and the first acceptable candidate returns at once. The
     * result can be null when no step yields a move, or when the final fallback fails the atari
     * check.
     */
    public Move getBestMove(int colour) {

        System.err.println("Getting move for " + Stone.toString(colour));
        // Capturing is accepted without the atari check, because removing the stones adds
        // liberties that getLibertiesAfterMove may not yet see.
        Move oppAtari = findCaptureMove(-colour);
        if (oppAtari != null) {
            oppAtari.colour = colour;
            oppAtari.importance = Move.CAPTURE;
            return oppAtari;
        }

        // Saving an own group is checked only for suicide, so an escape that leaves one liberty is
        // still played.
        Move ownAtari = findCaptureMove(colour);
        if (ownAtari != null) {
            ownAtari.colour = colour;
            ownAtari.importance = Move.AVOID_CAPTURE;
            if (isLegal(ownAtari)) {
                return ownAtari;
            }
        }
        
        // Attacks two opponent groups at once, unless our stone there would itself be in atari.
        oppAtari = findDoubleAtari(-colour, Move.OPPONENT);
        if (oppAtari != null) {
                oppAtari.colour = colour;
                if (!isAtariOrWorse(oppAtari))
                    return oppAtari;
        }

        // getHighestImportanceMove skips any candidate that would leave our stone with one liberty
        // or fewer, and returns null when every candidate fails.
        MoveSet oppForcedMoves = findForcedMovesForAtari(-colour, Move.OPPONENT);
        Move oppForcedMove = getHighestImportanceMove(oppForcedMoves, colour);
        if (oppForcedMove != null) {
            return oppForcedMove;
        }

        // Defends against the opponent's double atari on our groups only after our own attacking
        // options have been tried.
        ownAtari = findDoubleAtari(colour, Move.PLAYER);
        if (ownAtari != null) {
            ownAtari.colour = colour;
            if (!isAtariOrWorse(ownAtari))
                return ownAtari;
        }

        MoveSet ownForcedMoves = findForcedMovesForAtari(colour, Move.PLAYER);
        Move ownForcedMove = getHighestImportanceMove(ownForcedMoves, colour);
        if (ownForcedMove != null) {
            return ownForcedMove;
        }
        
        // General forced moves follow the atari-tier ones, opponent groups before our own.
        oppForcedMoves = findForcedMoves(-colour, Move.OPPONENT);
        oppForcedMove = getHighestImportanceMove(oppForcedMoves, colour);
        if (oppForcedMove != null) {
            return oppForcedMove;
        }
  
        ownForcedMoves = findForcedMoves(colour, Move.PLAYER);
        ownForcedMove = getHighestImportanceMove(ownForcedMoves, colour);
        if (ownForcedMove != null) {
            return ownForcedMove;
        }
        
        // Points where the opponent could build shape, filtered as if we played there.
        // filterBadMoves sets their colour to ours, so they can be compared with our own set.
        MoveSet oppMoves = findMovesToFormWeakConnections(-colour);
        oppMoves = filterBadMoves(oppMoves, colour);
        System.err.println("getBestMove: found "+oppMoves.size()+
                " weak connection move(s) for opponent (generating for "
                +Stone.toString(colour)+"): "+oppMoves);

        MoveSet ownMoves = findMovesToFormWeakConnections(colour);
        ownMoves = filterBadMoves(ownMoves, colour);
        System.err.println("getBestMove: found "+ownMoves.size()+
                " weak connection move(s) for player (generating for "
                +Stone.toString(colour)+"): "+ownMoves);
        
        // Points that build both the opponent's shape and ours are the first choice, because one
        // stone serves both aims.
        MoveSet oppAndOwnMoves = MoveSet.intersection(oppMoves, ownMoves);
        System.err.println("getBestMove: found " + oppAndOwnMoves.size()+
                " weak connection move(s) in common (generating for "
                +Stone.toString(colour)+"): "+oppAndOwnMoves);
        // Becomes the shared moves if any exist, otherwise our own moves if any exist, otherwise
        // null. Both branches below then reduce to taking the first sorted move when this is
        // non-null.
        MoveSet potentialBuildMoves = null;
        if (oppAndOwnMoves.size() == 0) {
            /* No moves in common, so use our own moves */
            if (ownMoves.size() > 0) {
                potentialBuildMoves = ownMoves;
                System.err.println("getBestMove: found " + 
                        potentialBuildMoves.size() + 
                        " weak connection build move(s) (generating for "
                        +Stone.toString(colour)+")");
            }
        } else {
            /* Use only the moves in common */
            potentialBuildMoves = oppAndOwnMoves;
        }
        
        Move bestMove = null;

        // If the opponent has shape moves but neither set offers a build move, bestMove stays
        // null, and the max-liberty fallback decides.
        if (oppMoves.size() > 0) {
            /* Contest a possible opponent connection */
            if (potentialBuildMoves != null) {
                bestMove = potentialBuildMoves.getSortedSet()[0];
            } else {
                bestMove = null;
            }
        } else {
            /* There are no opponent moves we are worried about, so
                play a move that helps our colour */
            if (ownMoves.size() > 0) {
                if (potentialBuildMoves != null) {
                    bestMove = potentialBuildMoves.getSortedSet()[0];
                }
            }
        }
        
        // A shape move that would leave our stone in atari is dropped, and the fallback is used
        // instead.
        if (bestMove != null) {
            bestMove.colour = colour;
            if (isAtariOrWorse(bestMove)) {
                bestMove = null;
            }
        }
        
        if (bestMove == null) {
            /* No obvious fruitful weak connection moves, play a max liberty move */
            bestMove = findMaximumLibertyMove(colour);
        } else {
            System.err.println("found weak connection move: " + bestMove);
        }
        
            
        // The fallback gets the same atari check, so a position where the best point gives only
        // one liberty returns null.
        if (bestMove != null) {
            bestMove.colour = colour;
            if (isAtariOrWorse(bestMove)) {
                bestMove = null;
            }
        }
        
        return bestMove;
    }

    /**
     * Returns the first move, in getSortedSet order, whose stone would keep at least two
     * liberties. It sets colour on each move it inspects.
     */
    Move getHighestImportanceMove(MoveSet moveSet, int colour) {
        Move[] moves;
        if (moveSet.size() > 0) {
            moves = moveSet.getSortedSet();
            for (int i = 0; i < moves.length; i++) {
                Move move = moves[i];
                move.colour = colour;
                // Checking in order means one unsafe move at the top does not hide safer ones
                // below it.
                if (!isAtariOrWorse(move)) {
                    return move;
                }
            }
            return null;
        } else {
            return null;
        }
    }

}
