// Replaces the part of the GTP library's gtp package that the engine was written against,
// written from this project's callers: only the exception that GoSumi.play throws and catches.
package gtp;

public class Gtp
{
    /** A GTP command failed; the message is the reply text. */
    public static class Error extends Exception
    {
        public Error(String message)
        {
            super(message);
        }
    }
}
