/*
 * Stand-in for the application that the launcher starts in its development mode.
 * The application is not part of this project; this class only says that it was started.
 */
package app;

public class Application {

    public Application() {
        System.out.println("application stand-in started");
    }
}
