package load;

import java.awt.Cursor;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import sun.misc.BASE64Decoder;

public class RazorSQL {

    public static String versionName = "4_0";
    public static URL resourceURL = null;
    public static PrintWriter launchLog = null;

    public static BASE64Decoder decoder = null;

    public static void main(String[] args) {
        JFrame splashFrame = null;

        try {
            System.out.println("launching RazorSQL . . .");
            
            RazorSQL main = new RazorSQL();  // instance used to locate class resources
            
            String devString = System.getProperty("razorsql.dev");
            if (devString != null && devString.equals("true")) {
                resourceURL = getBaseURL(main, "runsql.sh", "data/databases.txt", "/load/");
            } else {            
                resourceURL = getBaseURL(main, "razorsql.jar", "data/base.ssql", "/load/");
            }

            if (resourceURL == null) {
                String message = "RazorSQL was unable to launch.\nThe java.library.path property is not complete.\nThis could be caused by directories in the Java extensions folder.\nPlease remove these directories and try again.";
                showMessageDialog(message);
                System.exit(0);
            }

            String resourceDirectory = "";
            if (resourceURL != null) {
                resourceDirectory = resourceURL.toString();
            }
            System.out.println("resource directory: " + resourceDirectory);
            
            String userHomeDirectory = getUserHome();
            System.out.println("user.home: " + userHomeDirectory);

            String libraryPath = System.getProperty("java.library.path");
            String javaVersion = System.getProperty("java.version");

            System.out.println("libraryPath: " + libraryPath);
            System.out.println("javaVersion: " + javaVersion);

            // setup a log
            String scratchDirString = userHomeDirectory + File.separator + ".razorsql";
            File scratchDirectory = new File(scratchDirString);

            System.out.println("RazorSQL Scratch Directory: " + scratchDirectory);

            if (!scratchDirectory.exists()) {
                boolean createdDir = false;

                System.out.println("RazorSQL Scratch Directory does not exist");
                
                try {
                    boolean madeDir = scratchDirectory.mkdir();
                    System.out.println("make .razorsql dir = " + madeDir);

                    if (scratchDirectory.exists()) {
                        System.out.println("scratch directory now exists");
                        createdDir = true;
                    }
                } catch (Exception e) {
                    System.out.println("Unable to create .razorsql dir: " + e.getMessage());
                }

                if (createdDir == false) {
                    scratchDirectory = new File(userHomeDirectory);
                    System.out.println("setting razorsql write directory to: " + scratchDirectory);
                }
            } else {
                System.out.println("RazorSQL Scratch Directory exists");
            }

            try {
                System.out.println("checking for sub directories");

                String logDirString = scratchDirectory + "/logs";
                String dataDirString = scratchDirectory + "/data";

                File logDir = new File(logDirString);
                if (!logDir.exists()) {
                    System.out.println("creating logs dir");
                    boolean madeTemp = logDir.mkdir();
                    System.out.println("make logs dir = " + madeTemp);
                }

                File dataDir = new File(dataDirString);
                if (!dataDir.exists()) {
                    System.out.println("creating data dir");
                    boolean madeTemp = dataDir.mkdir();
                    System.out.println("make data dir = " + madeTemp);
                }
            } catch (Exception e) {
                System.out.println("An error occurred creating directories: " + e.toString());
            }

            String logName = scratchDirectory.toString() + File.separator + "razorsql_launch_log.txt";
            System.out.println("razorsql launch log: " + logName);
            File logFile = new File(logName);
            System.out.println("launch log file = " + logFile);

            try {
                launchLog = new PrintWriter(new FileWriter(logFile));
            } catch (Exception e) {
                System.out.println("unable to create writer for launch log.  error = " + e.getMessage());
            }


            log("RazorSQL is launching . . .");
            log("user.home: " + userHomeDirectory);
            log("resource directory: " + resourceDirectory);
            log("scratch directory: " + scratchDirectory);
            log("library path: " + libraryPath);
            log("java version: " + javaVersion);

            
            URL path0 = new URL(resourceDirectory + "data/run.ssql");
            URL path1 = new URL(resourceDirectory + "razorsql.jar");

            log("path0: " + path0);
            log("path1: " + path1);

            System.out.println("path0: " + path0);
            System.out.println("path1: " + path1);

            System.setProperty("apple.laf.useScreenMenuBar", "true");

            boolean showSplashScreen = true;

            try {
                String runningExe = System.getProperty("windowsexe");
                                
                if (runningExe != null && runningExe.equals("true")) {
                    showSplashScreen = false;
                }
                
            } catch (Exception e) {
            }

            decoder = new BASE64Decoder();

            if (showSplashScreen == true) {

                try {
                    URL splashURL = RazorSQL.getBaseResource(resourceURL, "/icons/pics.gif");

                    System.out.println("image location: " + splashURL);
                    log("image location: " + splashURL);

                    String title = RazorSQL.decode(""); // title for splash screen
                    String textBelowTitle = RazorSQL.decode("");  // text below title for splash screen

                    splashFrame = new JFrame(title);
                    splashFrame.setContentPane(new SplashPanel(title, textBelowTitle));

                    int frameWidth = 375;
                    int frameHeight = 180;

                    splashFrame.setSize(frameWidth, frameHeight);
                    splashFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    splashFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

                    JFrame.setDefaultLookAndFeelDecorated(false);
                    splashFrame.setUndecorated(true);
                    splashFrame.setLocationRelativeTo(null); // centered on screen
                    splashFrame.setIconImage((new ImageIcon(splashURL).getImage()));
                    splashFrame.setVisible(true);
                } catch (Exception e) {
                    System.out.println("Unable to show launch screen: " + e.getMessage());
                    log("Unable to show launch screen: " + e.getMessage());
                } catch (Error er) {
                    System.out.println("Unable to show launch screen: " + er.getMessage());
                    log("Unable to show launch screen: " + er.getMessage());
                }

            } // end if (showSplashScreen == true) {

            if (devString != null && devString.equals("true")) {
                try {
                    String classLoaderClassName = System.getProperty("razorsql.class.loader");
                    
                    System.out.println("classLoader: " + classLoaderClassName);
                    
                    Class mainClass = main.getClass();
                    Class classLoaderClass = mainClass.getClassLoader().loadClass(classLoaderClassName);

                    Object classLoaderInstance = classLoaderClass.newInstance();
                    
                    Class[] addSearchURLParams = new Class[1];
                    addSearchURLParams[0] = URL.class;
                    
                    Object[] addSearchURLArgs = new Object[1];
                    addSearchURLArgs[0] = resourceURL;

                    Method addSearchURLMethod = classLoaderClass.getMethod("addSearchURL", addSearchURLParams);
                    addSearchURLMethod.invoke(classLoaderInstance, addSearchURLArgs);
                    
                    Class[] loadClassParams = new Class[1];
                    loadClassParams[0] = String.class;

                    String className = System.getProperty("razorsql.load.class");
                    
                    Object[] loadClassArgs = new Object[1];
                    loadClassArgs[0] = className;

                    Method loadClassMethod = classLoaderClass.getMethod("loadClass", loadClassParams);
                    Class actualClass = (Class)loadClassMethod.invoke(classLoaderInstance, loadClassArgs);
                    actualClass.newInstance();
                    
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error er) {
                    er.printStackTrace();
                }
            } else {
                LaunchClassLoader classLoader = new LaunchClassLoader();

                classLoader.addSearchURL(path0);
                classLoader.addSearchURL(path1);

                System.out.println("Attempting to load . . .");
                log("Attempting to load . . .");

                Class aClass = classLoader.loadClass(RazorSQL.decode(""));

                Class[] classes = new Class[1];
                classes[0] = URL.class;
                
                Object[] parameters = new Object[1];
                parameters[0] = resourceURL;

                Constructor ctor = aClass.getConstructor(classes);

                ctor.newInstance(parameters);
            }       

            if (splashFrame != null) {
                splashFrame.dispose();
            }


        } catch (Exception e) {
            e.printStackTrace();
            log(e.getMessage());
            close(launchLog);
            
            String message = "RazorSQL was unable to launch.\nThe error message is the following:\n" + e.getMessage();
            
            showMessageDialog(message);
            
            System.exit(0);

        } catch (Error er) {
            er.printStackTrace();
            log(er.getMessage());
            close(launchLog);

            String message = "RazorSQL was unable to launch.\nThe error message is the following:\n" + er.getMessage();
            
            showMessageDialog(message);  
            
            System.exit(0);
        }
    }
    
