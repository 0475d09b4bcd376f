package load;

import java.net.URL;
import java.net.URLClassLoader;

// the launcher's class loader: asks its parent first, then the locations (jars or folders) added to it
public class d extends URLClassLoader {

    public d() {
        super(new URL[0], d.class.getClassLoader());
    }

    public void addSearchURL(URL location) {
        addURL(location);
    }

    public void da(URL location) {
        addSearchURL(location);
    }

    public Class tx(String className) throws ClassNotFoundException {
        return loadClass(className);
    }
}
