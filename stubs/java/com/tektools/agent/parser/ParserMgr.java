// Stand-in for the agent host's parser manager: runs a command from the folder named by setting
// commands.dir (default stubs/bin), parses its output and hands the parse to the callback's owner.
package com.tektools.agent.parser;

import com.tektools.agent.parser.mock.MockCallback;
import com.tektools.agent.parser.mock.MockParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class ParserMgr {

    private Logger m_Logger = Logger.getLogger(ParserMgr.class.getName());

    private Map<Callback, Parser> m_Parsers = new HashMap<Callback, Parser>();

    public Callback createCommandCallback(GenericParserCallback gpc, String command) {
        return new Callback(command, gpc);
    }

    /** Runs the callback's command, keeps its parse for the callback and calls the owner. */
    public void startParser(Callback cb) {
        Parser parser;
        try {
            parser = new Parser(runCommand(cb.getName()));
        }
        catch (IOException e) {
            this.m_Logger.error("ParserMgr could not run " + cb.getName() + "-->" + e.getMessage(), e);
            return;
        }
        parser.setIsParserFinished(true);
        putParser(cb, parser);
        cb.m_Owner.handleParsedData(cb, parser.getRecordNames(), true);
    }

    public synchronized Parser getParser(Callback cb) {
        return this.m_Parsers.get(cb);
    }

    public MockParser getMockParser(MockCallback mc) {
        return (MockParser) getParser(mc);
    }

    synchronized void putParser(Callback cb, Parser parser) {
        this.m_Parsers.put(cb, parser);
    }

    synchronized void removeParser(Callback cb) {
        this.m_Parsers.remove(cb);
    }

    /** The standard output of the command, run from the commands.dir folder. */
    public static String runCommand(String command) throws IOException {
        File file = new File(System.getProperty("commands.dir", "stubs/bin"), command);
        Process process;
        // The JVM picks its process launcher from os.name, which the module's os.name option
        // overrides; the commands here are scripts for this Linux machine.
        synchronized (ParserMgr.class) {
            String osName = System.getProperty("os.name");
            System.setProperty("os.name", "Linux");
            try {
                process = new ProcessBuilder(file.getPath()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
            }
            finally {
                System.setProperty("os.name", osName);
            }
        }
        String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (process.waitFor() != 0) {
                throw new IOException(command + " exited with " + process.exitValue());
            }
        }
        catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(command + " interrupted", e);
        }
        return text;
    }
}