    public static URL getBaseResource(URL baseURL, String resourceName) throws Exception {
        String baseString = baseURL.toString();

        if (resourceName.startsWith("/") && baseString.endsWith("/")) {
            resourceName = resourceName.substring(1, resourceName.length());
        }
        
        String testString = baseString + resourceName;

        URL testURL = new URL(testString);

        return testURL;
    }
    
    
    // determines the base url for resources
    // A candidate base URL is accepted when both jarName and resourceName exist under it.
    public static URL getBaseURL(Object classObject, String jarName, String resourceName, String testResourceName) {

        URL baseURL = null;

        System.out.println("");
        System.out.println("Verifying RazorSQL resources location.");
        System.out.println("");

        // test / first
        try {
            baseURL = classObject.getClass().getResource("/");

            System.out.println("testing base url: / = " + baseURL);
            System.out.println("");

            if (baseURL != null) {
                URL testURL = RazorSQL.makeURL(baseURL, jarName, resourceName);

                if (testURL != null) {
                    return testURL;
                }
            } // end if (baseURL != null) {
        } catch (Exception e) {
            System.out.println("An error occurred checking for base url using /");
            e.printStackTrace();
        }

        // try "" for base URL
        try {
            baseURL = classObject.getClass().getResource("");
            System.out.println("");

            System.out.println("testing base url empty: " + baseURL);
            System.out.println("");

            if (baseURL != null) {
                String baseURLString = baseURL.toString();

                if (baseURLString.endsWith(testResourceName)) {

                    baseURLString = baseURLString.substring(0, baseURLString.length() - testResourceName.length());

                    System.out.println("testing base URL string: " + baseURLString);

                    if (!baseURLString.endsWith("/")) {
                        baseURLString = baseURLString + "/";
                    }

                    String testString1 = baseURLString + jarName;
                    String testString2 = baseURLString + resourceName;

                    System.out.println("testString1: " + testString1);
                    System.out.println("testString2: " + testString2);

                    File testFile1 = RazorSQL.getFile(new URL(testString1));

                    System.out.println("testFile1: " + testFile1);

                    File testFile2 = RazorSQL.getFile(new URL(testString2));

                    System.out.println("testFile2: " + testFile2);

                    if ((testFile1 != null && testFile1.exists()) && (testFile2 != null && testFile2.exists())) {
                        System.out.println("both test file exists.  Base URL found.");
                        return new URL(baseURLString);
                    }
                } // end if (baseURLString.endsWith(testResourceName)) {
            } // end if (baseURL != null) {
        } catch (Exception e) {
            System.out.println("An error occurred checking for base URL using \"\"");
            e.printStackTrace();
        }

        // try system resources
        try {
            System.out.println("");
            System.out.println("testing base url using system resources");
            System.out.println("");

            Enumeration<URL> e = ClassLoader.getSystemResources("");

            if (e != null) {
                while (e.hasMoreElements()) {
                    URL testURL = e.nextElement();
                    URL resultURL = RazorSQL.makeURL(testURL, jarName, resourceName);

                    if (resultURL != null) {
                        return resultURL;
                    }
                } // end while (e.hasMoreElements()) {
            } // end if (e != null) {
        } catch (Exception e) {
            System.out.println("An error occurred checking for base URL using system resources");
            e.printStackTrace();
        }

        
        // try common location of RazorSQL install files for Mac OSX
        try {
            System.out.println("");
            System.out.println("testing base url using common locations");
            System.out.println("");

            boolean isMac = RazorSQL.isMac();
            
            if (isMac) {
                String commonLocation = "/Applications/RazorSQL" + RazorSQL.versionName + ".app/Contents/Resources/Java/";
                System.out.println("common location = " + commonLocation);
            
                File commonFile = new File(commonLocation);
                
                if (commonFile != null && commonFile.exists()) {
                    System.out.println("mac common location exists");
                    
                    return commonFile.toURL();
                } else {
                    File aFile = new File("/Applications");
                    File[] fileArray = aFile.listFiles();
                    
                    if (fileArray != null) {
                        for (int i=0; i<fileArray.length; i++) {
                            String temp = fileArray[i].getName(); 
                            
                            if (temp != null && temp.toUpperCase().indexOf("RAZORSQL") > -1) {
                                String location = fileArray[i].toString();
                                String contentLocation = location + "/Contents/Resources/Java/";
                                
                                System.out.println("Found common location at: " + contentLocation);
                                File testLocation = new File(contentLocation);
                                
                                if (testLocation != null && testLocation.exists()) {
                                    System.out.println("found razorsql location in Applications folder");
                                    return testLocation.toURL();
                                }
                            } // end if (temp != null && temp.toUpperCase().indexOf("RAZORSQL") > -1) {
                        } // end for (int i=0; i<fileArray.length; i++) {                        
                    }// end if (fileArray != null) {
                } // end else {                
            }            
        } catch (Exception e) {
            System.out.println("An error occurred checking for base URL using common locations");
            e.printStackTrace();
        }
        
        
        return null;
    }

    
    public static URL makeURL(URL testURL, String jarName, String resourceName) throws Exception {
        String baseURLString = testURL.toString();

        String testString1 = baseURLString + jarName;
        String testString2 = baseURLString + resourceName;

        System.out.println("testString1: " + testString1);
        System.out.println("testString2: " + testString2);

        File testFile1 = RazorSQL.getFile(new URL(testString1));

        System.out.println("testFile1: " + testFile1);

        File testFile2 = RazorSQL.getFile(new URL(testString2));

        System.out.println("testFile2: " + testFile2);

        if ((testFile1 != null && testFile1.exists()) && (testFile2 != null && testFile2.exists())) {
            
            System.out.println("both test file exists.  Base URL found.");

            return testURL;
        }

        return null;
    }

    
    public static void showMessageDialog(String message) {

        JOptionPane.showMessageDialog(null, message, "", JOptionPane.ERROR_MESSAGE);
    }
    
    
    public static void close(PrintWriter toClose) {
        if (toClose != null) {
            try {
                toClose.close();
            } catch (Exception e) {

            }
        }
    }

    
    public static void log(String message) {
        if (launchLog != null) {
            try {
                launchLog.println(message);
                launchLog.flush();
            } catch (Exception e) {

            }
        }
    }

