package dks0617;

/**
 *  Board coordinates of a move.
 */
class BoardMove {

    protected int X;
    protected int Y;

    public BoardMove(int x, int y) {

        X = x;
        Y = y;

    }

    //return Alpha numeric format.
    public String toString() {

        // Counts up from 'A' with no letter skipped: X=2, Y=3 prints "C4".
        char xChar = 'A';
        for (int i = 0; i < X; i++) xChar++;
        return xChar + "" + (Y + 1);

    }

}
