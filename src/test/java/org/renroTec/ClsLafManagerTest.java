/*
 * The tests drive the library's look-and-feel classes against real user preferences and the live
 * UIManager state. setUp wipes the stored node and the UIManager overrides, makes Nimbus current
 * and hands a fresh preferences object to ClsLookAndFeel, so every test starts alike. A test
 * stores settings, calls ClsLafManager or ClsLookAndFeel, and then checks the current look and
 * feel class and the size of Label.font. For configure, a Swing timer started before the call
 * finds the dialog and answers it.
 */
package org.renroTec;

import static org.junit.Assert.*;

import java.awt.Window;
import java.util.Collections;
import java.util.prefs.Preferences;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.efBase.preferences.ClsPreferences;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests the jobs of the library through the classes as ClsLafManager joins them.
 */
public class ClsLafManagerTest{

    private static final String sstrMETAL = "javax.swing.plaf.metal.MetalLookAndFeel";
    private static final String sstrNIMBUS = "javax.swing.plaf.nimbus.NimbusLookAndFeel";

    private ClsPreferences mobjPreferences;

    /**
     * Starts every test with nothing stored, no font put through UIManager and Nimbus current,
     * since fonts put through UIManager outlive a change of look and feel.
     */
    @Before
    public void setUp() throws Exception{
        // Java preferences last from one run to the next, so the whole subtree is removed to keep
        // values from earlier runs out of this test.
        Preferences.userRoot().node(ClsLafManager.getStrLafPreferencesBase()).removeNode();
        // The keys are first copied into a list, so entries are not removed while the enumeration
        // is still being walked.
        for(Object objKey : Collections.list(UIManager.getDefaults().keys())){
            // Putting null takes out any value set through UIManager, which leaves only the look
            // and feel's own defaults.
            UIManager.put(objKey, null);
        }
        // Nimbus starts as current, so a test that ends on Metal shows that the call really
        // switched.
        UIManager.setLookAndFeel(sstrNIMBUS);

        mobjPreferences = new ClsPreferences();
        mobjPreferences.setBaseNode(ClsLafManager.getStrLafPreferencesBase(), ClsPreferences.EnmPreferenceType.USER);
        // Setting this first makes every instance the tests create read from and save to the node
        // that was just wiped.
        ClsLookAndFeel.setSobjUserPreferences(mobjPreferences);
    }

    @Test
    public void testSetDefaultLookAndFeel(){
        saveFontCorrection(2);
        mobjPreferences.setValue(sstrMETAL, ClsLafManager.getStrDefaultLafKey(), "");

        ClsLafManager.setDefaultLookAndFeel();

        assertEquals(sstrMETAL, strCurrentLaf());
        // With a correction of 2 stored for Metal, a label font that Metal gives as 12 is expected
        // to become 14.
        assertEquals(fltMetalFontSize() + 2, fltCurrentFontSize(), 0);
    }

    @Test
    public void testSetDefaultLookAndFeelFallsBackToCrossPlatform(){
        saveFontCorrection(2);
        mobjPreferences.setValue("no.such.Laf", ClsLafManager.getStrDefaultLafKey(), "");

        ClsLafManager.setDefaultLookAndFeel();

        assertEquals(UIManager.getCrossPlatformLookAndFeelClassName(), strCurrentLaf());
        // The cross-platform look and feel is Metal unless a system property names another one.
        // Its size must stay Metal's own, because the stored correction is not applied here.
        assertEquals(fltMetalFontSize(), fltCurrentFontSize(), 0);
    }

    @Test
    public void testSetDefaultLookAndFeelWithNothingStored(){
        ClsLafManager.setDefaultLookAndFeel();

        assertEquals(UIManager.getCrossPlatformLookAndFeelClassName(), strCurrentLaf());
    }

    @Test
    public void testObjCreateInstance(){
        saveFontCorrection(2);

        ClsLookAndFeel objMetal = ClsLookAndFeel.objCreateInstance(sstrMETAL);
        assertTrue(objMetal instanceof ClsMetalLaf);
        // Metal maps to ClsMetalLaf, which picks up the correction of 2 saved above. Nimbus gets
        // the plain base class with no custom settings.
        assertTrue(objMetal.getMblnCustomSettings());
        assertEquals(2, ((ClsMetalLaf)objMetal).getFltFontCorrection(), 0);
        assertTrue(objMetal.blnCustomized());

        ClsLookAndFeel objNimbus = ClsLookAndFeel.objCreateInstance(sstrNIMBUS);
        assertEquals(ClsLookAndFeel.class, objNimbus.getClass());
        assertFalse(objNimbus.getMblnCustomSettings());
    }

