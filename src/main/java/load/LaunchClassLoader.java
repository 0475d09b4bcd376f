package load;

import java.net.URL;
import java.net.URLClassLoader;

// the launcher's class loader: asks its parent first, then the locations (jars or folders) added to it
public class LaunchClassLoader extends URLClassLoader {

    public LaunchClassLoader() {
        super(new URL[0], LaunchClassLoader.class.getClassLoader());
    }

    public void addSearchURL(URL location) {
        addURL(location);
    }
}
