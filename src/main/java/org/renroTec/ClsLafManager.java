package org.renroTec;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

import org.efBase.i18n.T;
import org.efBase.preferences.ClsPreferences;

/**
 * Manages the look and feels. The manager uses data provided by the ClsLookAndFeel object.
 */
public class ClsLafManager{
    /**
     * The preferences base.
     */
    private static final String sstrLAF_PREFERENCES_BASE = "/org/interface/jlaf_selector";
    
    /**
     * Preferences key for the default Look and Feel class.
     */
    private static final String sstrDEFAULT_LAF_KEY = "General/DefaultLaf";
    

    /**
     * Returns the default key for accessing to the default Look and Feel class.
     * @return The default Look and Feel key.
     */
    public static String getStrDefaultLafKey(){
        return sstrDEFAULT_LAF_KEY;
    }

    /**
     * Returns the base used by the manager to store its preferences.
     * @return The preferences base.
     */
    public static String getStrLafPreferencesBase(){
        return sstrLAF_PREFERENCES_BASE;
    }

    /**
     * Sets the default look and feel.
     */
    public static void setDefaultLookAndFeel(){
        //If for any reason the preferred look and feel fail to be set the
        //application must try to set the cross platform Look and Feel
        boolean blnSetCrossPlatform = false;

        // The static preferences must be set before any ClsLookAndFeel is created, because
        // ClsMetalLaf reads them from its constructor through loadSettings.
        ClsPreferences objPreferences = new ClsPreferences();
        objPreferences.setBaseNode(sstrLAF_PREFERENCES_BASE,ClsPreferences.EnmPreferenceType.USER);
        ClsLookAndFeel.setSobjUserPreferences(objPreferences);

        // The stored class name is passed as is; a missing value comes back as null and fails
        // in the creation, inside the try block, like any other failure.
        String strClassName = objPreferences.strGetValue(sstrDEFAULT_LAF_KEY);

        try{            
            ClsLookAndFeel objLookAndFeel = ClsLookAndFeel.objCreateInstance(strClassName);
            // Failures from apply arrive as a RuntimeException wrapping the original cause, so the
            // message printed below is the wrapper's text with the class name.
            objLookAndFeel.apply();
        }catch(Exception e){
            String strError = "Error setting default Look and Feel: " + strClassName;
            strError += ". Trying to set the cross platform Look and Feel";
            strError += ". System error: " + e.getMessage();
           
            System.out.println(strError);

            //If something goes wrong while trying to set the default Look and Feel
            //the application must try to set the cross platform Look and Feel
            blnSetCrossPlatform = true;
        }

        if(blnSetCrossPlatform){
            //If for any reason the preferred look and feel fail it's
            //very important to try to set the default Java cross platform look and feel
            try {
                // The cross platform look and feel ships with the JDK, so this is the last
                // attempt; if it also fails the user only gets a warning and startup continues.
                UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
            }catch(Exception e){
                String strError = T.__("Fail to set the default Look and Feel: ") + strClassName;
                JOptionPane.showMessageDialog(null,strError,T.__("Warning"), JOptionPane.WARNING_MESSAGE);
            }
        }
    }    
}
