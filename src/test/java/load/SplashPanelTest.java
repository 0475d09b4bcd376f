package load;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class SplashPanelTest {

    @Test
    void showsTitleAboveText() {
        SplashPanel splash = new SplashPanel("title", "text below");

        // one column of rows: the first component stands above the second
        assertEquals("title", ((JLabel) splash.getComponent(0)).getText());
        assertEquals("text below", ((JLabel) splash.getComponent(1)).getText());
    }
}
