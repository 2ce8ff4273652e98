// Replaces the GTP server of the GTP library that the engine was written against, written from
// this project's callers: a subclass answers each command in handleCommand, and mainLoop speaks
// GTP on the given streams.
package gtp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import utils.StringUtils;

public abstract class GtpServer
{
    /** Put in the queue by the reader thread when the input ends. */
    private static final String END_OF_INPUT = new String("end of input");

    private BufferedReader m_in;

    private PrintStream m_out;

    private PrintStream m_log;

    private BlockingQueue m_lines = new LinkedBlockingQueue();

    /** Guards m_commandRunning, so that an interrupt reaches only the running command. */
    private Object m_lock = new Object();

    private boolean m_commandRunning;

    public GtpServer(InputStream in, OutputStream out, PrintStream log)
    {
        m_in = new BufferedReader(new InputStreamReader(in));
        m_out = new PrintStream(out);
        m_log = log;
    }

    /** Writes the reply text of the command into response; false reports a failure. */
    public abstract boolean handleCommand(String cmdLine, StringBuffer response);

    /** Called as soon as the line "# interrupt" is read while a command runs. */
    public void interruptCommand()
    {
    }

    /**
     * Runs the commands one after another on the calling thread until the input ends or quit has
     * been answered. The input is read on a thread of its own.
     */
    public void mainLoop() throws InterruptedException
    {
        Thread reader = new Thread()
        {
            public void run()
            {
                readLines();
            }
        };
        reader.setDaemon(true);
        reader.start();
        while (true)
        {
            String line = (String)m_lines.take();
            if (line == END_OF_INPUT)
                return;
            if (handleLine(line))
                return;
        }
    }

    private void readLines()
    {
        try
        {
            String line;
            while ((line = m_in.readLine()) != null)
            {
                if (line.trim().equals("# interrupt"))
                {
                    synchronized (m_lock)
                    {
                        if (m_commandRunning)
                            interruptCommand();
                    }
                }
                else
                    m_lines.add(line);
            }
        }
        catch (IOException e)
        {
        }
        m_lines.add(END_OF_INPUT);
    }

    /** Answers one line; returns true once quit has been answered. */
    private boolean handleLine(String line)
    {
        if (m_log != null)
            m_log.println(line);
        int comment = line.indexOf('#');
        if (comment >= 0)
            line = line.substring(0, comment);
        String[] words = StringUtils.tokenize(line);
        if (words.length == 0)
            return false;
        String id = "";
        String command = line.trim();
        if (words.length > 1 && words[0].matches("[0-9]+"))
        {
            id = words[0];
            command = command.substring(id.length()).trim();
        }
        StringBuffer response = new StringBuffer();
        boolean status;
        synchronized (m_lock)
        {
            m_commandRunning = true;
        }
        try
        {
            status = handleCommand(command, response);
        }
        finally
        {
            synchronized (m_lock)
            {
                m_commandRunning = false;
                Thread.interrupted();
            }
        }
        String text = response.toString();
        while (text.endsWith("\n"))
            text = text.substring(0, text.length() - 1);
        String reply = (status ? "=" : "?") + id + " " + text + "\n\n";
        m_out.print(reply);
        m_out.flush();
        if (m_log != null)
            m_log.print(reply);
        return words[id.length() == 0 ? 0 : 1].equals("quit");
    }
}
