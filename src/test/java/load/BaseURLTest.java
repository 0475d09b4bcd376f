/*
 * Checks that RazorSQL.makeURL gives back the candidate folder URL only while both launcher.jar
 * and data/base.ssql exist under it, and null when either one is missing.
 */
package load;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BaseURLTest {

    @TempDir
    Path folder;

    @Test
    void acceptsFolderOnlyWhenBothFilesExist() throws Exception {
        URL candidate = folder.toUri().toURL();
        // The data folder must exist before base.ssql can be created inside it.
        Files.createDirectory(folder.resolve("data"));

        Files.createFile(folder.resolve("launcher.jar"));
        assertNull(RazorSQL.makeURL(candidate, "launcher.jar", "data/base.ssql"));

        Files.createFile(folder.resolve("data/base.ssql"));
        assertEquals(candidate, RazorSQL.makeURL(candidate, "launcher.jar", "data/base.ssql"));

        // Removing the jar alone makes the folder fail again.
        Files.delete(folder.resolve("launcher.jar"));
        assertNull(RazorSQL.makeURL(candidate, "launcher.jar", "data/base.ssql"));
    }
}
