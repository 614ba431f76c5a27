import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.efBase.preferences.ClsPreferences;
import org.renroTec.ClsLafManager;
import org.renroTec.ClsLookAndFeel;
import org.renroTec.ClsMetalLaf;

/**
 * Example of use: starts with the stored look and feel and lets the user configure it.
 * Run after the build with:
 * java -cp target/classes example/LafExample.java [lookAndFeelClassName [fontCorrection]]
 */
public class LafExample{

    public static void main(String[] pastrArgs){
        // With no argument, the look and feel stored earlier is used unchanged.
        if(pastrArgs.length > 0){
            //Store the given look and feel as the default one, and its font correction if given
            ClsPreferences objPreferences = new ClsPreferences();
            objPreferences.setBaseNode(ClsLafManager.getStrLafPreferencesBase(), ClsPreferences.EnmPreferenceType.USER);
            // The key is stored on the base node itself (""), which is where the test stores the
            // default for setDefaultLookAndFeel.
            objPreferences.setValue(pastrArgs[0], ClsLafManager.getStrDefaultLafKey(), "");

            if(pastrArgs.length > 1){
                // This must come before objCreateInstance, which reads a saved font correction
                // back through these preferences.
                ClsLookAndFeel.setSobjUserPreferences(objPreferences);
                // Only a class that gets a ClsMetalLaf, such as Metal, passes this cast. Nimbus
                // gets a plain ClsLookAndFeel and throws ClassCastException.
                ClsMetalLaf objLaf = (ClsMetalLaf)ClsLookAndFeel.objCreateInstance(pastrArgs[0]);
                objLaf.setFltFontCorrection(Float.parseFloat(pastrArgs[1]));
                objLaf.saveSettings();
            }
        }

        // This is set before invokeLater queues the window, so the first frame is built with it.
        ClsLafManager.setDefaultLookAndFeel();
        SwingUtilities.invokeLater(LafExample::showWindow);
    }

    private static void showWindow(){
        // The button configures this class, which is the one actually in use.
        String strClassName = UIManager.getLookAndFeel().getClass().getName();
        Font objFont = UIManager.getFont("Label.font");
        JFrame frmMain = new JFrame("Look and feel example");
        frmMain.setLayout(new FlowLayout());
        frmMain.add(new JLabel("Look and feel: " + strClassName + ", label font: " + objFont.getName() + " " + objFont.getSize2D()));

        JButton btnConfigure = new JButton("Configure...");
        btnConfigure.addActionListener(e -> {
            //The new settings show at the next start
            ClsLookAndFeel objLaf = ClsLookAndFeel.objCreateInstance(strClassName);
            // Cancel leaves the settings as they were, so saveSettings then stores them unchanged.
            objLaf.configure(frmMain);
            objLaf.saveSettings();
        });
        frmMain.add(btnConfigure);

        frmMain.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frmMain.pack();
        frmMain.setVisible(true);
    }
}
