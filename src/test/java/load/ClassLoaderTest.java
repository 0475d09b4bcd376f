package load;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;

import org.junit.jupiter.api.Test;

class ClassLoaderTest {

    @Test
    void findsClassInAddedLocationAndRefusesUnknownName() throws Exception {
        LaunchClassLoader classLoader = new LaunchClassLoader();
        // the application stand-in is built to a folder of its own, outside the tests' classpath
        classLoader.addSearchURL(new File("target/application/").toURI().toURL());

        assertSame(classLoader, classLoader.loadClass("app.Application").getClassLoader());
        assertThrows(ClassNotFoundException.class, () -> classLoader.loadClass("app.Missing"));
    }
}
