package load;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;

import org.junit.jupiter.api.Test;

class ClassLoaderTest {

    @Test
    void findsClassInAddedLocationAndRefusesUnknownName() throws Exception {
        d classLoader = new d();
        // the application stand-in is built to a folder of its own, outside the tests' classpath
        classLoader.da(new File("target/application/").toURI().toURL());

        assertSame(classLoader, classLoader.tx("app.Application").getClassLoader());
        assertThrows(ClassNotFoundException.class, () -> classLoader.tx("app.Missing"));
    }
}
