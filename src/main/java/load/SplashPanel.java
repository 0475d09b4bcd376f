package load;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

// content pane of the splash screen: the title, and the text below it
public class SplashPanel extends JPanel {

    public SplashPanel(String title, String textBelowTitle) {
        super(new GridLayout(2, 1));

        add(new JLabel(title, SwingConstants.CENTER));
        add(new JLabel(textBelowTitle, SwingConstants.CENTER));
    }
}
