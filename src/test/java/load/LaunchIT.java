package load;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// starts the launcher as its users do, after the build has laid out the install folder
class LaunchIT {

    @TempDir
    Path home;

    // runs the start headless, without splash, with a home of its own; java takes main's class after these options
    String start(String... command) throws Exception {
        List<String> line = new ArrayList<>(Arrays.asList(command));
        line.addAll(List.of("-Djava.awt.headless=true", "-Dwindowsexe=true", "-Duser.home=" + home));
        if (line.get(0).equals("java")) {
            line.add("load.RazorSQL");
        }
        Process process = new ProcessBuilder(line).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        assertTrue(process.waitFor(1, TimeUnit.MINUTES), output);
        return output;
    }

    @Test
    void installedStartGetsAsFarAsLoadingTheApplication() throws Exception {
        start("java", "--patch-module", "jdk.unsupported=target/jdk.unsupported",
                "-cp", "target/install/razorsql.jar" + File.pathSeparator + "target/install");

        Path scratch = home.resolve(".razorsql");
        assertTrue(Files.isDirectory(scratch.resolve("logs")));
        assertTrue(Files.isDirectory(scratch.resolve("data")));
        List<String> log = new ArrayList<>(Files.readAllLines(scratch.resolve("razorsql_launch_log.txt")));
        log.removeIf(String::isBlank);
        assertEquals("Attempting to load . . .", log.get(log.size() - 1));
    }

    @Test
    void developmentStartCreatesTheApplication() throws Exception {
        String output = start("./runsql.sh");

        assertTrue(output.contains("application stand-in started"), output);
    }
}
