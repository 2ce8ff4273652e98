// Replaces the part of the GTP library's utils package that the engine was written against,
// written from this project's callers: only tokenize, which GoSumi uses to split a command line.
package utils;

public class StringUtils
{
    /** The words of a line split on white space; leading and trailing space is ignored. */
    public static String[] tokenize(String string)
    {
        String trimmed = string.trim();
        if (trimmed.length() == 0)
            return new String[0];
        return trimmed.split("\\s+");
    }
}