    public static boolean isWindows() {
        String OS = System.getProperty("os.name");
        if (OS != null && OS.toUpperCase().indexOf("WINDOWS") > -1) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isMac() {
        String OS = System.getProperty("os.name");
        if (OS != null && OS.toUpperCase().indexOf("MAC") > -1) {
            return true;
        } else {
            return false;
        }
    }



    
    public static File getFile(URL packageURL) {
        File theFile = null;

        try {
            if (packageURL != null) {
                java.net.URI theURI = new java.net.URI(packageURL.toString());
                theFile = new File(theURI);
            }
        } catch (Exception e) {
            System.out.println("getFile exception: " + e.getMessage());
        }

        return theFile;
    }

    
    public static String decode(String toDecode) {
        if (decoder != null) {
            try {
                byte[] decodedByteArray = decoder.decodeBuffer(toDecode);
                String decodedString = new String(decodedByteArray);

                return decodedString;
            } catch (Exception e) {
                return null;
            }
        }

        return null;
    }

    
    public static String tempLogPath() throws IOException {
        try {
            String startPath = RazorSQL.getUserHome();
            String logPath = decode("");
            String tempPath = decode("");

            File tempDir = new File(startPath + logPath + tempPath);

            if (tempDir != null) {
                String tempDirString = tempDir.toString();

                return tempDirString;
            }
        } catch (Exception e) {
        }

        return decode("");
    }

    
    public static String getUserHome() {
        String userHomeDir = System.getProperty("user.home");

        if (userHomeDir == null || userHomeDir.trim().length() == 0) {
            userHomeDir = getFile(resourceURL).toString();
        }

        if (!userHomeDir.endsWith("/")) {
            userHomeDir = userHomeDir + "/";
        }

        return userHomeDir;
    }

    
}