    @Test
    public void testApplyAndRestore() throws Exception{
        UIManager.setLookAndFeel(sstrMETAL);
        float fltOriginalSize = fltCurrentFontSize();
        ClsMetalLaf objLaf = new ClsMetalLaf(sstrMETAL);
        objLaf.setFltFontCorrection(2);

        objLaf.apply();
        assertEquals(fltOriginalSize + 2, fltCurrentFontSize(), 0);

        // restore must bring back both the look and feel and the font size that were current
        // before apply.
        objLaf.restore();
        assertEquals(sstrMETAL, strCurrentLaf());
        assertEquals(fltOriginalSize, fltCurrentFontSize(), 0);

        try{
            // A class name that cannot be loaded must fail with a message that names the class.
            new ClsLookAndFeel("no.such.Laf").apply();
            fail("apply of a missing class must throw");
        }catch(RuntimeException e){
            assertTrue(e.getMessage(), e.getMessage().contains("no.such.Laf"));
        }
    }

    @Test
    public void testConfigure(){
        ClsMetalLaf objLaf = new ClsMetalLaf(sstrMETAL);

        // The timer is started before configure is called, so it can answer the dialog that
        // configure opens.
        answerDialog(2, JOptionPane.OK_OPTION);
        objLaf.configure(null);
        assertEquals(2, objLaf.getFltFontCorrection(), 0);
        assertTrue(objLaf.blnCustomized());

        // Cancel must keep the earlier value of 2, not take the 3 that was put in the spinner.
        answerDialog(3, JOptionPane.CANCEL_OPTION);
        objLaf.configure(null);
        assertEquals(2, objLaf.getFltFontCorrection(), 0);

        //Configure doesn't save
        assertEquals(0, new ClsMetalLaf(sstrMETAL).getFltFontCorrection(), 0);
    }

    /**
     * Once the next dialog shows, sets its spinner to the value and closes it with the option. The
     * dialog resets its value when its own shown event arrives, so it is answered on the tick after
     * it is first seen.
     */
    private static void answerDialog(double pdblValue, int pintOption){
        // A one-element array lets the lambda keep the dialog between ticks, since it can only
        // capture effectively final locals.
        JDialog[] adlgSeen = new JDialog[1];
        Timer objTimer = new Timer(200, null);
        objTimer.addActionListener(e -> {
            if(adlgSeen[0] == null){
                for(Window objWindow : Window.getWindows()){
                    if(objWindow.isShowing() && objWindow instanceof JDialog){
                        adlgSeen[0] = (JDialog)objWindow;
                    }
                }
                // This first tick only records the dialog, and the answer comes on a later tick.
                return;
            }
            // This expects the option pane to be the content pane's first component and its
            // message to be an array that holds the spinner.
            JOptionPane objPane = (JOptionPane)adlgSeen[0].getContentPane().getComponent(0);
            for(Object objItem : (Object[])objPane.getMessage()){
                if(objItem instanceof JSpinner){
                    ((JSpinner)objItem).setValue(pdblValue);
                }
            }
            // Setting the option pane's value closes the dialog with that option.
            objPane.setValue(pintOption);
            // Stopping here keeps the timer from firing into later tests.
            objTimer.stop();
        });
        objTimer.start();
    }

    private void saveFontCorrection(float pfltFontCorrection){
        ClsMetalLaf objLaf = new ClsMetalLaf(sstrMETAL);
        objLaf.setFltFontCorrection(pfltFontCorrection);
        objLaf.saveSettings();
    }

    private static String strCurrentLaf(){
        return UIManager.getLookAndFeel().getClass().getName();
    }

    private static float fltCurrentFontSize(){
        return UIManager.getFont("Label.font").getSize2D();
    }

    /**
     * Metal's own label font size, as the look and feel itself gives it.
     */
    private static float fltMetalFontSize(){
        // A fresh instance gives Metal's size with no correction and no UIManager override.
        return new MetalLookAndFeel().getDefaults().getFont("Label.font").getSize2D();
    }
}
