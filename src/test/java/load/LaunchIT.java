package load;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// starts the launcher as its users do, after the build has laid out the install folder
class LaunchIT {

    @TempDir
    Path home;

    // runs the start headless, without splash, with a home of its own
    String start(String... command) throws Exception {
        ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
        // Every JVM reads JAVA_TOOL_OPTIONS, so these settings also reach the JVM that runsql.sh
        // starts.
        builder.environment().put("JAVA_TOOL_OPTIONS",
                "-Djava.awt.headless=true -Dwindowsexe=true -Duser.home=" + home);
        Process process = builder.start();
        // The output is read to its end before waiting, so the child never stalls on a full pipe;
        // it also serves as the failure message.
        String output = new String(process.getInputStream().readAllBytes());
        assertTrue(process.waitFor(1, TimeUnit.MINUTES), output);
        return output;
    }

    @Test
    void installedStartGetsAsFarAsLoadingTheApplication() throws Exception {
        start("java", "--patch-module", "jdk.unsupported=target/jdk.unsupported",
                "-cp", "target/install/razorsql.jar" + File.pathSeparator + "target/install", "load.RazorSQL");

        Path scratch = home.resolve(".razorsql");
        assertTrue(Files.isDirectory(scratch.resolve("logs")));
        assertTrue(Files.isDirectory(scratch.resolve("data")));
        List<String> log = new ArrayList<>(Files.readAllLines(scratch.resolve("razorsql_launch_log.txt")));
        // Blank lines are dropped so that the last entry is the final message.
        log.removeIf(String::isBlank);
        assertEquals("Attempting to load . . .", log.get(log.size() - 1));
    }

    @Test
    void developmentStartCreatesTheApplication() throws Exception {
        String output = start("./runsql.sh");

        assertTrue(output.contains("application stand-in started"), output);
    }
}
